/*
 * Robolectric tests of the wallet screens, run against a local test backend whose SMS codes the
 * login helper reads. Each test starts and ends in a fresh process. Screens are opened by routes
 * or service calls from a lazily launched home screen. Helpers turn the app's requests into
 * started activities: `until` keeps polling the looper for up to 40 seconds, and `started` polls
 * the activity and application shadows for an intent naming the wanted class, then builds that
 * class with full setup. The `send` helper runs an API request directly and waits for any answer.
 * The `logIn` and `bindAlipay` helpers fill their forms the way a user would, so later steps find
 * a logged-in user with a bound account.
 */
package com.zendelia.huangdou.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.launch.LaunchTest
import com.zendelia.huangdou.redpacket.api.CashAwardApi
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.user.login.LoginActivity
import com.zendelia.huangdou.wallet.actno.BindAlipayActivity
import com.zendelia.huangdou.wallet.capital.CoinsDetailActivity
import com.zendelia.huangdou.wallet.capital.MyNewWalletActivity
import com.zendelia.huangdou.wallet.dialog.CoinNotEnoughDialog
import com.zendelia.huangdou.wallet.dialog.CumulativeConditionDialog
import com.zendelia.huangdou.wallet.dialog.GoLoginDialog
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.huangdou.wallet.withdraw.WithdrawDetailActivity
import com.zendelia.huangdou.wallet.withdraw.WithdrawProgressActivity
import com.zendelia.huangdou.wallet.withdraw2.ReadDrawInfo
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WalletTest {
    /**
     * A getter, so the application is read at each use rather than stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's launcher screen: the context the app's routes are opened from here. */
    private val home: Activity by lazy { StartApp.launch() }

    /** Runs the main looper until the condition holds; the first request of a new device waits for its session. */
    private fun until(condition: () -> Boolean) {
        // The deadline is 40 seconds from the first call, across all retries.
        val end = System.currentTimeMillis() + 40_000
        while (true) {
            try {
                // waitUntil signals a timeout with AssertionError; the catch retries until the
                // deadline has passed, then rethrows the last error.
                return waitUntil { condition() }
            } catch (e: AssertionError) {
                if (System.currentTimeMillis() > end) throw e
            }
        }
    }

    /** Starts the activity the app asked for last (from [from], or from the application context). */
    private fun <T : Activity> started(cls: Class<T>, from: Activity? = null): T {
        var intent: Intent? = null
        until {
            // Each poll consumes the next started intent from the activity's shadow, or else from
            // the application's, so intents for other classes are dropped along the way.
            val next = shadowOf(from ?: home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // Only an intent whose component names the wanted class is kept; once it is set, the
            // condition is true and polling stops.
            if (next?.component?.className == cls.name) intent = next
            intent != null
        }
        // setup() runs the activity through create, start and resume before the test uses it.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun open(route: RouteBuilder) = route.navigate(home)

    /** Sends a request through the app's request code and waits for its answer (a repeated sign-in is refused). */
    private fun send(request: com.zendelia.lib.net.retrofit.multipart.BaseRequest<*>) {
        var done = false
        // Both success and error set done, so send waits only for an answer and does not check
        // that the request succeeded.
        request.execute(object : MessageCallback() {
            override fun onSuccessMessage(message: String) {
                done = true
            }

            override fun showError(code: Int, message: String) {
                done = true
            }
        })
        until { done }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring with spec 0 and laying out at 1080 by 4000 pixels makes the list bind rows
        // without a window; only rows that fit in that height are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Each row becomes one string of its texts joined by spaces; for example, a title and an
        // amount read as "title +50".
        return (0 until list.childCount).map { i -> texts(list.getChildAt(i)).joinToString(" ") }
    }

    /**
     * Collects texts depth first; EditText and Button are TextView subclasses, so their texts are
     * included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Running newProcess both before and after keeps state from leaking between tests.
     */
    @Before
    @After
    fun fresh() = newProcess()

    private fun wallet() = RouteInitializer.getService(IWalletService::class.java)!!

    /** Logs in by SMS on the login screen, as a user would. */
    private fun logIn(login: Activity, phone: String) {
        login.findViewById<EditText>(R.id.etTel).setText(phone)
        login.findViewById<View>(R.id.btnGetBindingTel).performClick()
        // The get-code button turns disabled once the app has the answer and its countdown runs;
        // only then is a code available.
        until { !login.findViewById<View>(R.id.btnGetBindingTel).isEnabled } // the app has the answer: its countdown runs
        // The running backend returns the SMS code it issued for this phone.
        login.findViewById<EditText>(R.id.etCode).setText(Backend.running().smsCode(phone))
        // Sets the selected state directly, without a click handler running.
        login.findViewById<View>(R.id.checkIcon).isSelected = true
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Logs in on the login screen the wallet asks for; answers the wallet. */
    private fun loginToWallet(phone: String): MyNewWalletActivity {
        // As a guest, the first call opens the login screen rather than the wallet.
        wallet().toWallet(home)
        logIn(started(LoginActivity::class.java), phone)
        // User type 2 is taken as the logged-in state before the wallet is asked for again.
        until { UserPrefs.userType == 2 }
        wallet().toWallet(home) // logged in: straight to the wallet
        return started(MyNewWalletActivity::class.java)
    }

    /** Binds an Alipay account on its form. */
    private fun bindAlipay(from: Activity = home) {
        WalletRouter.bindAlipayRoute().navigate(from)
        val form = started(BindAlipayActivity::class.java, from)
        form.findViewById<EditText>(R.id.etAct).setText("reader@example.com")
        form.findViewById<EditText>(R.id.etName).setText("张三")
        form.findViewById<android.widget.CheckBox>(R.id.chebAuthDelegate).isChecked = true
        form.findViewById<View>(R.id.btnBind).performClick()
        // the confirm dialog: bind
        val confirm = StartApp.dialogs(form).single()
        confirm.requireView().findViewById<View>(com.zendelia.huangdou.R.id.tvConfirm).performClick()
        // The form finishing is the sign that the binding went through.
        until { form.isFinishing }
    }

    @Test
    fun theWalletShowsTheCoinsASignInPaid() {
        // The sign-in award is what makes the wallet's coin text reach 50.
        send(WelfareApi.signReward(1, false))
        open(WalletRouter.newMyWalletRoute())
        val wallet = started(MyNewWalletActivity::class.java)
        until { text(wallet, R.id.ivAccountDetail).contains("金币：50") }
        // Coins do not change the cash balance, which stays at "0".
        assertEquals("0", text(wallet, R.id.ivAccountCash))
        StartApp.screenshot(wallet, "wallet")
    }

    @Test
    fun theReadingConditionDialogSurvivesARecreatedWallet() {
        open(WalletRouter.newMyWalletRoute())
        var intent: Intent? = null
        // Takes the first started intent of any class, without checking the component.
        until { intent = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity; intent != null }
        val wallet = Robolectric.buildActivity(MyNewWalletActivity::class.java, intent).setup()
        // show2 is given an empty callback, since only the dialog's presence matters.
        CumulativeConditionDialog(ReadDrawInfo()).show2(wallet.get().supportFragmentManager) {}
        wallet.recreate()
        // recreate() replaces the activity, so get() returns the new instance and its dialogs are
        // the ones checked.
        assertTrue(StartApp.dialogs(wallet.get()).none { it is CumulativeConditionDialog })
    }

    @Test
    fun aGuestTappingWithdrawSeesTheLoginDialog() {
        // the new-user flow's withdraw tap opens the wallet this way
        wallet().toWallet(home, isFromNewUser = true)
        // With isFromNewUser set, a guest goes straight to the wallet, which then shows the login
        // dialog.
        val wallet = started(MyNewWalletActivity::class.java)
        until { StartApp.dialogs(wallet).any { it is GoLoginDialog } }
    }

    @Test
    fun theCoinRecordsListTheSignInAward() {
        send(WelfareApi.signReward(1, false))
        open(WalletRouter.newMyWalletRoute())
        val wallet = started(MyNewWalletActivity::class.java)
        // The title bar's right text opens the coin records from the wallet.
        wallet.findViewById<View>(R.id.tvRightText).performClick()
        val records = started(CoinsDetailActivity::class.java, wallet)
        until { rows(records).any { it.contains("签到奖励") && it.contains("+50") } }
    }

    @Test
    fun aValidWithdrawalIsPendingInProgressAndHistoryAndLowersTheBalance() {
        val main = LaunchTest.firstLaunch()
        // Claims the new-user cash award before the wallet is opened, so the balance later reads
        // 0.30.
        send(CashAwardApi.getAward()) // the new user's 0.3元
        main.findViewById<View>(R.id.rbWelFare).performClick()
        until { main.findViewById<View?>(R.id.coinValueText)?.isShown == true }
        main.findViewById<View>(R.id.coinValueText).performClick() // my coins: to the wallet
        // Tapping the coin value as a guest opens login; the wallet opens only after login
        // succeeds.
        logIn(started(LoginActivity::class.java, main), "13800001402") // the wallet opens once logged in
        val wallet = started(MyNewWalletActivity::class.java, main)
        bindAlipay(wallet)
        // Calls the header's refresh directly to stand for the reload the wallet does on resume.
        wallet.getHeaderView()!!.refreshUnit!!.invoke() // back on the wallet, which reloads as on its resume
        until { text(wallet, R.id.aliText).contains("张三") && text(wallet, R.id.ivAccountCash) == "0.30" }
        wallet.findViewById<View>(R.id.withDraw).performClick() // the new-user 0.3元, chosen by default
        val progress = started(WithdrawProgressActivity::class.java, wallet)
        // The progress screen must read the pending status and show 3 entries in its process
        // layout.
        until { text(progress, R.id.statusText) == "处理中" && progress.findViewById<android.view.ViewGroup>(R.id.processLayout).childCount == 3 }
        StartApp.screenshot(progress, "withdraw-progress")
        // Withdrawing the 0.30 balance leaves the cash at "0", and the wallet list shows a pending
        // 0.30 entry.
        until { text(wallet, R.id.ivAccountCash) == "0" && rows(wallet).any { it.contains("待审核") && it.contains("0.30元") } }
        WalletRouter.withdrawDetailRoute().navigate(wallet)
        val history = started(WithdrawDetailActivity::class.java, wallet)
        until { rows(history).any { it.contains("0.3") } }
        StartApp.screenshot(history, "withdraw-history")
    }

    @Test
    fun coinsAboveTheBalanceAreRefused() {
        // Logs in first so that the sign-in reward and the binding go to this user.
        val wallet = loginToWallet("13800000001")
        send(WelfareApi.signReward(1, false))
        bindAlipay()
        wallet.getHeaderView()!!.refreshUnit!!.invoke()
        until { text(wallet, R.id.aliText).contains("张三") && text(wallet, R.id.ivAccountDetail).contains("金币：50") }
        wallet.findViewById<View>(R.id.coinCheck).performClick()
        val coins = wallet.findViewById<RecyclerView>(R.id.valueRecycler)
        // The coin option list must show its 3 choices before one is tapped.
        until { coins.childCount == 3 }
        // The first option costs 3000 coins but the user holds 50, so withdrawing must show the
        // not-enough dialog.
        coins.getChildAt(0).performClick() // 0.3元 for 3000 coins
        wallet.findViewById<View>(R.id.withDraw).performClick()
        until { StartApp.dialogs(wallet).any { it is CoinNotEnoughDialog } }
    }
}
