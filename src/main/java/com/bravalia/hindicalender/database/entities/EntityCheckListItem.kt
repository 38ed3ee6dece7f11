package com.bravalia.hindicalender.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/** One entry of a checklist, ticked or not. */
@Entity(tableName = "check_list_items")
data class EntityCheckListItem(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var checkListId: Long = 0,
    var text: String = "",
    var checked: Boolean = false
) : Serializable
