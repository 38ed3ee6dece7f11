/*
 * Response models of the match-making reports for a male and a female partner. Paired reports hold
 * one value per partner, and the koot and papa samyam types carry the points received out of a
 * total. The text helpers flatten fields and lists into multi-line strings for display.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

/** The sun and ayanamsha of one partner's birth. */
class PartnerBirth(val ayanamsha: String?, val sunrise: String?, val sunset: String?)

/**
 * Sunrise, sunset and ayanamsha for each partner; either side may be null.
 */
class MatchBirthDetails(val male: PartnerBirth?, val female: PartnerBirth?)

/** One partner's chart basics. */
class AstroDetail(
    val ascendant: String?, val sign: String?, val signLord: String?, val nakshatra: String?,
    val nakshatraLord: String?, val charan: Int, val varna: String?, val vashya: String?,
    val yoni: String?, val gan: String?, val nadi: String?
) {
    /**
     * Builds an eight-line summary with one attribute per line. Null string fields print as the
     * word null.
     */
    fun text() = "Ascendant: $ascendant\nMoon sign: $sign ($signLord)\nNakshatra: $nakshatra ($nakshatraLord), charan $charan\n" +
        "Varna: $varna\nVashya: $vashya\nYoni: $yoni\nGan: $gan\nNadi: $nadi"
}

/**
 * Chart basics for each partner; either side may be null.
 */
class MatchAstroDetails(val male: AstroDetail?, val female: AstroDetail?)

/** One koot (guna) of a match: the partners' attributes and the points received of the total. */
class Koot(val name: String?, val male: String?, val female: String?, val received: Double, val total: Double)

/** The eight koots (36 points). */
class AshtakootDetails(val koots: List<Koot>?, val received: Double, val total: Double, val conclusion: String?) {
    fun text() = kootText(koots)
}

/** The ten koots of the southern system (36 points). */
class MatchDashKootDetails(val koots: List<Koot>?, val received: Double, val total: Double, val conclusion: String?) {
    fun text() = kootText(koots)
}

/**
 * Shared by both koot tables; it writes one line per koot as "name: male / female
 * received/total". Doubles always print with a decimal point, so a koot with 1 of 1 points shows
 * "1.0/1.0". Null koots give an empty string.
 */
fun kootText(koots: List<Koot>?) = koots.orEmpty().joinToString("\n") { "${it.name}: ${it.male} / ${it.female}  ${it.received}/${it.total}" }

class MatchSimpleReport(val received: Double, val total: Double, val report: String?)

class MatchDetailReport(val ashtakoot: AshtakootDetails?, val maleManglik: Boolean, val femaleManglik: Boolean, val conclusion: String?)

class MatchMangalikDetails(val male: MangalikRoot?, val female: MangalikRoot?, val conclusion: String?)

class MatchMakingDetails(val received: Double, val manglikMatch: Boolean, val rajjuDosha: Boolean, val vedhaDosha: Boolean, val conclusion: String?)

class MatchPercentage(val percentage: Int, val report: String?)

class MatchObstraction(val vedhaPresent: Boolean, val report: String?)

class PartnerDetails(val male: String?, val female: String?)

/** A malefic planet in a house, counted in papa samyam. */
class PapaItem(val planet: String?, val house: Int, val points: Double) {
    /**
     * A planet Mars in house 7 with 0.5 points reads "Mars in house 7: 0.5".
     */
    override fun toString() = "$planet in house $house: $points"
}

/**
 * The malefics counted from one reference point, with the total points the server gives.
 */
class PapaHouse(val dosha: List<PapaItem>?, val total: Double)

/** Papa samyam of one partner: malefics from the ascendant, the moon and venus. */
class PapaSamyam(val name: String?, val ascendant: PapaHouse?, val moon: PapaHouse?, val venus: PapaHouse?, val total: Double)
