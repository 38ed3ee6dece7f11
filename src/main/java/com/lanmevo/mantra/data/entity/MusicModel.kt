/*
 * Room row of one track, and the request that picks tracks by god, category and language.
 */
package com.lanmevo.mantra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A track of a god's music; path is set once it is stored on the device. */
@Entity(tableName = "music")
class MusicModel : Serializable {
    /**
     * The id alone is the key, so tracks that share an id share a row whatever their language.
     */
    @PrimaryKey
    var id: Long = 0
    var title: String? = null
    var url: String? = null
    var god: String? = null
    var category: String? = null
    var language: String? = null
    var path: String? = null
    /**
     * The player takes path only when this is true and path is set; otherwise it streams url.
     */
    var available: Boolean = false
}

/** Which tracks to load: a god's, of one category (mantra, aarti...), in a language. */
data class MusicApiRequest(val god: String, val category: String, val language: String)
