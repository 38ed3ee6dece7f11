package com.bravalia.hindicalender.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/** A checklist kept on the device; its entries are the EntityCheckListItem rows that name its id. */
@Entity(tableName = "check_lists")
data class EntityCheckList(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",
    var date: Long = System.currentTimeMillis()
) : Serializable
