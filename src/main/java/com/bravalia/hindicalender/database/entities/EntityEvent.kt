package com.bravalia.hindicalender.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * An event of the user's own. date holds the day and the time; attachments is the list of
 * attached files as FileItem.toJson writes it.
 */
@Entity(tableName = "events")
data class EntityEvent(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",
    var description: String = "",
    var date: Long = System.currentTimeMillis(),
    var attachments: String = "[]"
) : Serializable
