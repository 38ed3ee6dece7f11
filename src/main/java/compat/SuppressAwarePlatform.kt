/*
 * Supplies Kotlin's internal platform hook for attaching suppressed exceptions. It calls
 * Throwable.addSuppressed on SDK 19 and above, and the default implementation below that. The SDK
 * level is read once by reflection from android.os.Build.VERSION.SDK_INT in a nested object that
 * is set up on first use, so it also works where that class is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package compat

import kotlin.internal.PlatformImplementations

open class SuppressAwarePlatform : PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK level counts as new enough
    private fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= sdk
    }

    private object SdkVersion {

        val sdkInt: Int?

        init {
            var sdkIntVersion: Int? = null
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntVersion = sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                // ignore and just let sdkInt remain null
            }
            // A zero or negative SDK_INT becomes null, so it is handled like a failed lookup.
            sdkInt = if (sdkIntVersion != null && sdkIntVersion > 0) {
                sdkIntVersion
            } else {
                null
            }
        }
    }
}
