/*
 * Converts dp to whole pixels with the app's screen density, rounding half up.
 */
package unnamed

import me.hgj.jetpackmvvm.base.Ktx

fun dp2px(
    dp: Float,
): Int = (dp * Ktx.app.resources.displayMetrics.density + 0.5f).toInt()
