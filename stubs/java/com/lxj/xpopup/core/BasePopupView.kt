// Stand-in for XPopup's BasePopupView (the library is not served): a full-screen overlay added to
// the activity's content view on show() and taken away on dismiss(). Its content layout
// (getImplLayoutId) is inflated on the first show, then onCreate() runs once.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Show and dismiss add and remove the overlay at once, with no animation, unlike XPopup, which
 * animates a popup in and out and calls onDismiss only after the dismiss animation.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    /** Options set through XPopup.Builder. */
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    internal var maxWidth = 0

    lateinit var popupImplView: View
        private set
    private var created = false

    /** Gravity of the content inside the overlay. */
    protected abstract val contentGravity: Int

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getPopupWidth(): Int = 0
    protected open fun getPopupHeight(): Int = 0
    protected open fun onCreate() {}
    protected open fun onDismiss() {}

    val isDismiss: Boolean get() = parent == null

    open fun show(): BasePopupView {
        if (!isDismiss) return this
        val activity = findActivity(context) ?: return this
        if (!created) {
            setBackgroundColor(Color.argb(0x7f, 0, 0, 0))
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            popupImplView.isClickable = true
            val lp = popupImplView.layoutParams as LayoutParams
            if (getPopupWidth() > 0) lp.width = getPopupWidth() else if (maxWidth > 0) lp.width = maxWidth
            if (getPopupHeight() > 0) lp.height = getPopupHeight()
            lp.gravity = contentGravity
            addView(popupImplView, lp)
            setOnClickListener { if (dismissOnTouchOutside) dismiss() }
            isFocusableInTouchMode = true
        }
        activity.findViewById<ViewGroup>(android.R.id.content)!!
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        if (!created) {
            created = true
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
        }
        registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    open fun dismiss() {
        if (isDismiss) return
        (parent as ViewGroup).removeView(this)
        registry.currentState = Lifecycle.State.CREATED
        onDismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissOnBackPressed) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
