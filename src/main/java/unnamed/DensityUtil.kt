package unnamed

/** dp 转 px，交给 dp2px */
object DensityUtil {
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
    fun dp(dp: Int): Int = dp2px(dp)
}

object DpUtils {
    fun dp(dp: Int): Int = DensityUtil.dp2px(dp)
}
