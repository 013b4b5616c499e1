/*
 * Drives the welfare home screen as one process-wide singleton. Its loaders fire API or service
 * requests, and each success writes into a LiveData field that the UI observes, so screens get
 * data through those fields rather than through return values. Other methods read the cached
 * values to decide which dialog to open: sign-in, replenish, hour red packet or grow bean. Some
 * also add calendar reminders once calendar permission is granted. bindEvents should run first,
 * because it creates the two ad-view holders and wires bus events to reloads. Most requests are
 * tied to the caller's lifecycle when the context is a LifecycleOwner.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.AwardEntity
import com.zendelia.huangdou.common.entity.BookList
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.entity.CoinGrowResult
import com.zendelia.huangdou.common.entity.HourRedPacketShowRecord
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.navigation.HostConfig
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IRedPacketService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.huangdou.welfare.dialog.GetHourRedPacketDialog
import com.zendelia.huangdou.welfare.dialog.GrowBeanGuideNewDialog
import com.zendelia.huangdou.welfare.dialog.ReplenishSignCashAwardDialog
import com.zendelia.huangdou.welfare.dialog.ReplenishSignMobileFeeAwardDialog
import com.zendelia.huangdou.welfare.entity.BannerEntity
import com.zendelia.huangdou.welfare.entity.BeanInfoEntity
import com.zendelia.huangdou.welfare.entity.CashBookTaskVideoAwardEntity
import com.zendelia.huangdou.welfare.entity.DrinkWaterAwardEntity
import com.zendelia.huangdou.welfare.entity.DrinkWaterEntity
import com.zendelia.huangdou.welfare.entity.HourRedpacketAwardEntity
import com.zendelia.huangdou.welfare.entity.HourRedpacketEntity
import com.zendelia.huangdou.welfare.entity.VideoAwardEntity
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteInitializer
import java.io.File

object WelfarePresenter {
    /**
     * Returns the object itself, so WelfarePresenter.instance and WelfarePresenter refer to the
     * same state.
     */
    val instance get() = this
    /**
     * Set to true by showSignDialog and checked by loadSignInfo. Nothing here resets it, so the
     * automatic sign dialog from loadSignInfo opens at most once per process.
     */
    private var spanDialogShown: Boolean = false
    /**
     * Stays null until bindEvents creates it. Each bindEvents call swaps in a new holder, so
     * observers of an earlier holder stop getting values.
     */
    var floatIconView: MutableLiveData<View>? = null
        private set
    /**
     * Holds the BannerEntity from the latest successful loadTaskList, replacing the one before.
     */
    var listener: BannerEntity? = null
    private var lastShowTime = 0L
    /**
     * Written only through setSignOpened. showCashBookOrSign reads it to choose between claiming
     * the sign reward and the grow-bean path.
     */
    private var signOpened = false
    /**
     * Same lifecycle as floatIconView: null until bindEvents, and cleared by clearAdViews.
     */
    var hotActivityView: MutableLiveData<View>? = null
        private set
    /**
     * Filled by loadSignInfo. showSignDialog, showHourRedPacketDialog, showSignReward and
     * showCashBookOrSign all read it, and each one does nothing, or treats the user as unsigned,
     * while it is empty.
     */
    val signInfo: MutableLiveData<SingEntity> = MutableLiveData()
    val cashBookInfo: MutableLiveData<WalletAsset> = MutableLiveData()

    /**
     * Nothing in this object writes it directly; any value comes from callback classes defined
     * elsewhere.
     */
    val hourRedPacketTasks: MutableLiveData<ArrayList<TaskEntity>> = MutableLiveData()

    val welfareTaskList: MutableLiveData<ArrayList<WelfareTaskEntity>> = MutableLiveData()

    val taskList: MutableLiveData<ArrayList<TaskEntity>> = MutableLiveData()

    val welfareTaskData: MutableLiveData<List<DrinkWaterEntity>> = MutableLiveData()

    /**
     * Filled by loadSignAwards.
     */
    var signRecordLiveData: MutableLiveData<CashReadProgressEntity> = MutableLiveData()
        private set

    var userInfoLiveData: MutableLiveData<BookList.DataBean> = MutableLiveData()
        private set

    var welfareTaskLiveData: MutableLiveData<VideoAwardEntity> = MutableLiveData()
        private set

    /**
     * Written by loadBeanInfo and then patched in place by setGrowBeanState and updateGrowValue.
     * Those two patches are lost on the next loadBeanInfo.
     */
    var dailyTaskLiveData: MutableLiveData<BeanInfoEntity> = MutableLiveData()
        private set

    //冷却时间
    var cooldownEndTime = System.currentTimeMillis()

    /**
     * The hour red-packet slots from findByIntegralPoint. showHourRedPacketDialog takes list order
     * as slot order. loadHomeData fetches it only while it is null, and loadDailyTasks replaces it
     * whole.
     */
    var cashBookList: MutableLiveData<List<HourRedpacketEntity>> = MutableLiveData()
        private set

    /**
     * Picks the diversion config matching this award's sign kind. Day 3 maps to the THREE
     * location, and every other day, not only day 7, maps to SEVEN. Example: isRetroactive=1 and
     * day=5 gives "RETROACTIVE_SEVEN". It returns null for a null or empty list, or when no entry
     * has that location.
     */
    private fun findExtraInfo(itemInfo: AwardEntity): AwardEntity.ExtraInfoEntity? {
        val list = itemInfo.diversionKerbConfigList ?: return null
        if (list.isEmpty()) return null

        val downloadLocation = if (itemInfo.isRetroactive == 0) {
            if (itemInfo.day == 3) "SIGN_THREE" else "SIGN_SEVEN"
        } else {
            if (itemInfo.day == 3) "RETROACTIVE_THREE" else "RETROACTIVE_SEVEN"
        }
        return list.find { it.downloadLocation == downloadLocation }
    }

    /**
     * signTipsType 0 picks the first tip text and any other value picks the second. The
     * server-side remind setting is synced only when the calendar event was actually added.
     */
    fun promptSignRemind(activity: FragmentActivity) {
        val tip = if (UserPrefs.signTipsType == 0) {
            ResourcesUtil.getString2(R.string.welfare_every_day_sign_tips1)
        } else {
            ResourcesUtil.getString2(R.string.welfare_every_day_sign_tips2)
        }

        // 34,200,000 ms is 9.5 hours, so the reminder falls 9 h 30 min after the start of the
        // current day as computed by DateUtils.startOfDay.
        val todayStart = DateUtils.startOfDay(System.currentTimeMillis())
        // 当天 9:30 提醒
        val remindTime = todayStart + 34200000

        if (CalendarUtils.addDailyEvent(activity, tip, "签到提醒", remindTime)) {
            updateRemindSetting(activity, "OPEN_SIGN_REMIND", true)
        }
    }

    /**
     * Does nothing when sign info is missing, awards is null or awards is empty. Otherwise it
     * opens the sign-success route and marks the automatic dialog as already shown.
     */
    fun showSignDialog(context: Context, awardEnable: Boolean, signDay: Int = -1) {
        val value = signInfo.value ?: return
        val awards = value.awards
        if (awards != null) {
            if (awards.isEmpty()) return
            WelfareNavigator.signSuccessRoute(signInfo.value!!, awardEnable, signDay).navigate(context)
            spanDialogShown = true
        }
    }

    /**
     * Lazy parts load only when their cache is empty, while wallet and bean info always reload.
     * The hot-activity check is also true before bindEvents has created the holder, since a null
     * holder compares equal to null. The requests are independent and may answer in any order.
     */
    fun loadHomeData(context: Context) {
        if (cashBookList.value == null) {
            loadDailyTasks(context)
        }
        if (hotActivityView?.value == null) {
            loadHotActivityAd(context)
        }
        loadWalletData(context)
        loadBeanInfo(context)
        BusEvents.refreshReceiveAwardStateEvent().post(Unit)

        WelfareApi.taskList()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(HourRedPacketTaskListCallback(TaskEntity::class.java))
    }

    private fun loadFloatIcon(context: Context) {
        val adalTemplateService =
            RouteInitializer.getService(INativeadService::class.java)
        adalTemplateService?.showNativeAd(context, NativeAdSense.WELFARE_FLOAT_ICON, FloatIconAdCallback())
    }

    /**
     * With extra info, extraAwardType 2 opens the mobile-fee dialog and 1 opens the cash dialog;
     * any other type shows nothing. Without extra info, only a coin message tip is shown.
     */
    private fun showReplenishDialog(activity: FragmentActivity, itemInfo: AwardEntity, position: Int) {
        val extraInfo = findExtraInfo(itemInfo)

        if (extraInfo != null) {
            if (itemInfo.extraAwardType == 2) {
                // 话费奖励
                ReplenishSignMobileFeeAwardDialog().apply {
                    setAwardInfo(itemInfo, position, extraInfo.url, extraInfo.toastText)
                }.showDialog(activity.supportFragmentManager)

            } else if (itemInfo.extraAwardType == 1) {
                // 现金奖励
                ReplenishSignCashAwardDialog().apply {
                    setData(itemInfo, position, extraInfo.url, extraInfo.toastText)
                }.showDialog(activity.supportFragmentManager)
            }
        } else {
            // 没有额外奖励信息,提示获得的金币
            RouteInitializer.getService(IMessageService::class.java)
                ?.showMessageTip(
                    activity.applicationContext,
                    "恭喜你已获得${itemInfo.award}金币",
                    false
                )
        }
    }

    private fun loadHotActivityAd(context: Context) {
        val adTemplateService =
            RouteInitializer.getService(INativeadService::class.java)
        adTemplateService?.showNativeAd(context, NativeAdSense.WELFARE_HOT_ACTIVITY, HotActivityAdCallback())
    }

    /**
     * Shows loading first when the activity is a BusinessView. The request is cast to GetRequest
     * before it runs. With isAdd, a success reloads the welfare task list, which also refreshes
     * task status through loadWelfareTaskList.
     */
    fun updateRemindSetting(activity: FragmentActivity, remindType: String, isAdd: Boolean) {
        if (activity is BusinessView) {
            activity.showLoading()
        }

        (WelfareApi.syncAwardUrl(remindType)
            .apply { setLifecycleOwner(activity) } as GetRequest)
            .execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                override fun onSuccess(data: CashReward) {
                    if (isAdd) {
                        loadWelfareTaskList(activity)
                    }
                }
            })
    }

    fun loadTaskList(context: Context) {
        WelfareApi.basicShare()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<BannerEntity>(BannerEntity::class.java) {
                override fun onSuccess(data: BannerEntity) {
                    listener = data
                }
            })
    }

    /**
     * Passes the optional progress listener through to the native ad service. Nothing happens when
     * that service cannot be resolved.
     */
    fun downloadApk(context: Context, url: String, listener: ((Long, Long, File?) -> Unit)? = null) {
        val nativeAdService = RouteInitializer.getService(
            INativeadService::class.java
        )
        nativeAdService?.downloadApk(context, url, action = listener)
    }

    /**
     * Fails with a toast when no slots are cached. Otherwise it rewrites all reminders: the
     * existing calendar events with this title are deleted first, so a second run does not stack
     * duplicates, then one thirty-day event is added per slot.
     */
    fun receiveHourRedPacket(activity: FragmentActivity) {
        val redPacketList = cashBookList.value ?: run {
            ToastUtil.showCustom("暂无整点领红包活动")
            return
        }

        CalendarUtils.deleteEvents(activity, ResourcesUtil.getString2(R.string.welfare_zhengdian_get_red_packet))

        redPacketList.forEach { redPacket ->
            CalendarUtils.addThirtyDayEventWithToast(
                activity, ResourcesUtil.getString2(R.string.welfare_zhengdian_get_red_packet)
                , "整点领红包提醒",
                redPacket.redPacketTimestamp, false
            )
        }

        // Sync, success toast and the remind event all follow without waiting for the sync request
        // to answer.
        updateRemindSetting(activity, "OPEN_INTEGRAL_POINT_REMIND", true)
        ToastUtil.showCustom("整点领红包提醒添加成功")
        WelfareEvents.INSTANCE.hourRedpacketAddRemindEvent.post(Unit)
    }

    /**
     * Offers the red packet of the slot just before the next upcoming one. It does so only when
     * that slot is CASH with status 0, the user has signed in today, and no show record exists for
     * that slot and user.
     */
    fun showHourRedPacketDialog(context: Context, containerFragment: Fragment) {
        val redPacketList = cashBookList.value ?: return

        //取第一个还没到时间的整点红包的前一场,未领取的现金红包才弹窗
        var firstAvailableIndex = -1
        // Example: slots at 10:00, 12:00 and 14:00 with the time now 13:00. 10:00 and 12:00 are
        // skipped as past, 14:00 is the first future slot, so the previous index 1 (12:00) is
        // checked, and the loop stops there either way. If every slot is past, the index stays -1.
        for (redPacket in redPacketList) {
            if (System.currentTimeMillis() >= redPacket.redPacketTimestamp) {
                continue
            }
            // indexOf returns the first equal element, so duplicate entries map to the earlier
            // position. Before the day's first slot there is no previous one (-1).
            val previousIndex = redPacketList.indexOf(redPacket) - 1
            if (previousIndex >= 0 && redPacketList[previousIndex].currencyType == "CASH" &&
                redPacketList[previousIndex].status == 0
            ) {
                firstAvailableIndex = previousIndex
            }
            break
        }

        //验证签到状态
        val hasSignedIn = signInfo.value?.sign ?: false

        // Sign status comes from the cached signInfo, so before loadSignInfo has answered the
        // dialog never opens.
        if (firstAvailableIndex != -1 && hasSignedIn) {
            val redPacketDao = MyDatabase.getInstance(context)
                .hourRedpacketShowDialogRecordEntityDao()
            val record = redPacketDao.hasRecord(
                redPacketList[firstAvailableIndex].redPacketTimestamp,
                UserPrefs.userUuid
            )

            // A record is written right after showing, keyed by slot timestamp and user uuid. This
            // limits the dialog to one appearance per slot per user, even across restarts.
            if (record == null) {
                GetHourRedPacketDialog().apply {
                    setRedPacketInfo(cashBookList.value!![firstAvailableIndex])
                }.showDialog(containerFragment.childFragmentManager)

                val newRecord = HourRedPacketShowRecord()
                newRecord.hourTime = redPacketList[firstAvailableIndex].redPacketTimestamp
                newRecord.userId = UserPrefs.userUuid
                MyDatabase.getInstance(context)
                    .hourRedpacketShowDialogRecordEntityDao()
                    .insertEntity(newRecord)
            }
        }
    }

    /**
     * Caches the sign data, then opens the sign dialog only if awardEnable is set and it has not
     * opened before. The caller's onSuccess runs after that, and only on success.
     */
    fun loadSignInfo(context: Context, awardEnable: Boolean, onSuccess: (() -> Unit)? = null) {
        WelfareApi.signDetail()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<SingEntity>(SingEntity::class.java) {
                override fun onSuccess(data: SingEntity) {
                    signInfo.value = data
                    if (awardEnable && !spanDialogShown) {
                        showSignDialog(context, true)
                    }
                    onSuccess?.invoke()
                }
            })
    }

    /**
     * The result goes to TaskStatusCallback.
     */
    fun loadTaskStatus(context: Context) {
        WelfareApi.taskGrow()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(TaskStatusCallback(TaskEntity::class.java))
    }

    // 每次延长 5 分钟
    @Synchronized
    fun delayCooldown(minutes: Int) {
        // The duration is minutes × 5 min, so a call with 1 adds 300,000 ms and a call with 2 adds
        // 600,000 ms. The arithmetic is done in Int before widening.
        val delayDuration = minutes * 5 * 60 * 1000
        // An expired cooldown restarts from now instead of extending a time in the past. Example:
        // if it ended an hour ago, a call with 1 sets it to now + 5 min, not the old end + 5 min.
        if (cooldownEndTime < System.currentTimeMillis()) {
            cooldownEndTime = System.currentTimeMillis() + delayDuration;
            return
        }
        cooldownEndTime += delayDuration.toLong();
    }


    /**
     * 用户签到
     */
    fun loadUserSign(
        context: Context,
        uuid: String,
        taskId: Int,
        type: Int,
        awardEnable: Boolean,
        onSuccess: (() -> Unit)? = null
    ) {
        // This request is not tied to any lifecycle owner, so its UserSignCallback can answer
        // after the screen has gone.
        WelfareApi.eventCommand("USER_SIGN", uuid, taskId.toString(), type, awardEnable)
            .execute(UserSignCallback(context, onSuccess, CashReward::class.java))
    }

    /**
     * Replaces cashBookList with the server list on every success. loadTaskAward relies on this to
     * show a claimed slot's new status.
     */
    fun loadDailyTasks(context: Context) {
        WelfareApi.findByIntegralPoint()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ArrayResponseCallback<HourRedpacketEntity>(HourRedpacketEntity::class.java) {
                override fun onDataLoaded(data: ArrayList<HourRedpacketEntity>) {
                    cashBookList.value = data
                }
            })
    }

    /**
     * Reloads task status along with the welfare list, so every caller of this method refreshes
     * both.
     */
    fun loadWelfareTaskList(context: Context) {
        loadTaskStatus(context)
        WelfareApi.taskWelfare()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(WelfareTaskListCallback(context, WelfareTaskEntity::class.java))
    }

    /**
     * The event code is reported and also handed to EventTaskCallback along with the caller's
     * onSuccess.
     */
    fun loadEventTask(context: Context, eventCode: String, onSuccess: (() -> Unit)? = null) {
        WelfareApi.reportEvent(eventCode)
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(EventTaskCallback(eventCode, context, onSuccess, CoinGrowResult::class.java))
    }

    /**
     * Loading is shown before the ad request. What happens next, including when action or callback
     * run, is up to WelfareAdRequestListener.
     */
    fun loadAdAndAction(
        context: Context,
        adSense: AdSense,
        callback: (() -> Unit)? = null,
        action: (String) -> Unit
    ) {
        if (context is BusinessView) {
            context.showLoading()
        }
        AdManager.getInstance().loadAd(context, adSense, WelfareAdRequestListener(context, action, callback))
    }

    //加载书城数据
    fun loadBookCityTask(context: Context) {
        val bookCityService = RouteInitializer.getService(
            IBookCityService::class.java)
        // Nothing happens when the book-city service cannot be resolved. A success lands in
        // userInfoLiveData, despite its name.
        bookCityService?.getBookCityFragment()
            ?.apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            ?.execute(object : ObjectCallback<BookList.DataBean>(BookList.DataBean::class.java) {
                override fun onSuccess(data: BookList.DataBean) {
                    userInfoLiveData.value = data
                }
            })
    }

    /**
     * After showing, it writes false under "is_launch" as part of limiting repeat showings.
     */
    fun showGrowBeanDialog(fragmentManager: FragmentManager) {
        if (shouldShowGrowBeanDialog()) {
            GrowBeanGuideNewDialog().showDialog(fragmentManager)
            CommonSettings.setBooleanValue("is_launch",
                false)
        }
    }

    /**
     * activityCode is handed to CashRewardCallback too, along with onSuccess.
     */
    fun loadActivityInfo(
        context: Context,
        activityCode: String,
        uuid: String,
        onSuccess: ((CashReward) -> Unit)? = null
    ) {
        WelfareApi.syncAward(activityCode, uuid).apply {
            if (context is LifecycleOwner) {
                setLifecycleOwner(context)
            }
        }.execute(CashRewardCallback(activityCode, context, onSuccess, CashReward::class.java))
    }

    //加载我的钱包数据
    fun loadWalletData(context: Context) {
        // The withdraw-success event is posted before, and independently of, the wallet request.
        BusEvents.withdrawSuccessEvent().post(Unit)
        RouteInitializer.getService(IWalletService::class.java)?.getWalletPage()
            ?.apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            ?.execute(object : ObjectCallback<WalletAsset>(WalletAsset::class.java) {
                override fun onSuccess(data: WalletAsset) {
                    cashBookInfo.value = data
                }
            })
    }

    /**
     * Reloads sign info without ever opening the sign dialog automatically.
     */
    fun loadSignBean(context: Context) {
        loadSignInfo(context, false)
    }

    /**
     * A success reloads the welfare task list and task status. The returned message is not used.
     */
    fun loadTaskAwardList(context: Context) {
        WelfareApi.taskCheck()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    loadWelfareTaskList(context)
                }
            })
    }

    /**
     * 领取奖励
     */
    fun receiveAward(context: Context, time: Long, awardId: String) {
        // After a claim succeeds, the drink-water config reloads so the UI reflects it; failures
        // leave it unchanged.
        WelfareApi.receiveDrinkAward(time, awardId)
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<DrinkWaterAwardEntity>(DrinkWaterAwardEntity::class.java) {
                override fun onSuccess(data: DrinkWaterAwardEntity) {
                    loadDrinkWaterTask(context)
                }
            })
    }

    fun loadDrinkWaterTask(context: Context) {
        WelfareApi.drinkConfig()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(DrinkWaterListCallback(context, DrinkWaterEntity::class.java))
    }

    /**
     * Observers are removed before the values are nulled, so the owner does not see a null pushed
     * to it. The null values let the next loadHomeData request the hot-activity ad again.
     */
    fun clearAdViews(owner: LifecycleOwner) {
        hotActivityView?.removeObservers(owner)
        floatIconView?.removeObservers(owner)
        hotActivityView?.value = null
        floatIconView?.value = null
    }

    /**
     * 绑定事件
     * @param context 上下文
     */
    fun bindEvents(context: FragmentActivity) {
        // New holders are created on every call, before the observers are attached. All observers
        // below are bound to the activity's lifecycle and stop when it is destroyed.
        hotActivityView = MutableLiveData()
        floatIconView = MutableLiveData()
        // Several bus events lead to the same reload. For example, both task-update events call
        // loadWelfareTaskList, and the refresh-list event calls only loadTaskStatus.
        BusEvents.updateTaskEvent().observe(context) { loadWelfareTaskList(context) }
        BusEvents.userLoadDetailsSuccessEvent().observe(context) { loadHomeData(context) }
        WelfareEvents.INSTANCE.updateTaskEvent
            .observe(context) { loadTaskStatus(context) }
        BusEvents.changeBookShelfEvent().observe(context) { loadBookCityTask(context) }
        BusEvents.pushTaskStateChangeEvent().observe(context) { loadWelfareTaskList(context) }
        BusEvents.refreshTaskListEvent()
            .observe(context) { loadTaskStatus(context) }
        BusEvents.joinWebActivityEvent().observe(context) { loadCashBookActivity(context) }
        BusEvents.updateTaskStatusEvent().observe(context) { loadDrinkWaterTask(context) }
        BusEvents.readAdControlEvent()
            .observe(context) { loadHotActivityAd(context) }
    }

    /**
     * 加载签到奖励
     * @param context 上下文
     */
    fun loadSignAwards(context: Context, onSuccess: (() -> Unit)? = null) {
        // Caches the sign record, then runs onSuccess, only on success.
        WelfareApi.userOutputLoad()
            .apply {
                if (context is LifecycleOwner) setLifecycleOwner(context)
            }
            .execute(object : ObjectCallback<CashReadProgressEntity>(CashReadProgressEntity::class.java) {
                override fun onSuccess(data: CashReadProgressEntity) {
                    signRecordLiveData.value = data
                    onSuccess?.invoke()
                }
            })
    }

    /**
     * 加载赚金币信息
     * @param context 上下文
     * @param onSuccess 成功回调
     */
    fun loadBeanInfo(context: Context, onSuccess: ((BeanInfoEntity) -> Unit)? = null) {
        // The fresh data replaces any grow state patched earlier by setGrowBeanState or
        // updateGrowValue.
        WelfareApi.plantBeanByUser()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<BeanInfoEntity>(BeanInfoEntity::class.java) {
                override fun onSuccess(data: BeanInfoEntity) {
                    dailyTaskLiveData.value = data
                    onSuccess?.invoke(data)
                }
            })
    }

    /**
     * 开启整点领红包提醒
     * @param context 上下文
     */
    fun openGetRedPacketRemind(context: FragmentActivity) {
        // The click is reported right away, whether or not permission is later granted. The
        // reminders are added only after permission is granted.
        requestPermission(context) { receiveHourRedPacket(it) }

        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_OPEN_GET_RED_PACKET_REMIND,
                ButtonBehavior.CLICK
            )
        )
    }

    fun setSignOpened(z: Boolean) {
        signOpened = z
    }

    /**
     * Ends at false unless all of these hold: "is_launch" is stored, userType is 2, this user's
     * success-dialog key is absent, and "cash_book_dialog_shown" is stored.
     */
    fun shouldShowGrowBeanDialog(): Boolean {
        val hasShownDialog = CommonSettings.hasStoredKey("shown_grow_bean_success_dialog_${UserPrefs.userUuid}")
        val isLaunch = CommonSettings.hasStoredKey("is_launch")

        val shouldShow = isLaunch && UserPrefs.userType == 2 && !hasShownDialog &&
                CommonSettings.hasStoredKey("cash_book_dialog_shown")

        if (!shouldShow) return false

        // With no recorded show dates it is allowed at once.
        val showDates = CommonSettings.getStringSetValue("grow_bean_guide_dialog_show_date")
        if (showDates.isNullOrEmpty()) return true

        val today = DateUtils.today()
        // Example: dates {today} with a count of 2 stored under today's key gives true, and a
        // count of 3 gives false. More than three dates, or a first entry other than today, also
        // gives false.
        return showDates.size <= 3 && showDates.first() == today &&
                CommonSettings.getIntValue(today) < 3
    }

    /**
     * Asks for the whole calendar permission group. The action runs only when every requested
     * permission is granted, and a partial grant does nothing here.
     */
    fun requestPermission(context: FragmentActivity, action: (FragmentActivity) -> Unit) {
        XXPermissions.with(context)
            .permission(Permission.Group.CALENDAR)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        action(context)
                    }
                }
            })
    }

    /**
     * A non-negative reSignIndex re-signs that zero-based award day. Otherwise the current day is
     * signed, where currentDay is one-based: currentDay 4 reads awards[3] and sends day 4. The
     * retroactive flag comes from that award, and the request is cast to MultipartRequest.
     */
    fun showSignReward(context: FragmentActivity, reSignIndex: Int = -1) {
        if (signInfo.value == null) {
            return
        }

        var isRetroactive = false
        val currentDay: Int

        if (reSignIndex >= 0) {
            currentDay = reSignIndex
            isRetroactive = signInfo.value!!.awards[reSignIndex]?.isRetroactive == 1
        } else {
            currentDay = signInfo.value!!.currentDay - 1
            isRetroactive = signInfo.value!!.awards[signInfo.value!!.currentDay - 1].isRetroactive == 1
        }

        (WelfareApi.signReward(currentDay + 1, isRetroactive)
            .apply { setLifecycleOwner(context) } as MultipartRequest)
            .execute(object : ObjectCallback<CoinGrowResult>(CoinGrowResult::class.java) {
                override fun onSuccess(data: CoinGrowResult) {
                    // Sign info reloads without the automatic dialog. For a re-sign, the replenish
                    // dialog uses the award entry at reSignIndex as signInfo holds it at this
                    // point.
                    loadSignInfo(context, false)
                    if (reSignIndex >= 0) {
                        signInfo.value?.awards?.get(reSignIndex)?.let {
                            showReplenishDialog(context, it, reSignIndex)
                        }
                    }
                }
            })
    }

    /**
     * The result is handled by CashBookTaskAwardCallback.
     */
    fun getCashBookTaskAward(context: Context, uuid: String) {
        WelfareApi.userOutputReward(uuid).apply {
            if (context is LifecycleOwner) {
                setLifecycleOwner(context)
            }
        }.execute(CashBookTaskAwardCallback(context, CashBookTaskVideoAwardEntity::class.java))
    }

    fun loadCashBookActivity(context: Context) {
        WelfareApi.videoAwardCount()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<VideoAwardEntity>(VideoAwardEntity::class.java) {
                override fun onSuccess(data: VideoAwardEntity) {
                    welfareTaskLiveData.value = data
                }
            })
    }

    //展示红包或者签到
    fun showCashBookOrSign(context: FragmentActivity) {
        // Once the lead-read red packet flag is stored, this always routes to the red-packet page
        // and skips all sign logic.
        val hasShownLeadReadRedPacket = CommonSettings.hasStoredKey("has_show_lead_read_cash_book")

        if (hasShownLeadReadRedPacket) {
            RouteInitializer.getService(IRedPacketService::class.java)?.getRedPacketInfo()?.navigate(context)
            return
        }

        // For userType 2 without sign opened, it claims today's sign reward. Otherwise the
        // grow-bean dialog is considered, and only once today is signed.
        if (!signOpened && UserPrefs.userType == 2) {
            showSignReward(context)
        } else {
            val todaySigned = signInfo.value?.sign == true
            if (todaySigned) {
                val fragmentManager = context.supportFragmentManager
                showGrowBeanDialog(fragmentManager)
            }
        }
    }

    fun openSignRemind(context: FragmentActivity) {
        // The click is reported at once, while the calendar reminder waits for permission, as in
        // openGetRedPacketRemind.
        requestPermission(context) { promptSignRemind(it) }

        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_OPEN_SIGN_REMIND,
                    ButtonBehavior.CLICK
                )
            )
    }

    /**
     * A successful claim reloads the hour red-packet slots.
     */
    fun loadTaskAward(context: Context, taskId: Long, uuid: String) {
        WelfareApi.receiveAward(taskId, uuid)
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(object : ObjectCallback<HourRedpacketAwardEntity>(HourRedpacketAwardEntity::class.java) {
                override fun onSuccess(data: HourRedpacketAwardEntity) {
                    loadDailyTasks(context)
                }
            })
    }

    /**
     * Returns without action when the award has no matching diversion config.
     */
    fun handleAwardClick(context: Context, itemInfo: AwardEntity) {
        val extraInfo = findExtraInfo(itemInfo)
        if (extraInfo == null) {
            return
        }

        //处理url: 如果不是http开头的,认为是相对路径,需要拼接域名
        val url = extraInfo.url
        // A relative path is prefixed with the host. Example: "/a.apk" becomes
        // HostConfig.getHost() + "/a.apk". Any URL starting with "http", https included, is kept
        // as it is.
        val downloadUrl = if (url != null && !url.startsWith("http")) {
            HostConfig.getHost() + url
        } else {
            url
        }

        //根据downloadType决定操作
        if (extraInfo.downloadType == 2) {
            // For downloadType 2, the toast appears only when its text is non-empty, and the
            // download starts either way. Every other type opens the URL as an inner link.
            if (!TextUtils.isEmpty(extraInfo.toastText)) {
                ToastUtil.show(extraInfo.toastText)
            }
            downloadApk(context, downloadUrl, null)
        } else {
            RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(downloadUrl, "")?.navigate(context)
        }
    }

    /**
     * Fires eleven independent loads. None waits for another, so their results arrive in any
     * order, and loadWelfareTaskList adds a twelfth request, for task status. Unlike loadHomeData,
     * it reloads the hour slots and the hot-activity ad every time, and it is the only caller of
     * loadFloatIcon.
     */
    fun refreshHome(context: FragmentActivity) {
        loadSignBean(context)
        loadBeanInfo(context)
        loadSignAwards(context)
        loadBookCityTask(context)
        loadCashBookActivity(context)
        loadHotActivityAd(context)
        loadDailyTasks(context)
        loadTaskList(context)
        loadFloatIcon(context)
        loadWelfareTaskList(context)
        loadDrinkWaterTask(context)
    }

    /** Starts growing a bean (activityPlantBean/startPlantBean); GrowBeanStartCallback shows the result. */
    fun loadHotActivity(context: Context) {
        WelfareApi.plantBeanStart()
            .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
            .execute(GrowBeanStartCallback(context))
    }

    /**
     * Only reloads the bean info.
     */
    fun notifyIntegralData(context: Context) {
        loadBeanInfo(context)
    }

    /**
     * Copies the entity with the new status and reassigns it, so observers are notified. It does
     * nothing while no bean info is cached.
     */
    fun setGrowBeanState(status: Int) {
        dailyTaskLiveData.value?.let { dailyTaskLiveData.value = it.copy(status = status) }
    }

    /** Adds growth points the backend has just granted to the bean shown. */
    fun updateGrowValue(growValue: Int) {
        // Example: growthValue 40 plus 10 gives growthValue 50 and lastGrowValue 40, so the UI can
        // show the step from the old value.
        dailyTaskLiveData.value?.let {
            dailyTaskLiveData.value = it.copy(growthValue = it.growthValue + growValue, lastGrowValue = it.growthValue.toLong())
        }
    }

    /** Adds a claimed welfare-task award to the coins shown until the wallet reloads. */
    fun addAward(award: Int) {
        // The coin field is changed on the cached object, and the same object is then reassigned
        // to push the change to observers. Example: 100 coins plus an award of 20 shows 120.
        // Nothing changes while no wallet data is cached.
        cashBookInfo.value?.let {
            it.coin += award
            cashBookInfo.value = it
        }
    }

    /** Runs an action that follows a watched ad; the ad has closed by the time its award answers. */
    fun runAfterAd(context: Context, action: () -> Unit) {
        // The action runs immediately on the calling thread.
        action()
    }

}
