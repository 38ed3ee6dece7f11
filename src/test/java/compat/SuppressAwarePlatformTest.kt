/*
 * Checks that SuppressAwarePlatform.addSuppressed attaches the second throwable to the first,
 * reading it back through Throwable's suppressed array.
 */
package compat

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: the class reads android.os.Build, which only loads inside the sandbox.
@RunWith(RobolectricTestRunner::class)
class SuppressAwarePlatformTest {

    @Test
    fun addsTheSuppressedException() {
        val cause = IllegalStateException("cause")
        val suppressed = RuntimeException("suppressed")
        SuppressAwarePlatform().addSuppressed(cause, suppressed)
        // Throwables compare by identity, so the very same exception object must be the array's
        // only element.
        assertArrayEquals(arrayOf<Throwable>(suppressed), cause.suppressed)
    }
}
