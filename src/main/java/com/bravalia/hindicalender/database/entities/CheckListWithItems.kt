package com.bravalia.hindicalender.database.entities

import androidx.room.Embedded
import androidx.room.Relation

import java.io.Serializable

/** A checklist with its entries, as the list shows it and the edit screen receives it. */
data class CheckListWithItems(
    @Embedded var checkList: EntityCheckList = EntityCheckList(),
    @Relation(parentColumn = "id", entityColumn = "checkListId")
    var items: List<EntityCheckListItem> = ArrayList()
) : Serializable {

    /** How many entries are ticked. */
    fun getDoneCount(): Int = items.count { it.checked }
}
