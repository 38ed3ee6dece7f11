package platform

/**
 * Platform hooks with the plain JVM behaviour; subclasses refine them for a platform.
 */
open class BasePlatform {

    /** Adds [exception] to the exceptions suppressed by [cause], where the runtime has that call. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
