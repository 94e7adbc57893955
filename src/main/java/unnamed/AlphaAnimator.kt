package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimator(private val startAlpha: Float = 0.0f) : BaseAnimator {

    override fun createAnimators(view: View): Array<Animator> {
        // Fades from startAlpha to opaque over 300 ms at a constant rate.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f)
        alpha.setDuration(300)
        alpha.interpolator = LinearInterpolator()
        return arrayOf(alpha)
    }
}
