/*
 * Response models of a profile's remedy suggestions: gems, pujas, rudraksha and sadhesati
 * remedies, with helpers that render them as text.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

/** One gem stone and how it is worn. */
class Gem(val name: String?, val planet: String?, val finger: String?, val metal: String?, val day: String?) {
    /**
     * Gem Ruby, planet Sun, finger Ring, metal Gold, day Sunday gives "Ruby (Sun): Ring finger,
     * Gold, Sunday".
     */
    fun summary() = "$name ($planet): $finger finger, $metal, $day"
}

/** The life, benefic and lucky stones of a profile. */
class BasicGemDetails(val life: Gem?, val benefic: Gem?, val lucky: Gem?)

class Pooja(val title: String?, val summary: String?)

/** The pujas suggested for a profile. */
class PoojaSuggesion(val summary: String?, val suggestions: List<Pooja>?) {
    /**
     * Each puja becomes its title above its summary, and pujas are separated by a blank line. Null
     * suggestions give an empty string.
     */
    fun text() = suggestions.orEmpty().joinToString("\n\n") { "${it.title}\n${it.summary}" }
}

/** The rudraksha suggested for a profile. */
class RudhrakshaSuggestion(val name: String?, val recommend: String?, val detail: String?)

/** What sadhesati is for a profile, and its remedies. */
class SadhesatiSuggestion(val whatIsSadhesati: String?, val remedies: List<String>?) {
    fun text() = remedies.orEmpty().joinToString("\n") { "• $it" }
}
