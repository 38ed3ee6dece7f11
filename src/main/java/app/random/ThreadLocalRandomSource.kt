/*
 * Supplies a kotlin.random.Random whose every draw goes to ThreadLocalRandom.current(), so each
 * thread uses its own generator. The suppressions allow extending the library's internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
  override val impl: java.util.Random
    get() = ThreadLocalRandom.current()

  override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
  /**
   * until is exclusive; a from at or above until throws IllegalArgumentException.
   */
  override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
  override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
  override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
