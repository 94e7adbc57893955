/*
 * Fills a MagicIndicator with one TextView tab per title and keeps the tabs and a ViewPager2 in
 * step both ways: a tab click sets the page, and a page change restyles the tabs through the
 * shared select lambda.
 */
package com.garrilix.mvvm.ext

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 指示器与 ViewPager2 联动：每个标题一个标签，点标签翻到该页，翻页时选中对应标签（加粗）。
 * adjustMode 为 true 时标签平分宽度；tabPadding 为标签左右留白（dp）。其余名称都交给 setupMagicIndicator
 */
fun MagicIndicator.setupMagicIndicator(viewPager: ViewPager2, titles: ArrayList<String>, adjustMode: Boolean, tabPadding: Int) {
    // Clears earlier tabs so a repeat call starts from an empty indicator.
    removeAllViews()
    // Converts dp to pixels and truncates: 10 dp at density 2.75 gives 27 px.
    val padding = (tabPadding * resources.displayMetrics.density).toInt()
    titles.forEachIndexed { index, title ->
        val tab = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, 0)
            setOnClickListener { viewPager.currentItem = index }
        }
        // With adjustMode each tab gets zero width and weight 1; otherwise it wraps its text. Both
        // fill the height.
        val lp = if (adjustMode) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        else LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(tab, lp)
    }
    // Selects and bolds the tab at position and resets all others; a position past the last tab
    // leaves none selected.
    val select = { position: Int ->
        children.forEachIndexed { i, tab ->
            tab.isSelected = i == position
            (tab as TextView).typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    })
    // Registering the callback does not report the current page, so that page's tab is styled here
    // once.
    select(viewPager.currentItem)
}

fun MagicIndicator.bindViewPager2(viewPager: ViewPager2, titles: ArrayList<String>, adjustMode: Boolean, tabPadding: Int) =
    setupMagicIndicator(viewPager, titles, adjustMode, tabPadding)

fun MagicIndicator.bindIndicator(viewPager: ViewPager2, titles: ArrayList<String>, adjustMode: Boolean, tabPadding: Int) =
    setupMagicIndicator(viewPager, titles, adjustMode, tabPadding)
