/*
 * Each read and write runs inside locked, under KundaliDatabase.lock, so the calls of every
 * repository run one at a time. Report caches are kept per profile id and kind as JSON. readCache
 * decodes them with Gson into the given class, and writeCache merges new reports into the stored
 * object. Subclasses reach the cache and the lock through the protected members.
 */
package com.bravalia.hindicalender.kundali.common

import com.bravalia.hindicalender.kundali.data.local.KundaliDatabase
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.local.models.ReportCache
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.sync.withLock

/**
 * The stored profiles, shared by the kundali repositories. One profile at a time is selected;
 * each profile's fetched reports are cached beside it until the profile is edited or deleted.
 */
open class ProfileRepository {
    /**
     * This is a getter, so each use asks KundaliDatabase.get() afresh.
     */
    protected val dao get() = KundaliDatabase.get().profileDao()
    private val gson = Gson()

    suspend fun getAllProfiles(): List<Profile> = locked { dao.getAll() }

    suspend fun getSelectedProfile(): Profile? = locked { dao.getSelected() }

    suspend fun getProfileById(id: Int): Profile? = locked { dao.getById(id) }

    /** The selected profile; an empty one (which the server refuses) when there is none. */
    suspend fun getProfile(): Profile = getSelectedProfile() ?: Profile()

    /** Stores the profile; a selected one becomes the only selected profile. */
    suspend fun updateProfile(profile: Profile) = locked {
        // The flag is cleared first, so the upsert leaves this profile as the only row with
        // selected set to 1.
        if (profile.selected == 1) dao.clearSelected()
        // The returned row id is written back, so a new profile carries its generated id into
        // later cache calls.
        profile.id = dao.upsert(profile).toInt()
    }

    suspend fun saveProfile(profile: Profile) = locked {
        // A profile with no id is ignored, not inserted.
        if (profile.id != null) dao.upsert(profile)
    }

    protected suspend fun <T> readCache(profile: Profile, kind: String, type: Class<T>): T? = locked {
        profile.id?.let { id -> dao.getCache(id, kind)?.let { gson.fromJson(it, type) } }
    }

    /** Stores the reports, keeping the ones stored before that the value lacks (loaders run side by side). */
    protected suspend fun writeCache(profile: Profile, kind: String, value: Any) = locked {
        profile.id?.let { id ->
            val merged = dao.getCache(id, kind)?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
            gson.toJsonTree(value).asJsonObject.entrySet().forEach { (key, report) -> merged.add(key, report) }
            dao.saveCache(ReportCache(id, kind, merged.toString()))
        }
    }

    /**
     * The Mutex is not reentrant: a block that calls another locked method waits on itself
     * forever.
     */
    protected suspend fun <T> locked(block: suspend () -> T): T = KundaliDatabase.lock.withLock { block() }
}
