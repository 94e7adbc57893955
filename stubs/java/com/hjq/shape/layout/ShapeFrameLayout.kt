// Stand-in for ShapeView's ShapeFrameLayout (the library is not served): a plain FrameLayout; the shape
// attributes (corners, solid colour) are not drawn.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
