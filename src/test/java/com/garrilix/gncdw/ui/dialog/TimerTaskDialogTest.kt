/*
 * Checks the timer dialog in two ways. A preset label chosen in its LabelsView is stored in
 * SettingsStore as minutes, and the label's index goes to the callback. The open and closed timer
 * views follow the shared CountDownUtils countdown. The second test also watches appState's
 * countDownFinished LiveData, so it relies on the countdown advancing while idleUntil runs the
 * main looper.
 */
package com.garrilix.gncdw.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.donkingliang.labels.LabelsView
import com.garrilix.common.app.appState
import com.garrilix.gncdw.R
import com.garrilix.gncdw.utils.CountDownUtils
import com.garrilix.testing.idleUntil
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TimerTaskDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(onConfirm: (Int) -> Unit) =
        TimerTaskDialog(activity, onConfirm).also { XPopup.Builder(activity).asCustom(it).show() }

    @Test
    fun eachLabelStoresItsMinutesAndReportsItsIndex() {
        val reported = ArrayList<Int>()
        // Label index i maps to 0, 10, 20, 30 and 60 minutes. A fresh dialog per label keeps each
        // pick independent of the one before.
        for ((index, minutes) in listOf(0, 10, 20, 30, 60).withIndex()) {
            val dialog = show { reported.add(it) }
            dialog.findViewById<LabelsView>(R.id.labelsView).getChildAt(index).performClick()
            dialog.findViewById<View>(R.id.tvConfirm).performClick()
            assertEquals(minutes, SettingsStore.getInt("DIY_TIMER_MINUTE"))
            assertTrue(dialog.isDismiss)
        }
        assertEquals(listOf(0, 1, 2, 3, 4), reported)
    }

    @Test
    fun showsTheRunningCountdownUntilDismissed() {
        // Hour 0 and minute 30 give a countdown that formatTime shows as "30:00" while it has not
        // yet started.
        CountDownUtils.setTime(0, 30)
        // setTime alone starts again a countdown that ran out before
        if (CountDownUtils.formatTime() == "30:00") CountDownUtils.startCountDown()
        val dialog = show { }
        val open = dialog.findViewById<View>(R.id.llOpenTimer)
        val closed = dialog.findViewById<View>(R.id.tvCloseTimer)
        // Once the looper has moved the clock on, the open row shows, and its text starting with
        // "29:5" means between 29:50 and 29:59 are left.
        idleUntil { open.visibility == View.VISIBLE }
        assertTrue(dialog.findViewById<TextView>(R.id.tvOpenTimer).text.startsWith("29:5"))
        dialog.dismiss()
        // After dismiss, the closed label shows and the open row is hidden with INVISIBLE, not
        // GONE.
        idleUntil { closed.visibility == View.VISIBLE && open.visibility == View.INVISIBLE }
        // Clears the finished flag first, so the wait below can only pass on a finish that happens
        // after this point.
        val finished = appState().countDownFinished().apply { value = false }
        CountDownUtils.setTime(0, 0, 1)
        idleUntil { finished.value == true }
    }
}
