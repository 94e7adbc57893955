// Stand-in for the ad SDK's bottom banner (an ad service; not served): showIn puts a plain
// placeholder banner with the ad's title into the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class BottomAdPresenter(activity: Activity) {
    private var title = ""

    fun setTitle(type: Int, title: String) {
        this.title = title
    }

    fun showIn(container: ViewGroup, activity: Activity) {
        if (activity.isFinishing) return
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = title
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
