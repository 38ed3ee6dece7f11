/*
 * A Serializable holder for six nullable option flags, each false by default, which Questionaire
 * toggles and saves as JSON.
 */
package com.bravalia.hindicalender.questionaire.data

import java.io.Serializable

data class QuestionaireData(
    var dailyPanchang: Boolean? = false,
    var horoscope: Boolean? = false,
    var kundali: Boolean? = false,
    var bhajanAndMantras: Boolean? = false,
    var festivalsAndHolidays: Boolean? = false,
    var muhurat: Boolean? = false
):Serializable
