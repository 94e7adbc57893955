// Stand-in for MagicIndicator's view (the library is not served): a plain horizontal row that
// com.garrilix.mvvm.ext.setupMagicIndicator fills with one tab per page title.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
