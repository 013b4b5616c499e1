/*
 * Walks one book's whole rating path: the details screen, the sign-in a guest is sent to, then the
 * rating dialog and its two submits. The SMS code comes from the in-process Backend instead of a
 * phone. The test first waits for the send button to be disabled, so the code has been issued
 * before it is read.
 */
package com.zendelia.huangdou.bookcity

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.willy.ratingbar.ScaleRatingBar
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.dialog.EvaluateDialog
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Rating a book from its details. A class of its own: the sign-in it goes through finds
 * the top screen by the app's activity stack, which tracks the first Application of a test class's sandbox.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookRatingTest {

    @Test
    fun aSignedInReaderRatesABookFromItsDetails() {
        BookCityRoutes.openBookDetails(102).navigate(RuntimeEnvironment.getApplication())
        // The cast gives access to supportFragmentManager, which dialogs needs.
        val details = StartApp.next(null) as FragmentActivity
        waitUntil { details.shows("星砂剑录", "评分") }
        // rating needs a signed-in reader: the guest is sent to the SMS login first
        details.tap("评分")
        val login = StartApp.next(details)!!
        login.findViewById<EditText>(R.id.etTel).setText("13900139002")
        login.findViewById<View>(R.id.btnGetBindingTel).performClick()
        waitUntil { !login.findViewById<View>(R.id.btnGetBindingTel).isEnabled } // the app has the answer: its countdown runs
        // The code is read for the same number that was entered, since the backend keeps one per
        // phone number.
        login.findViewById<EditText>(R.id.etCode).setText(Backend.running().smsCode("13900139002"))
        // agrees to the user agreement unless it starts ticked
        if (!login.findViewById<View>(R.id.checkIcon).isSelected) login.findViewById<View>(R.id.checkLayout).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        // After login the details screen shows the rating dialog by itself, without a second tap
        // on the rating button.
        waitUntil { dialogs(details.supportFragmentManager).any { it is EvaluateDialog } }
        // first() takes the first dialog showing, and the cast fails the test if that is not the
        // rating dialog.
        val dialog = dialogs(details.supportFragmentManager).first() as EvaluateDialog
        val submit = dialog.requireView().findViewById<View>(R.id.tvSubmit)
        // Submitted with no stars yet, the dialog refuses with a toast and stays open.
        submit.performClick()
        assertEquals("请先评分后提交", toast())
        // The rating is set on the bar directly, not by touch.
        dialog.requireView().findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 4f
        Thread.sleep(300) // the click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
        submit.performClick()
        // Both the success toast and the hidden toLevel view on the details screen must show
        // before the test ends.
        waitUntil { toast() == "提交成功" && !details.findViewById<View>(R.id.toLevel).isShown }
    }
}
