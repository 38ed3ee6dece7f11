/*
 * Samples ThreadLocalRandomSource 200 times and asserts that each int, long and double falls
 * inside its half-open range.
 */
package app.random

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: Kotlin's Random looks up android.os.Build, which only loads inside the sandbox.
@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {

    @Test
    fun numbersStayInTheAskedRange() {
        val random = ThreadLocalRandomSource()
        repeat(200) {
            // until makes the upper bound exclusive, so a 10, or a 3L below, would fail the check;
            // the double must lie in [0, 2).
            assertTrue(random.nextInt(5, 10) in 5 until 10)
            assertTrue(random.nextLong(-3L, 3L) in -3L until 3L)
            assertTrue(random.nextDouble(2.0).let { it >= 0.0 && it < 2.0 })
        }
    }
}
