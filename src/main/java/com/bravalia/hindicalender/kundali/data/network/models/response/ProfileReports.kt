package com.bravalia.hindicalender.kundali.data.network.models.response

/** The ascendant (lagna) report of a profile. */
class AscDataModel(val ascendant: String?, val lord: String?, val element: String?, val report: String?)

/** The numerology table of a profile. */
class NumeroTable(
    val name: String?,
    val date: String?,
    val radicalNumber: Int,
    val destinyNumber: Int,
    val nameNumber: Int,
    val radicalRuler: String?,
    val favDay: String?,
    val favStone: String?,
    val favColor: String?,
    val friendlyNumbers: String?
)
