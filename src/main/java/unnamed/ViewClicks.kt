package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** 防连点的点击 */
fun View.onSingleClick(action: (View) -> Unit) = setOnClickListener { if (ClickUtils.isNotFastClick()) action(it) }
