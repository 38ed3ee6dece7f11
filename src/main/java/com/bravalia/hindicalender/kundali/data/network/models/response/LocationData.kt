package com.bravalia.hindicalender.kundali.data.network.models.response

/** The places that match a search. */
class LocationData(val candidates: List<Candidate>?)

/** The time zone of a place, in hours from UTC ("5.5"). */
class TimeZoneData(val timezone: String)
