package com.garrilix.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

private val opened = ArrayList<ActivityController<*>>()

/** Opens [fragment] the way the app opens its screens (BaseReplaceFragmentActivity); returns the hosted instance. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> openScreen(fragment: F): F {
    BaseReplaceFragmentActivity.startFragment(fragment, null)
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
    opened.add(screen)
    shadowOf(Looper.getMainLooper()).idle()
    return screen.get().supportFragmentManager.fragments[0] as F
}

/** Destroys the screens [openScreen] opened in this test, so their observers of shared state go with them. */
fun closeOpenedScreens() {
    opened.filter { it.get().application === RuntimeEnvironment.getApplication() }.forEach { it.pause().stop().destroy() }
    opened.clear()
}

/** Texts of the shown TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view under [root] whose text contains [text]. */
fun viewWithText(root: View, text: String): View =
    ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

/** Forgets the clicks ClickUtils has seen (it keeps them across tests, while each test's clock starts anew). */
fun resetClickGuard() {
    (ClickUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(ClickUtils) as MutableMap<*, *>).clear()
}
