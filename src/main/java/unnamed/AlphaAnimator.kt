/*
 * Supplies a list item animation that fades a view in linearly over 300 milliseconds, from the
 * constructor's start alpha (transparent by default) up to fully opaque.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class AlphaAnimator(private val startAlpha: Float = 0.0f) : BaseAnimation {

    override fun animators(view: View): Array<Animator> {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f)
        alpha.setDuration(300)
        alpha.interpolator = LinearInterpolator()
        return arrayOf(alpha)
    }
}
