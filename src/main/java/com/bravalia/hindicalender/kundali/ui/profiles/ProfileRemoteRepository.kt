/*
 * Stores, searches, selects and deletes the profiles listed on the profile screens, with every dao
 * call made inside locked. Saving an edited profile or deleting one first drops that profile's
 * cached reports. A new profile takes the id that its upsert returns.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.local.models.Profile

/** The profile list's store: add, edit, search, select and delete profiles. */
class ProfileRemoteRepository : ProfileRepository() {
    suspend fun getAll(): List<Profile> = getAllProfiles()

    suspend fun getAllFiltered(query: String): List<Profile> = locked { dao.search(query) }

    suspend fun getSelected(): Profile? = getSelectedProfile()

    /** Adds the profile (its new id is set on it), or stores the edited one. */
    suspend fun save(profile: Profile, editing: Boolean) {
        // A new profile gets its id from the value upsert returns, as an Int. An edit goes through
        // update, which also drops the profile's cache.
        if (editing) update(profile) else locked { profile.id = dao.upsert(profile).toInt() }
    }

    /** Makes the profile the selected one (storing it first when it is new). */
    suspend fun updateSelected(profile: Profile) {
        profile.selected = 1
        updateProfile(profile)
    }

    /** Stores the edited profile; its cached reports no longer fit and are dropped. */
    suspend fun update(profile: Profile) = locked {
        profile.id?.let { dao.dropCache(it) }
        // clearSelected runs before the upsert, so the selected flag this profile carries is
        // written last.
        if (profile.selected == 1) dao.clearSelected()
        profile.id = dao.upsert(profile).toInt()
    }

    suspend fun delete(profile: Profile) = locked {
        profile.id?.let { dao.dropCache(it) }
        // A profile without an id skips the cache drop and is only passed to delete.
        dao.delete(profile)
    }
}
