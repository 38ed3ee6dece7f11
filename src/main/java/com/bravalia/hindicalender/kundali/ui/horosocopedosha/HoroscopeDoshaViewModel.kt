/*
 * Loads five kinds of dosha data for the active profile and hands them to the UI through LiveData.
 * Each loader runs in a coroutine on the IO dispatcher. It reads the active profile and that
 * profile's local dosha record, then either publishes the part already cached or fetches it from
 * the repository, merges it into the record and saves it. Results and errors are switched to the
 * main thread before they are set. The loaders are independent and can be called in any order, and
 * each writes only its own field of the shared record.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.KalaspaDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MangalikRoot
import com.bravalia.hindicalender.kundali.data.network.models.response.PitraDosha
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshastiLifeDetailsBase
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshasticurrentDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository supplies the active profile, the per-profile cache and the network fetches, while
 * the Application is passed on to the base class.
 */
class HoroscopeDoshaViewModel(
    val repository: HoroscopeDoshaRepository,
    app: Application
) : BaseAndroidViewModel(app) {

    /**
     * One LiveData per dosha, filled only by its matching loader below; a failed fetch goes to the
     * error LiveData instead.
     */
    val kalasarpaDetails = MutableLiveData<KalaspaDetails>()
    val mangalikRoot = MutableLiveData<MangalikRoot>()
    val sandeshastiCurrentDetails = MutableLiveData<SandeshasticurrentDetails>()
    val sandeshastiLifeDetails = MutableLiveData<SandeshastiLifeDetailsBase>()
    val pitraDosha = MutableLiveData<PitraDosha>()

    // Each loader shows the cached dosha of the active profile if present,
    // otherwise fetches it, stores it in the local cache and publishes it.
    fun loadKalasarpaDosha() {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared and nothing is posted after that.
        viewModelScope.launch(Dispatchers.IO) {
            // The profile is read again on every call, so a profile switched between calls gets
            // its own data.
            val profile = repository.activeProfile()
            val local = repository.getDoshaLocal(profile)
            // Only a non-null field counts as cached, so a record that exists but lacks this dosha
            // still leads to a fetch.
            if (local?.kalasarpaDetails != null) {
                // LiveData.value may only be set on the main thread, which is why each publish
                // switches context.
                withContext(Dispatchers.Main) { kalasarpaDetails.value = local.kalasarpaDetails }
            } else {
                val result = repository.fetchKalasarpaDetails(profile)
                if (result is Either.Right) {
                    // An existing record is updated in place and saved whole, which keeps its
                    // other doshas. For example, a record holding only mangalikRoot is saved
                    // holding both mangalikRoot and kalasarpaDetails after this fetch.
                    local?.kalasarpaDetails = result.response
                    // When no record exists yet, a new one holding only this dosha is saved.
                    repository.saveDoshaLocal(profile, local ?: HoroscopeDoshaLocal().apply { kalasarpaDetails = result.response })
                    // The response is saved before it is published, so a repeat call made after
                    // this point reads it from the cache.
                    withContext(Dispatchers.Main) { kalasarpaDetails.value = result.response }
                } else if (result is Either.Left) {
                    // A failed fetch goes to the error LiveData, and nothing is cached, so the next
                    // call fetches again.
                    withContext(Dispatchers.Main) { errorLiveData.value = result.error }
                }
            }
        }
    }

    fun loadMangalikaDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.activeProfile()
            val local = repository.getDoshaLocal(profile)
            if (local?.mangalikRoot != null) {
                withContext(Dispatchers.Main) { mangalikRoot.value = local.mangalikRoot }
            } else {
                val result = repository.fetchMangalikRoot(profile)
                if (result is Either.Right) {
                    // This is the same merge as in the kalasarpa loader, written through a local
                    // variable: reuse the cached record if there is one, otherwise start an empty
                    // record.
                    val record = local ?: HoroscopeDoshaLocal()
                    record.mangalikRoot = result.response
                    repository.saveDoshaLocal(profile, record)
                    withContext(Dispatchers.Main) { mangalikRoot.value = result.response }
                } else if (result is Either.Left) {
                    // As in the kalasarpa loader, a failure leaves the cache unchanged, so the
                    // next call tries the network again.
                    withContext(Dispatchers.Main) { errorLiveData.value = result.error }
                }
            }
        }
    }

    fun loadPitraDoshaDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.activeProfile()
            val local = repository.getDoshaLocal(profile)
            // The record stores this dosha under the field pitradosha.
            if (local?.pitradosha != null) {
                withContext(Dispatchers.Main) { pitraDosha.value = local.pitradosha }
            } else {
                val result = repository.fetchPitraDosha(profile)
                if (result is Either.Right) {
                    val record = local ?: HoroscopeDoshaLocal()
                    record.pitradosha = result.response
                    repository.saveDoshaLocal(profile, record)
                    withContext(Dispatchers.Main) { pitraDosha.value = result.response }
                } else if (result is Either.Left) {
                    withContext(Dispatchers.Main) { errorLiveData.value = result.error }
                }
            }
        }
    }

    fun loadSadehsatLifeStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.activeProfile()
            val local = repository.getDoshaLocal(profile)
            // Life-long and current sadhesati data sit in separate record fields, so each is
            // cached and fetched on its own.
            if (local?.sandeshastiLifeDetailsBase != null) {
                withContext(Dispatchers.Main) { sandeshastiLifeDetails.value = local.sandeshastiLifeDetailsBase }
            } else {
                val result = repository.fetchSandeshastiLifeDetails(profile)
                if (result is Either.Right) {
                    val record = local ?: HoroscopeDoshaLocal()
                    record.sandeshastiLifeDetailsBase = result.response
                    repository.saveDoshaLocal(profile, record)
                    withContext(Dispatchers.Main) { sandeshastiLifeDetails.value = result.response }
                } else if (result is Either.Left) {
                    withContext(Dispatchers.Main) { errorLiveData.value = result.error }
                }
            }
        }
    }

    fun loadSadehsatiCurrentStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.activeProfile()
            val local = repository.getDoshaLocal(profile)
            // A cached life-long record does not satisfy this check, because only
            // sandeshasticurrentDetails is tested here.
            if (local?.sandeshasticurrentDetails != null) {
                withContext(Dispatchers.Main) { sandeshastiCurrentDetails.value = local.sandeshasticurrentDetails }
            } else {
                val result = repository.fetchSandeshastiCurrentDetails(profile)
                if (result is Either.Right) {
                    val record = local ?: HoroscopeDoshaLocal()
                    record.sandeshasticurrentDetails = result.response
                    repository.saveDoshaLocal(profile, record)
                    withContext(Dispatchers.Main) { sandeshastiCurrentDetails.value = result.response }
                } else if (result is Either.Left) {
                    withContext(Dispatchers.Main) { errorLiveData.value = result.error }
                }
            }
        }
    }

    // The same LiveData and loader under the names that the sadhesati page uses.
    fun getDetails() = sandeshastiLifeDetails
    /**
     * This returns nothing useful itself; the loaded data arrives through the LiveData returned by
     * getDetails.
     */
    fun loadDetails() = loadSadehsatLifeStatus()
}
