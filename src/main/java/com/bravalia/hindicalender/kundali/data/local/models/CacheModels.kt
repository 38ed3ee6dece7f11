/*
 * ReportCache is the report_cache row, keyed by profile id and kind together, so a profile holds
 * at most one JSON text per kind. The three plain classes are the shapes that text is decoded into
 * and encoded from. Gson matches their property names to JSON keys, and each property stays null
 * until its report is stored. Because writeCache merges by key, an object with only some
 * properties set adds to the cache without clearing the rest.
 */
package com.bravalia.hindicalender.kundali.data.local.models

import androidx.room.Entity
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel
import com.bravalia.hindicalender.kundali.data.network.models.response.BasicGemDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.KalaspaDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MangalikRoot
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable
import com.bravalia.hindicalender.kundali.data.network.models.response.PitraDosha
import com.bravalia.hindicalender.kundali.data.network.models.response.PoojaSuggesion
import com.bravalia.hindicalender.kundali.data.network.models.response.RudhrakshaSuggestion
import com.bravalia.hindicalender.kundali.data.network.models.response.SadhesatiSuggestion
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshastiLifeDetailsBase
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshasticurrentDetails

/** A profile's reports as fetched, stored as JSON under a kind ("about", "suggestions", "dosha"). */
@Entity(tableName = "report_cache", primaryKeys = ["profileId", "kind"])
class ReportCache(val profileId: Int, val kind: String, val json: String)

/** The cached about-profile reports of one profile. */
class AboutProfileLocal {
    var ascendant: AscDataModel? = null
    var numeroTable: NumeroTable? = null
}

/** The cached suggestions of one profile. */
class PoojaSuggestionsLocal {
    var gemSuggestion: BasicGemDetails? = null
    var poojaSuggestions: PoojaSuggesion? = null
    var rudhrakshaSuggestion: RudhrakshaSuggestion? = null
    var sadhesatiSuggestion: SadhesatiSuggestion? = null
}

/** The cached dosha reports of one profile. */
class HoroscopeDoshaLocal {
    /**
     * These property names are the stored JSON keys, so renaming one leaves the reports cached
     * under the old key unread.
     */
    var kalasarpaDetails: KalaspaDetails? = null
    var mangalikRoot: MangalikRoot? = null
    var pitradosha: PitraDosha? = null
    var sandeshastiLifeDetailsBase: SandeshastiLifeDetailsBase? = null
    var sandeshasticurrentDetails: SandeshasticurrentDetails? = null
}
