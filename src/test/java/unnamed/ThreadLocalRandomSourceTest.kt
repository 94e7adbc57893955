/*
 * Draws 1000 times from four ThreadLocalRandomSource calls and checks that each result lies in its
 * half-open range: the lower bound is included (0 when only one bound is given) and the upper
 * bound is excluded.
 */
package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlin.random reads android.os.Build, which must come from the sandbox.
@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {
    @Test
    fun drawsWithinTheBoundsAsked() {
        val random = ThreadLocalRandomSource()
        repeat(1000) {
            assertTrue(random.nextInt(5, 10) in 5 until 10)
            assertTrue(random.nextInt(7) in 0 until 7)
            assertTrue(random.nextLong(-3L, 3L) in -3L until 3L)
            assertTrue(random.nextDouble(2.0).let { it >= 0.0 && it < 2.0 })
        }
    }
}
