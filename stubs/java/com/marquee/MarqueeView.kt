// Stand-in for the lottery screen's marquee view (its library is unknown, none is served): a text
// line that shows the given texts one after another, turning every few seconds while attached.
package com.marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private val texts = ArrayList<String>()
    private var index = 0
    private val turn = object : Runnable {
        override fun run() {
            if (texts.isEmpty()) return
            index = (index + 1) % texts.size
            text = texts[index]
            postDelayed(this, TURN_MS)
        }
    }

    init {
        setSingleLine()
    }

    fun setDataList(list: List<String>) {
        texts.clear()
        texts.addAll(list)
        index = 0
        text = texts.firstOrNull() ?: ""
        restart()
    }

    private fun restart() {
        removeCallbacks(turn)
        if (texts.size > 1 && isAttachedToWindow) postDelayed(turn, TURN_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TURN_MS = 3000L
    }
}
