package com.bravalia.hindicalender.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/** A holiday of the user's own: a name on a day (date is that day's start). */
@Entity(tableName = "holidays")
data class EntityHoliday(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",
    var date: Long = System.currentTimeMillis()
) : Serializable
