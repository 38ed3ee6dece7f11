/*
 * A Serializable holder for four optional text fields, each null by default.
 */
package com.bravalia.hindicalender.questionaire.data

import java.io.Serializable

data class PersonalDataClass (
    var name: String? = null,
    var rashi: String? = null,
    var religion: String? = null,
    var city: String? = null
): Serializable
