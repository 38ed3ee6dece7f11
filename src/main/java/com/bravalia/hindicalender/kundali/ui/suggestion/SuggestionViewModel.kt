/*
 * Loads four kinds of remedy suggestions (gem, puja, rudraksha, sadhesati) for the current profile
 * and publishes each through its own LiveData. Every loader follows the same path on the IO
 * dispatcher. It reads the profile and that profile's stored PoojaSuggestionsLocal record. If the
 * matching field is already set, it publishes that value. Otherwise it fetches from the
 * repository, writes the result into the record, saves it and publishes it. A failed fetch
 * publishes its error to the error LiveData inherited from BaseAndroidViewModel, and all LiveData
 * writes switch to the main thread first.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.PoojaSuggestionsLocal
import com.bravalia.hindicalender.kundali.data.network.models.response.BasicGemDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.PoojaSuggesion
import com.bravalia.hindicalender.kundali.data.network.models.response.RudhrakshaSuggestion
import com.bravalia.hindicalender.kundali.data.network.models.response.SadhesatiSuggestion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuggestionViewModel(
    private val repository: SuggestionRepository,
    app: Application
) :
    BaseAndroidViewModel(app) {
    /**
     * Set in init from the persisted locale, so it is always initialized once construction
     * finishes.
     */
    lateinit var language: String
    val pujaSuggestion: MutableLiveData<PoojaSuggesion> by lazy {
        MutableLiveData<PoojaSuggesion>()
    }

    fun getBasicGemDetails(): MutableLiveData<BasicGemDetails> = basicGemDetails
    /**
     * The getter is renamed for the JVM because a generated getBasicGemDetails() would otherwise
     * share its signature with the public function declared just above.
     */
    @get:JvmName("basicGemDetailsField") private val basicGemDetails by lazy { MutableLiveData<BasicGemDetails>() }

    fun getBasicRudhrakshaSuggestion(): MutableLiveData<RudhrakshaSuggestion> =
        basicRudhrakshaSuggestion
    /**
     * Renamed for the JVM for the same reason as basicGemDetails: to avoid a clash with
     * getBasicRudhrakshaSuggestion().
     */
    @get:JvmName("basicRudhrakshaSuggestionField") private val basicRudhrakshaSuggestion by lazy { MutableLiveData<RudhrakshaSuggestion>() }

    /**
     * Created on first access and exposed only through getSadhesatiDetails at the end of the
     * class.
     */
    private val sandeshatiDetails by lazy { MutableLiveData<SadhesatiSuggestion>() }

    init {
        language = LocaleHelper.getPersistedData(app)
    }

    fun getGemSuggestion() {
        // Repository reads and writes run on IO. Each publish below switches to Main, since
        // LiveData.setValue must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            // Null when nothing is stored for this profile yet, which counts as a cache miss for
            // every suggestion kind.
            val localSuggestions = repository.getLocalSuggestions(profile)
            val cachedEntity = localSuggestions?.gemSuggestion
            // A cached value short-circuits the network call, so once a gem suggestion is stored
            // this method never refreshes it.
            if (cachedEntity != null) {
                withContext(Dispatchers.Main) {
                    Log.d("from cache", "gem details")
                    getBasicGemDetails().setValue(cachedEntity)
                }
            } else {
                when (val response = repository.fetchGemSuggestion(profile)) {
                    is Either.Right -> {
                        // Reusing the existing record keeps the other suggestion kinds already
                        // cached in it. For example, if the record holds only a puja suggestion,
                        // the saved record then holds both puja and gem. The also block fills only
                        // a freshly created record, so the next line assigns again to cover the
                        // reused one.
                        val poojaEntity = localSuggestions ?: PoojaSuggestionsLocal().also {
                            it.gemSuggestion = response.response
                        }
                        poojaEntity.gemSuggestion = response.response
                        repository.savePoojaSuggestions(profile, poojaEntity)
                        withContext(Dispatchers.Main) {
                            getBasicGemDetails().setValue(response.response)
                        }
                    }
                    is Either.Left -> withContext(Dispatchers.Main) {
                        getErrorLiveData().setValue(
                            response.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Same cache-then-fetch path as getGemSuggestion, but it uses the poojaSuggestions field of
     * the stored record and publishes to pujaSuggestion.
     */
    fun getPujaSuggestion() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            val localSuggestions = repository.getLocalSuggestions(profile)
            val cachedEntity = localSuggestions?.poojaSuggestions
            if (cachedEntity != null) {
                withContext(Dispatchers.Main) {
                    pujaSuggestion.setValue(cachedEntity)
                }
            } else {
                when (val response = repository.fetchPoojaSuggestion(profile)) {
                    is Either.Right -> {
                        // As in the gem path, an existing record is reused so its other cached
                        // fields survive the save.
                        val poojaEntity = localSuggestions ?: PoojaSuggestionsLocal().also {
                            it.poojaSuggestions = response.response
                        }
                        poojaEntity.poojaSuggestions = response.response
                        repository.savePoojaSuggestions(profile, poojaEntity)
                        withContext(Dispatchers.Main) {
                            pujaSuggestion.setValue(response.response)
                        }
                    }
                    is Either.Left -> withContext(Dispatchers.Main) {
                        getErrorLiveData().setValue(
                            response.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the same repository instance this view model uses for all its loads and saves.
     */
    fun getRepository() = repository

    /**
     * Same cache-then-fetch path as getGemSuggestion, keyed on rudhrakshaSuggestion. After a
     * successful fetch it also saves the profile.
     */
    fun getRudrakhsiSuggestion() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            val localSuggestions = repository.getLocalSuggestions(profile)
            val cachedEntity = localSuggestions?.rudhrakshaSuggestion
            if (cachedEntity != null) {
                withContext(Dispatchers.Main) {
                    getBasicRudhrakshaSuggestion().setValue(cachedEntity)
                }
            } else {
                when (val response = repository.fetchRudrakshaSuggestion(profile)) {
                    is Either.Right -> {
                        val poojaEntity = localSuggestions ?: PoojaSuggestionsLocal().also {
                            it.rudhrakshaSuggestion = response.response
                        }
                        poojaEntity.rudhrakshaSuggestion = response.response
                        repository.savePoojaSuggestions(profile, poojaEntity)
                        // Runs after the suggestions record has been saved and before the result
                        // is published.
                        repository.saveProfile(profile)
                        withContext(Dispatchers.Main) {
                            getBasicRudhrakshaSuggestion().setValue(response.response)
                        }
                    }
                    is Either.Left -> withContext(Dispatchers.Main) {
                        getErrorLiveData().setValue(
                            response.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Same path as getRudrakhsiSuggestion, keyed on sadhesatiSuggestion, including the extra
     * saveProfile call after a successful fetch.
     */
    fun getSadhesatiSuggestion() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getProfile()
            val localSuggestions = repository.getLocalSuggestions(profile)
            val cachedEntity = localSuggestions?.sadhesatiSuggestion
            if (cachedEntity != null) {
                withContext(Dispatchers.Main) {
                    getSadhesatiDetails().setValue(cachedEntity)
                }
            } else {
                when (val response = repository.fetchSadhesatiSuggestion(profile)) {
                    is Either.Right -> {
                        val poojaEntity = localSuggestions ?: PoojaSuggestionsLocal().also {
                            it.sadhesatiSuggestion = response.response
                        }
                        poojaEntity.sadhesatiSuggestion = response.response
                        repository.savePoojaSuggestions(profile, poojaEntity)
                        repository.saveProfile(profile)
                        withContext(Dispatchers.Main) {
                            getSadhesatiDetails().setValue(response.response)
                        }
                    }
                    is Either.Left -> withContext(Dispatchers.Main) {
                        getErrorLiveData().setValue(
                            response.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Public accessor for the private sadhesati LiveData; it returns the same instance on every
     * call, so observers attached earlier receive later updates.
     */
    fun getSadhesatiDetails(): MutableLiveData<SadhesatiSuggestion> = sandeshatiDetails
}
