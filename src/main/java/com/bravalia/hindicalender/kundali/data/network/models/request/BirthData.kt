/*
 * Turns a saved Profile into the request body that every single-profile report sends.
 */
package com.bravalia.hindicalender.kundali.data.network.models.request

import com.bravalia.hindicalender.kundali.data.local.models.Profile

/** The birth details of one profile, as the astrology server takes them. */
class BirthData(
    val name: String?,
    val gender: String?,
    val day: Int,
    val month: Int,
    val year: Int,
    val hour: Int,
    val min: Int,
    val lat: Double,
    val lon: Double,
    val tzone: Double
) {
    companion object {
        /**
         * Missing fields get fixed fallbacks: date and time parts become -1, and a missing place
         * gives latitude and longitude 0.0. A missing or non-numeric time zone becomes 5.5, so
         * timeZone "abc" and timeZone "5.5" both give 5.5.
         */
        fun of(p: Profile) = BirthData(
            p.name, p.gender, p.day ?: -1, p.month ?: -1, p.year ?: -1, p.hour ?: -1, p.min ?: -1,
            p.geoname?.lat ?: 0.0, p.geoname?.lng ?: 0.0, p.geoname?.timeZone?.toDoubleOrNull() ?: 5.5
        )
    }
}
