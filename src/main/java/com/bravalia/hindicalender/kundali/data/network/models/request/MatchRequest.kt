package com.bravalia.hindicalender.kundali.data.network.models.request

/** The birth details of both partners of a match. */
class MatchRequest(val male: BirthData, val female: BirthData)
