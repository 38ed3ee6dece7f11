/*
 * Room row of a god per language: id and language together form the key, one row each.
 */
package com.lanmevo.mantra.data.entity

import androidx.room.Entity
import java.io.Serializable

/** A god whose mantras the app plays, in one language. */
@Entity(tableName = "gods", primaryKeys = ["id", "language"])
class GodModel : Serializable {
    var id: Long = 0
    var name: String? = null
    var image: String? = null
    var language: String = ""
}
