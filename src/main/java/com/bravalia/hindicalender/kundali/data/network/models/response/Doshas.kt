/*
 * Response models for one profile's dosha and sadhesati reports. Each type that holds a list adds
 * a helper that flattens the list into one multi-line string.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

/** Kala sarpa dosha: whether all planets lie between Rahu and Ketu, and its kind. */
class KalaspaDetails(val present: Boolean, val type: String?, val oneLine: String?, val report: String?)

/** Mangal (manglik) dosha of one profile. */
class MangalikRoot(val present: Boolean, val percentage: Int, val report: String?, val factors: List<String>?) {
    /**
     * Each factor becomes a bulleted line and the lines are joined by newlines, so ["A","B"] gives
     * "• A\n• B". Null or empty factors give an empty string.
     */
    fun factorsText() = factors.orEmpty().joinToString("\n") { "• $it" }
}

/** Pitra dosha of one profile. */
class PitraDosha(val present: Boolean, val conclusion: String?, val whatIsPitraDosha: String?, val remedies: List<String>?) {
    /**
     * Uses the same bullet format as the manglik factors; null remedies give an empty string.
     */
    fun remediesText() = remedies.orEmpty().joinToString("\n") { "• $it" }
}

/** Whether Saturn's sadhesati runs now. */
class SandeshasticurrentDetails(
    val considerationDate: String?,
    val moonSign: String?,
    val saturnSign: String?,
    val undergoing: Boolean,
    val status: String?
)

/** One phase of Saturn's passage over the moon sign. */
class SadhesatiPeriod(val phase: String?, val saturnSign: String?, val start: String?, val end: String?)

/** The sadhesati periods of a lifetime. */
class SandeshastiLifeDetailsBase(val moonSign: String?, val periods: List<SadhesatiPeriod>?) {
    /**
     * Writes one line per period in the form "start – end: phase (Saturn in sign)". A null field
     * prints as the word null, because string templates render it that way.
     */
    fun text() = periods.orEmpty().joinToString("\n") { "${it.start} – ${it.end}: ${it.phase} (Saturn in ${it.saturnSign})" }
}
