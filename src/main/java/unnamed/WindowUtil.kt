/*
 * Sets up an Activity's window for the status bar: a transparent bar with content laid out beneath
 * it, dark icons on API 23 and up, the bar height read from the platform's dimen resource, and
 * showing over the lock screen. Every Activity entry point returns quietly on a null activity or
 * window. The many aliases and the padding helper objects all forward to setTranslucentStatusBar,
 * updateStatusBar, getStatusBarHeight or StatusBarPadding.applyTopPadding, so a behaviour change
 * belongs in those targets. Because layout runs under the bar, a screen's top needs room, and the
 * padding helpers take the height that getStatusBarHeight returns.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：透明（内容画到状态栏下）、浅色（深色图标）、高度、锁屏上显示。
 * 同一操作的其他名称交给 setTranslucentStatusBar / updateStatusBar
 */
@Suppress("DEPRECATION")
object WindowUtil {
    fun setTranslucentStatusBar(activity: Activity?) {
        // A null activity, or an activity with no window, leaves everything unchanged.
        val window = activity?.window ?: return
        // FLAG_TRANSLUCENT_STATUS makes the system draw its own scrim and ignore statusBarColor,
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply at all, so
        // both flags come before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // OR-ing keeps flags already set, such as the light-icon bit. LAYOUT_FULLSCREEN lets
        // content reach under the bar, and LAYOUT_STABLE keeps the reported insets steady while
        // bars show or hide.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Each of these five names calls setTranslucentStatusBar with the same argument and nothing
     * more.
     */
    fun setTranslucent(activity: Activity?) = setTranslucentStatusBar(activity)
    fun setTransparent(activity: Activity?) = setTranslucentStatusBar(activity)
    fun setTransparentStatusBar(activity: Activity?) = setTranslucentStatusBar(activity)
    fun transparentStatusBar(activity: Activity?) = setTranslucentStatusBar(activity)
    fun initStatusBar(activity: Activity?) = setTranslucentStatusBar(activity)

    /** 深色状态栏图标 */
    fun setLightStatusBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices keep their icon
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** 页面回到前台时重设：透明且深色图标 */
    fun updateStatusBar(activity: Activity?) {
        // Both steps OR their bits into systemUiVisibility, so neither clears what the other set,
        // whichever runs first.
        setTranslucentStatusBar(activity)
        setLightStatusBar(activity)
    }

    fun refreshStatusBar(activity: Activity?) = updateStatusBar(activity)
    fun restore(activity: Activity?) = updateStatusBar(activity)

    /**
     * Returns pixels, or 0 for a null activity; getIdentifier returns 0 when the resource is
     * absent, which also yields 0.
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        val res = (activity ?: return 0).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** 在锁屏之上显示并点亮屏幕 */
    fun showOverLockScreen(activity: Activity?) {
        // The flags are only added here and are never cleared by this object, so they stay on the
        // window afterwards.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}

/**
 * Forwards each call unchanged to WindowUtil.
 */
object StatusBarUtil {
    fun setTranslucent(activity: Activity?) = WindowUtil.setTranslucentStatusBar(activity)
    fun setLightMode(activity: Activity?) = WindowUtil.setLightStatusBar(activity)
    fun getStatusBarHeight(activity: Activity?) = WindowUtil.getStatusBarHeight(activity)
}

/** 顶部留出状态栏高度 */
object StatusBarPadding {
    /**
     * Replaces only the top padding (it does not add to it) and keeps left, right and bottom as
     * they are; for example, a view with padding 8,8,8,8 and top 63 ends at 8,63,8,8.
     */
    fun applyTopPadding(view: View, top: Int) = view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}

/**
 * PaddingUtil, TranslucentHelper, LayoutInsetHelper, StatusBarHelper and StatusBarPaddingHelper
 * each forward to StatusBarPadding.applyTopPadding unchanged.
 */
object PaddingUtil {
    fun setTopPadding(view: View, top: Int) = StatusBarPadding.applyTopPadding(view, top)
}

object TranslucentHelper {
    fun applyTopInset(view: View, top: Int) = StatusBarPadding.applyTopPadding(view, top)
}

object LayoutInsetHelper {
    fun applyTopInset(view: View, top: Int) = StatusBarPadding.applyTopPadding(view, top)
}

object StatusBarHelper {
    fun setPadding(view: View, top: Int) = StatusBarPadding.applyTopPadding(view, top)
}

object StatusBarPaddingHelper {
    fun apply(view: View, top: Int) = StatusBarPadding.applyTopPadding(view, top)
}

/** 把视图高度设为给定值（如状态栏占位） */
object ViewHeightUtil {
    fun setHeight(view: View, height: Int) {
        // The view must already have layout params, because their height is changed in place.
        // Assigning them back through setLayoutParams requests a layout, so the new height takes
        // effect.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
