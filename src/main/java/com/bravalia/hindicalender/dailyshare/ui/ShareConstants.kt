/*
 * Constants are exposed as @JvmStatic functions so that Java callers can write
 * ShareConstants.whatsappType(). The share types are the numbers sent back in the shareType result
 * extra.
 */
package com.bravalia.hindicalender.dailyshare.ui

/** The extras and share types of the daily-status screens. */
class ShareConstants {
    companion object Extras {
        @JvmStatic fun dataKey(): String = "dailyStatusCategory"
        @JvmStatic fun tagKey(): String = "dailyStatusTag"
        @JvmStatic fun whatsappType(): Int = 1
        @JvmStatic fun facebookType(): Int = 2
        @JvmStatic fun shareSheetType(): Int = 3
    }
}
