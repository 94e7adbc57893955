/*
 * Opens any fragment in its own activity: startFragment sends the fragment's class name and
 * arguments as extras, and onCreate rebuilds the fragment from them.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppContext

/**
 * 承载任意 Fragment 的页面：按类名重建 Fragment，带上原来的参数
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would duplicate it.
        if (savedInstanceState != null) return
        // Only the class name and arguments travel, so other state set on the original object is
        // lost; a missing class extra throws at !!.
        val fragment = supportFragmentManager.fragmentFactory
            .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
        fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGS = "args"

        fun startFragment(fragment: androidx.fragment.app.Fragment, activity: Activity?) {
            val context = activity ?: AppContext.mApp
            val intent = Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGS, fragment.arguments)
            // Starting an activity from the application context needs a new task.
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
