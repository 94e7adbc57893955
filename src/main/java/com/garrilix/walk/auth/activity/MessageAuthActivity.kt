/*
 * Shows a single button built in code. Tapping it posts a UserVerityEvent(true) on the default
 * EventBus and closes the screen.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import org.greenrobot.eventbus.EventBus

/**
 * 短信验证：验证通过后发出 UserVerityEvent 并关闭（extra "position" 为发起验证的位置）
 */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "短信验证"
        // The button is the whole content view, with no layout file.
        setContentView(Button(this).apply {
            text = "验证"
            setOnClickListener {
                EventBus.getDefault().post(UserVerityEvent(true))
                finish()
            }
        })
    }
}
