/*
 * A single test of the water-intake detail screen. It adds drinks on the shown day through a
 * picker dialog, repeats the last amount, switches the unit, and moves between dates with a
 * DatePickerDialog. An empty day shows "这一天还没有喝水记录" and no "再喝一杯" action, and a day with drinks
 * shows the reverse. pickDate sets a date on the latest dialog and presses its positive button.
 */
package com.garrilix.gncdw.screens

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.garrilix.gncdw.R
import com.garrilix.gncdw.ui.fragment.ToolWaterDetailFragment
import com.garrilix.testing.openScreen
import com.garrilix.testing.idleUntil
import com.garrilix.testing.shownTexts
import com.garrilix.testing.viewWithText
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WaterDetailTest {

    @Test
    fun aDrinkAddsTheChosenAmountToTheDayShownAndAnotherDayKeepsItsOwn() {
        val page = openScreen(ToolWaterDetailFragment())
        val binding = page.mDatabind
        val texts = { shownTexts(page.requireView()) }
        assertTrue("这一天还没有喝水记录" in texts())
        assertFalse("再喝一杯" in texts())
        assertEquals("0", binding.tvWaterValueLarge.text.toString())

        // Choose 100 ml in the dialog, confirm: the day gets one 100 ml drink.
        (binding.textView22.parent as View).performClick()
        val act = page.requireActivity()
        // The picker belongs to a dialog, so it is looked up in the activity rather than in the
        // fragment's view.
        idleUntil { act.findViewById<View>(R.id.textPickerView) != null }
        act.findViewById<TextPickerView>(R.id.textPickerView).performItemClick(null, 5, 0)
        act.findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { "再喝一杯" in texts() }
        assertFalse("这一天还没有喝水记录" in texts())
        assertEquals("100", binding.tvWaterValueLarge.text.toString())
        // The add-water text adds the same amount again; the unit picker shows it in litres.
        viewWithText(page.requireView(), "再喝一杯").performClick()
        binding.ivUnitPicker.performClick()
        // Two 100 ml drinks make 200 ml, shown as "0.20" once the unit is switched to litres.
        idleUntil { binding.tvWaterValueLarge.text.toString() == "0.20" }

        // Another day starts empty; back on this day the total is still there.
        val today = page.mViewModel.dateText.value!!
        binding.ivDatePicker.performClick()
        pickDate(2020, 0, 1)
        idleUntil { "2020-01-01" in texts() }
        assertTrue("这一天还没有喝水记录" in texts())
        // The litre unit stays chosen on the other day, so its empty total reads "0.00".
        assertEquals("0.00", binding.tvWaterValueLarge.text.toString())
        binding.ivDatePicker.performClick()
        val (y, m, d) = today.split("-").map { it.toInt() }
        // DatePickerDialog months count from zero, so the shown month is reduced by one.
        pickDate(y, m - 1, d)
        idleUntil { binding.tvWaterValueLarge.text.toString() == "0.20" }
    }

    private fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
