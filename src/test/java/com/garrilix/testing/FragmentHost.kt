package com.garrilix.testing

import android.content.Intent
import androidx.fragment.app.Fragment
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Opens [fragment] (with its arguments) in BaseReplaceFragmentActivity, as startFragment does, and returns it. */
fun <F : Fragment> hostFragment(fragment: F): F {
    val intent = Intent(RuntimeEnvironment.getApplication(), BaseReplaceFragmentActivity::class.java)
        .putExtra("fragment", fragment.javaClass.name).putExtra("args", fragment.arguments)
    val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
    @Suppress("UNCHECKED_CAST")
    return activity.supportFragmentManager.findFragmentById(android.R.id.content) as F
}

/** Forgets the clicks ClickUtils has seen (it keeps them across tests, while each test's clock starts anew). */
fun resetClickGuard() {
    (ClickUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(ClickUtils) as MutableMap<*, *>).clear()
}
