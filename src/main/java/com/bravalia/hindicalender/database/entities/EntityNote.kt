package com.bravalia.hindicalender.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/** A note, written for a day. */
@Entity(tableName = "notes")
data class EntityNote(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",
    var description: String = "",
    var date: Long = System.currentTimeMillis()
) : Serializable
