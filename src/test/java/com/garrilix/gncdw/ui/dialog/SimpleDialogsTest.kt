/*
 * Drives the small dialogs under Robolectric. Each test shows a dialog over a bare
 * AppCompatActivity through XPopup and works its pickers and buttons by view id. It then checks
 * what landed in SettingsStore, how many times the callback ran and whether the dialog dismissed
 * itself. Picker positions are indexes into each picker's items, so the expected stored values
 * depend on how each dialog fills its pickers.
 */
package com.garrilix.gncdw.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.gncdw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SimpleDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Returns the same dialog it was given, so a test can keep calling the helpers below on it
     * after XPopup has attached it.
     */
    private fun <T : BasePopupView> show(dialog: T): T = dialog.also { XPopup.Builder(activity).asCustom(it).show() }
    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Simulates choosing an item through performItemClick with a null view; the position also
     * serves as the item id.
     */
    private fun BasePopupView.pick(id: Int, position: Int) =
        findViewById<TextPickerView>(id).performItemClick(null, position, position.toLong())

    @Test
    fun customTimerStoresTheShownTimeRefusesZeroAndOtherwiseStoresHourAndMinute() {
        var confirmed = 0
        // Confirming without touching the pickers stores the defaults the dialog shows, hour 0 and
        // minute 10, and runs the callback once.
        val shown = show(DiyTimerTaskDialog(activity) { confirmed++ })
        shown.click(R.id.tvConfirm)
        assertEquals(0, SettingsStore.getInt("DIY_TIMER_HOUR"))
        assertEquals(10, SettingsStore.getInt("DIY_TIMER_MINUTE"))
        assertEquals(1, confirmed)

        val dialog = show(DiyTimerTaskDialog(activity) { confirmed++ })
        // Minute position 0, with the hour picker still at 0, makes a zero time. Confirming then
        // shows the toast, leaves the callback count at 1 and keeps the dialog open.
        dialog.pick(R.id.pickerMinute, 0)
        dialog.click(R.id.tvConfirm)
        assertEquals("请选择正确的时间", ShadowToast.getTextOfLatestToast())
        assertEquals(1, confirmed)
        assertFalse(dialog.isDismiss)

        // Hour position 2 and minute position 30 store 2 and 30, so in this dialog each position
        // equals the value it stores.
        dialog.pick(R.id.pickerHour, 2)
        dialog.pick(R.id.pickerMinute, 30)
        dialog.click(R.id.tvConfirm)
        assertEquals(2, SettingsStore.getInt("DIY_TIMER_HOUR"))
        assertEquals(30, SettingsStore.getInt("DIY_TIMER_MINUTE"))
        assertEquals(2, confirmed)
        assertTrue(dialog.isDismiss)
    }

    @Test
    fun waterAmountIsStoredOnlyOnConfirm() {
        var confirmed = 0
        val cancelled = show(SelectWaterDialog(activity) { confirmed++ })
        // Picking and then cancelling dismisses the dialog without writing, so the key still reads
        // as the empty string.
        cancelled.pick(R.id.textPickerView, 3)
        cancelled.click(R.id.tvCancel)
        assertEquals("", SettingsStore.getString("SELECT_DRINK_WATER"))
        assertTrue(cancelled.isDismiss)

        val dialog = show(SelectWaterDialog(activity) { confirmed++ })
        // Position 3 stores the string "80", so this picker's items are values rather than their
        // own positions.
        dialog.pick(R.id.textPickerView, 3)
        dialog.click(R.id.tvConfirm)
        assertEquals("80", SettingsStore.getString("SELECT_DRINK_WATER"))
        assertEquals(1, confirmed)
    }

    @Test
    fun deleteHistoryAndPrivacyRunTheirCallbackOnlyOnConfirm() {
        val calls = ArrayList<String>()
        // Each dialog is shown once per button, with cancel first. The one shared list then shows
        // that only the two confirms ran callbacks, in order, and that the privacy callback
        // receives true.
        for (button in listOf(R.id.tvCancel, R.id.tvConfirm)) {
            val delete = show(DeleteSearchHistoryDialog(activity) { calls.add("delete") })
            delete.click(button)
            assertTrue(delete.isDismiss)
            val privacy = show(WithdrawPrivacyDialog(activity) { calls.add("privacy $it") })
            privacy.click(button)
            assertTrue(privacy.isDismiss)
        }
        assertEquals(listOf("delete", "privacy true"), calls)
    }
}
