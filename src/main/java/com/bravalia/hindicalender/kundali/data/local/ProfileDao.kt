/*
 * Room queries for profiles and their report_cache rows. All of them are suspend functions, so
 * Room runs them off the main thread.
 */
package com.bravalia.hindicalender.kundali.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.local.models.ReportCache

@Dao
interface ProfileDao {
    /**
     * COLLATE NOCASE sorts "apple" before "Banana" despite the capital letter.
     */
    @Query("SELECT * FROM profile ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<Profile>

    /**
     * This is a substring match. SQLite's LIKE ignores ASCII case, and a % or _ in the query acts
     * as a wildcard.
     */
    @Query("SELECT * FROM profile WHERE name LIKE '%' || :query || '%' ORDER BY name COLLATE NOCASE")
    suspend fun search(query: String): List<Profile>

    /**
     * Should several rows carry selected 1, any one of them may come back.
     */
    @Query("SELECT * FROM profile WHERE selected = 1 LIMIT 1")
    suspend fun getSelected(): Profile?

    @Query("SELECT * FROM profile WHERE id = :id")
    suspend fun getById(id: Int): Profile?

    /** Inserts the profile, or replaces the stored one with its id; returns the id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(profile: Profile): Long

    @Query("UPDATE profile SET selected = 0")
    suspend fun clearSelected()

    /**
     * Matches by primary key; the profile's report_cache rows stay until dropCache removes them.
     */
    @Delete
    suspend fun delete(profile: Profile)

    @Query("SELECT json FROM report_cache WHERE profileId = :profileId AND kind = :kind")
    suspend fun getCache(profileId: Int, kind: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCache(cache: ReportCache)

    @Query("DELETE FROM report_cache WHERE profileId = :profileId")
    suspend fun dropCache(profileId: Int)
}
