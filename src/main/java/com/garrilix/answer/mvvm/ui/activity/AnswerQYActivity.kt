/*
 * Shows an activity whose only content is a TextView built in code with a fixed label; it reads no
 * intent extras.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** 限时闯关活动页 */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "限时闯关" })
    }
}
