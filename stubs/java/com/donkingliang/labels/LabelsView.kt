// Stand-in for LabelsView (the library is not served): one TextView per label in a wrapping row;
// a tap selects the label and tells the click listener its position.
package com.donkingliang.labels

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    fun interface OnLabelClickListener {
        fun onLabelClick(label: TextView, data: Any, position: Int)
    }

    private var listener: OnLabelClickListener? = null

    fun setLabels(labels: List<String>?) {
        removeAllViews()
        labels?.forEachIndexed { position, text ->
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
            addView(TextView(context).apply {
                this.text = text
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    for (i in 0 until childCount) getChildAt(i).isSelected = i == position
                    listener?.onLabelClick(this, text, position)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnLabelClickListener(l: OnLabelClickListener?) {
        listener = l
    }
}
