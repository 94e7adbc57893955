// Stand-in for ShapeView's ShapeTextView (the library is not served): a plain TextView; the shape
// attributes (corners, solid colour) are not drawn.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs)
