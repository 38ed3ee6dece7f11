/*
 * Holds one day's panchang values for sharing: a date string, the day's Calendar, and one string
 * list for each panchang element. Every property is mutable, nullable and null by default.
 */
package com.bravalia.hindicalender.panchangshare

import java.io.Serializable
import java.util.Calendar

/**
 * Serializable allows Java serialization of an instance; Calendar is itself serializable, but each
 * list's runtime type must be serializable too.
 */
data class PanchangShareData(var date: String? = null,
                             var sunRise: List<String>? = null,
                             var sunSet: List<String>? = null,
                             var thithi: List<String>? = null,
                             var nakshathra: List<String>? = null,
                             var yoga: List<String>? = null,
                             var karna: List<String>? = null,
                             var rahuKala: List<String>? = null,
                             var gulilakaKala: List<String>? = null,
                             var chandraMasa: List<String>? = null,
                             var moonSign:List<String>? = null,
                             var calendar: Calendar? = null,
                             var paksha: List<String>? = null
) : Serializable {


}
