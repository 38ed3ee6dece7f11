/*
 * Serves profile data to the UI. Most actions launch a coroutine on viewModelScope with
 * Dispatchers.IO, call ProfileRemoteRepository, then publish the result to the profiles or
 * selectedProfile LiveData on the main thread. The two suspend providers hand results straight to
 * the caller instead. saveUser reads the editing flag when it runs.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.Profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(val repository: ProfileRemoteRepository, application: Application) : BaseAndroidViewModel(application) {
    val selectedProfile = MutableLiveData<Profile>()
    val profiles = MutableLiveData<List<Profile>>()
    /**
     * saveUser reads this inside its coroutine, so the value at the moment the coroutine runs is
     * used, not the value at call time.
     */
    var editing = false

    // AddProfileKnowAbout reports a loaded profile; nothing here needs it.
    @Suppress("UNUSED_PARAMETER")
    fun setProfileLoaded(loaded: Boolean) {}

    fun deleteProfile(profile: Profile){
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(profile)
            // getAll runs only after delete returns in the same coroutine, so the published list
            // no longer holds the deleted profile.
            val profiles = repository.getAll()
            withContext(Dispatchers.Main){
                // The qualifier is needed because the local val profiles shadows the LiveData
                // field.
                this@ProfileViewModel.profiles.value = profiles
            }
        }
    }
    suspend fun provideAllProfileFiltered(query:String) :List<Profile> {
        return repository.getAllFiltered(query)
    }
    suspend fun provideAllProfile() :List<Profile> {
        return repository.getAll()
    }
    fun provideAllProfileSynchronously() {
        viewModelScope.launch(Dispatchers.IO) {
            val profiles = repository.getAll()
            withContext(Dispatchers.Main) {
                // postValue hands the list to the main thread for delivery to observers.
                this@ProfileViewModel.profiles.postValue(profiles)
            }
        }
    }

    fun provideSelectedProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getSelected()
            withContext(Dispatchers.Main) {
                this@ProfileViewModel.selectedProfile.value =profile
            }
        }
    }

    fun saveUser(profile: Profile){
        viewModelScope.launch(Dispatchers.IO) {
            repository.save(profile,this@ProfileViewModel.editing)
        }
    }
    fun markProfileSelected(profile: Profile){
        viewModelScope.launch(Dispatchers.IO) {
            // This changes the caller's own Profile object, and that same object is then published
            // to selectedProfile.
            profile.selected = 1
            repository.updateSelected(profile)
            withContext(Dispatchers.Main){
                selectedProfile.value = profile
            }
        }
    }
    fun updateProfile(profile: Profile){
        viewModelScope.launch(Dispatchers.IO) {
            // Neither LiveData is refreshed here, so observers see the change only after a later
            // reload such as provideAllProfileSynchronously.
            repository.update(profile)
        }
    }
    suspend fun updateSelectedProfile(profile: Profile){
        // This returns as soon as the job is launched, and the job belongs to GlobalScope rather
        // than viewModelScope, so clearing the ViewModel does not cancel it.
        GlobalScope.launch {
            // Dispatchers.IO is only the receiver here; the update runs on GlobalScope's own dispatcher
            with(Dispatchers.IO) {
                repository.updateSelected(profile)
            }
        }
    }


}
