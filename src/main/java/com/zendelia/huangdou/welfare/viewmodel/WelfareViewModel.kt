/*
 * Holds the state of the welfare page's treasure-box task and publishes it to the UI through
 * LiveData. fetchTaskInfo loads the box state, stores it, and hands nextNeedTime to the
 * ExpiryTimer. startCountdown then checks that expiry once a second, posting mm:ss text until the
 * expiry passes. loadTaskData opens the box, and the two reward methods report an ad or video join
 * and announce the coins earned. All values are published with postValue, so network or timer
 * callbacks can update them from any thread.
 */
package com.zendelia.huangdou.welfare.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.huangdou.welfare.entity.OpenTreasureBoxEntity
import com.zendelia.huangdou.welfare.entity.TreasureBoxStateEntity
import com.zendelia.huangdou.welfare.timing.ExpiryTimer
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util.DateTimeUtil
import com.zendelia.lib.core.common.util2.RxExtensions
import com.zendelia.lib.route.RouteInitializer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class WelfareViewModel : ViewModel() {

    val countdownText = MutableLiveData<String>()
    val countdownFinished = MutableLiveData<Boolean>()
    val taskResult = MutableLiveData<OpenTreasureBoxEntity>()

    val taskLoaded = MutableLiveData<Boolean>()

    val rewardGranted = MutableLiveData<Boolean>()

    /**
     * This timer is shared state: fetchTaskInfo writes the expiry and startCountdown reads it on
     * every tick.
     */
    private val repository = ExpiryTimer()
    private var timerDisposable: Disposable? = null
    private var taskData: TreasureBoxStateEntity? = null

    /**
     * This sends join type 2, while watchVideoReward sends type 1. Only the success path is
     * overridden: it shows the coin amount, sets rewardGranted, then runs the caller's action.
     */
    fun watchAdReward(adId: Long,action:()->Unit) {
        WelfareApi.advJoin(adId,2).execute(object :IntDataCallback(){
            override fun onIntData(i: Int) {
                RouteInitializer.getService(IMessageService::class.java)
                    ?.showMessageTip(AppUtil.appContext, "恭喜获得${i}金币",false)
                rewardGranted.postValue(true)
                action()
            }

        })
    }

    fun startCountdown() {
        // The previous subscription is disposed before it is replaced, so repeated calls never
        // leave two timers posting countdown values at once.
        timerDisposable?.let { RxExtensions.disposeSafely(it) }
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    val expiry = repository.getExpiry()
                    val now = System.currentTimeMillis()
                    // If the expiry is 90 000 ms ahead, remain is 90000 and the text reads
                    // "01:30". When expiry equals now the text reads "00:00". The first tick comes
                    // one second after subscribing.
                    if (expiry >= now) {
                        val remain = expiry - now
                        countdownText.postValue(DateTimeUtil.formatTime(remain, "mm:ss"))
                    } else {
                        countdownFinished.postValue(true)
                        // The timer disposes itself once the expiry is past, so countdownFinished
                        // is posted once per countdown.
                        timerDisposable?.let { RxExtensions.disposeSafely(it) }
                    }
                }

            })
    }

    fun loadTaskData(activity: Activity) {
        // Only user type 2 may open the box. Any other type has its session cleared and nothing is
        // loaded.
        if (UserPrefs.getUserType() != 2) {
            RouteInitializer.getService(IUserService::class.java)!!.clearSession(activity)
            return
        }
        // The cast throws if the caller passes an Activity that is not a MyBaseActivity.
        BusinessView.LoadingHelper.show(activity as MyBaseActivity)
        WelfareApi.openBox()
            .execute(object :ObjectCallback<OpenTreasureBoxEntity>(OpenTreasureBoxEntity::class.java){

                override fun onSuccess(data: OpenTreasureBoxEntity) {
                    taskResult.postValue(data)
                }
                override fun showError(code: Int, msg: String) {
                    super.showError(code, msg)
                    activity.showToast(msg)
                }
                override fun onStart() {
                    super.onStart()
                    activity.scrollToTop()
                }

            })
    }

    fun watchVideoReward(adId: Long,action:()->Unit) {
        WelfareApi.advJoin(adId,1).execute(object :IntDataCallback(){
            override fun onIntData(i: Int) {
                RouteInitializer.getService(IMessageService::class.java)
                    ?.showMessageTip(AppUtil.appContext, "恭喜获得${i}金币",false)
                rewardGranted.postValue(true)
                action()
            }

        })
    }

    /**
     * These checks return false until fetchTaskInfo succeeds. getTaskStatus returns 0 in that
     * case, yet isNotStarted is still false, because null is not equal to 0.
     */
    fun isNotStarted() = taskData?.status == 0

    fun isVideoTask() = taskData?.videoType == 1

    fun getTaskStatus() = taskData?.status ?: 0

    fun isTaskRunning() = taskData?.status == 1

    fun fetchTaskInfo() {
        WelfareApi.openBoxLoad().execute(object :ObjectCallback<TreasureBoxStateEntity>(TreasureBoxStateEntity::class.java){
            override fun onSuccess(data: TreasureBoxStateEntity) {
                // The expiry is set before taskLoaded is posted, so a countdown started in
                // reaction to taskLoaded reads the new deadline.
                repository.setExpiryDelay(data.nextNeedTime)
                taskData = data
                taskLoaded.postValue(true)
            }
        })

    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the one-second timer from posting after the ViewModel is gone.
        timerDisposable?.let { RxExtensions.disposeSafely(it) }
    }
}
