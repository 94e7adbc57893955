/*
 * Hosts the charge animation screen: it turns off the entry transition and places the animation
 * fragment in the window's content area.
 */
package com.garrilix.gncdw.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //清除屏幕进入动画
        overridePendingTransition(0, 0)
        //加载fragment
        val fragment = ToolChargeAnimFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, fragment)
        transaction.commitAllowingStateLoss()

    }


}
