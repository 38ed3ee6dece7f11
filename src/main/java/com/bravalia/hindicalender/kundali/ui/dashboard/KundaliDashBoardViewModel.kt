/*
 * Loads and updates profiles through KundaliDashBoardRepository and publishes them to the
 * dashboard via two LiveData fields. Each method launches in viewModelScope on Dispatchers.IO for
 * the repository call, then switches to Dispatchers.Main to publish the result.
 */
package com.bravalia.hindicalender.kundali.ui.dashboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KundaliDashBoardViewModel(val repository: KundaliDashBoardRepository,app: Application) : BaseAndroidViewModel(app){

    val profiles = MutableLiveData<List<Profile>>()
    val selectedProfile = MutableLiveData<Profile>()


    fun provideAllProfile()
    {
        viewModelScope.launch(Dispatchers.IO) {
           val profileList = repository.getAllProfiles()

            withContext(Dispatchers.Main)
            {
                profiles.postValue(profileList)
            }


        }
    }

    fun provideSelctedProfile()
    {
        viewModelScope.launch(Dispatchers.IO) {
            val profileSelected = repository.getSelectedProfile()

            withContext(Dispatchers.Main)
            {
                // Setting value directly must happen on the main thread, which the withContext
                // switch guarantees.
                selectedProfile.value = profileSelected
            }


        }
    }

    fun updateFrofile(profile: Profile)
    {
        viewModelScope.launch(Dispatchers.IO) {
            // Marking the profile before saving means the stored profile and the published
            // selectedProfile both have selected = 1.
            profile.selected =1;

            repository.updateProfile(profile)

            withContext(Dispatchers.Main)
            {
                selectedProfile.value = profile
            }


        }
    }
}
