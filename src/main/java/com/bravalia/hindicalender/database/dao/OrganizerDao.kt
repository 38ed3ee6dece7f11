/*
 * Room DAOs for the organizer's checklists, events, notes and holidays; each inherits BaseDao's
 * writes and adds its own reads. The getAll queries return LiveData that Room re-runs whenever the
 * table changes, while getBetween returns a plain list and blocks its caller. Checklist entries
 * point back by checkListId, so they can be inserted only after insert has returned the
 * checklist's id.
 */
package com.bravalia.hindicalender.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.bravalia.hindicalender.database.entities.CheckListWithItems
import com.bravalia.hindicalender.database.entities.EntityCheckList
import com.bravalia.hindicalender.database.entities.EntityCheckListItem
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.database.entities.EntityNote

/** The writes each kind of organizer entry has; call them off the main thread. */
interface BaseDao<T> {
    /**
     * Returns the new row's id; with id left at 0, Room assigns a fresh one.
     */
    @Insert
    fun insert(item: T): Long

    @Update
    fun update(item: T)

    @Delete
    fun delete(item: T)
}

@Dao
interface CheckListDao : BaseDao<EntityCheckList> {
    /**
     * The transaction makes the checklists and the second query Room runs for their items read the
     * same state of the database.
     */
    @Transaction
    @Query("SELECT * FROM check_lists ORDER BY date DESC")
    fun getAll(): LiveData<List<CheckListWithItems>>

    @Insert
    fun insertItems(items: List<EntityCheckListItem>)

    /**
     * delete on a checklist touches only check_lists; this removes that checklist's entries by its
     * id.
     */
    @Query("DELETE FROM check_list_items WHERE checkListId = :checkListId")
    fun deleteItems(checkListId: Long)
}

@Dao
interface EventDao : BaseDao<EntityEvent> {
    @Query("SELECT * FROM events ORDER BY date")
    fun getAll(): LiveData<List<EntityEvent>>
}

@Dao
interface NoteDao : BaseDao<EntityNote> {
    @Query("SELECT * FROM notes ORDER BY date DESC")
    fun getAll(): LiveData<List<EntityNote>>
}

@Dao
interface HolidayDao : BaseDao<EntityHoliday> {
    @Query("SELECT * FROM holidays ORDER BY date")
    fun getAll(): LiveData<List<EntityHoliday>>

    /** The holidays from `from` (inclusive) to `to` (exclusive), in milliseconds. */
    @Query("SELECT * FROM holidays WHERE date >= :from AND date < :to")
    fun getBetween(from: Long, to: Long): List<EntityHoliday>
}
