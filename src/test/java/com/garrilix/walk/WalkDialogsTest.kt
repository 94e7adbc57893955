/*
 * Shows the two walk dialogs over a bare activity and checks what they do to their inputs and
 * callbacks. The sign-in dialog writes into the DailyGold beans it is given and hands today's
 * entry back on sign-in. The success dialog shows the amount, and its button first turns the
 * sign-in reminder on, then closes with 0.
 */
package com.garrilix.walk

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.utils.SignInRemindUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalkDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun signInMarksTodayAndHandsTodaysEntryOnSignIn() {
        // Seven days, with day 3 marked as today.
        val days = (1..7).map { d -> SignInDataHomeBean.DailyGold().apply { day = d; is_today = d == 3 } }
        val bean = SignInDataHomeBean().apply { daily_gold = days }
        var signed: SignInDataHomeBean.DailyGold? = null
        val dialog = KNewSignInTaskDialog(activity, bean, { signed = it }, {})
        dialog.show()
        // Runs posted work so the dialog has bound its list before the checks read the beans.
        shadowOf(Looper.getMainLooper()).idle()
        // Every entry gets today = 3, and only the seventh gets itemType 1, which shows the dialog
        // edits the passed beans in place.
        assertTrue(days.all { it.today == 3 })
        assertEquals(1, days.last().itemType)
        dialog.findViewById<ImageView>(R.id.signInBtn).performClick()
        // days[2] is day 3, the entry flagged as today.
        assertEquals(days[2], signed)
        assertTrue(dialog.isDismiss)
    }

    @Test
    fun successDialogShowsMoneyAndTurnsRemindMeIntoContinue() {
        var closed: Int? = null
        val dialog = KNewTxSuccessDialog(activity, WithdrawResult(2, "0.3", true)) { closed = it }
        dialog.show()
        val button = dialog.findViewById<TextView>(R.id.submitBtnTv)
        assertEquals("+0.3", dialog.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals("提醒我明日签到", button.text.toString())
        // The first tap turns the reminder on and relabels the button without closing; the second
        // tap closes with 0.
        button.performClick()
        assertEquals("继续赚钱", button.text.toString())
        assertTrue(SignInRemindUtil.isRemindOn(activity))
        button.performClick()
        assertEquals(0, closed)
        assertTrue(dialog.isDismiss)
    }
}
