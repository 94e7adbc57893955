/*
 * Gives a ViewPager2 an adapter that pages through a fixed list of fragments hosted by fragment.
 */
package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * 以 fragment 为宿主，逐页显示 fragments。其余名称都交给 setupViewPager
 */
fun ViewPager2.setupViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        // Returns the list's own instance at that position rather than a new one, and the page
        // count follows fragments.size.
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

fun ViewPager2.initPager(fragment: Fragment, fragments: ArrayList<Fragment>) = setupViewPager(fragment, fragments)

fun ViewPager2.setupPager(fragment: Fragment, fragments: ArrayList<Fragment>) = setupViewPager(fragment, fragments)
