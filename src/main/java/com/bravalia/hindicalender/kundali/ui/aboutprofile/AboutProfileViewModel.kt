/*
 * Supplies an about-profile screen with an ascendant report and a numerology table, both loaded
 * through the same cache-then-network path. Each loader runs on the IO dispatcher, reads the
 * profile and its stored AboutProfileLocal, and publishes the cached section if present. Otherwise
 * it fetches from the repository, writes the result into the stored record (creating one if
 * absent) and saves it. Results go to their own LiveData and failures to the base class's error
 * LiveData, always set on the main dispatcher.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutProfileViewModel(
    val repository: AboutProfileRepository,
    app: Application
) : BaseAndroidViewModel(app) {
    /**
     * Created on first access, so the getter and both loaders share one instance.
     */
    private val mAsceDetails by lazy {
        MutableLiveData<AscDataModel>()
    }

    fun getAscDetails(): MutableLiveData<AscDataModel> {
        return mAsceDetails
    }

    private val mNumericDataModel by lazy {
        MutableLiveData<NumeroTable>()
    }

    fun getNumericTableLiveData(): MutableLiveData<NumeroTable> {
        return mNumericDataModel
    }

    fun getAscReport() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            // Fetching about profile report
            // Ascendant report
            val aboutProfileLocal = repository.getAboutProfile(profile)
            // A cached ascendant skips the network call; return@launch ends only this coroutine.
            aboutProfileLocal?.ascendant?.let {
                // LiveData.value must be set on the main thread, hence the switch from IO.
                withContext(Dispatchers.Main) {
                    getAscDetails().value = aboutProfileLocal?.ascendant
                }
                return@launch
            }

            when (val response = repository.fetchAscReport(profile)) {
                is Either.Right -> {
                    // Starts from the stored record when one exists, so any cached numeroTable
                    // goes along in the save below.
                    val local: AboutProfileLocal = aboutProfileLocal ?: AboutProfileLocal()
                    local.ascendant = response.response
                    repository.saveAboutProfile(profile, local)
                    withContext(Dispatchers.Main) {
                        getAscDetails().value = response.response
                    }
                }
                is Either.Left -> {
                    withContext(Dispatchers.Main) {
                        // On failure only the error LiveData changes; the ascendant LiveData keeps
                        // its previous value.
                        getErrorLiveData().value = response.error
                    }
                }
            }
        }
    }

    fun getNumericTable() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            val aboutProfileLocal = repository.getAboutProfile(profile)
            // Same cache check as the ascendant loader, keyed on numeroTable instead.
            aboutProfileLocal?.numeroTable?.let {
                withContext(Dispatchers.Main) {
                    getNumericTableLiveData().value = aboutProfileLocal?.numeroTable
                }
                return@launch
            }
            // Numeric table
            when (val response = repository.fetchNumericTable(profile)) {
                is Either.Right -> {
                    // Reusing the stored record carries any cached ascendant into the save below.
                    val local = aboutProfileLocal ?: AboutProfileLocal()
                    local.numeroTable = response.response
                    repository.saveAboutProfile(profile, local)
                    withContext(Dispatchers.Main) {
                        getNumericTableLiveData().value = response.response
                    }
                }
                is Either.Left -> {
                    withContext(Dispatchers.Main) {
                        getErrorLiveData().value = response.error
                    }
                }
            }
        }
    }
}
