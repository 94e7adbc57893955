// Stand-in for ShapeView's ShapeConstraintLayout (the library is not served): a plain ConstraintLayout; the shape
// attributes (corners, solid colour) are not drawn.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
