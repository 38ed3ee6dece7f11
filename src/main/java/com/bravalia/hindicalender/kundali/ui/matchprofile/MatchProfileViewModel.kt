/*
 * Drives the kundali match screens by fetching each kind of compatibility result for a male and
 * female Profile. Each fetch method starts an IO coroutine and asks MatchProfileRepository for one
 * result. A Right value goes into that method's own LiveData, and a Left value goes into the
 * failure LiveData inherited from BaseAndroidViewModel, which all fetches share. Fetches read
 * nothing from the class's state, so they can run in any order and at the same time. Results
 * arrive in whatever order the repository finishes, and a later failure overwrites an earlier one.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is public, so screens holding this ViewModel can reach it directly as well as
 * through the fetch methods.
 */
class MatchProfileViewModel(
    val repository: MatchProfileRepository,
    app: Application
) : BaseAndroidViewModel(app) {

    /**
     * Set only by getPreviousrofiles. Callers pass profiles into the fetch methods themselves, so
     * filling this does not trigger any fetch.
     */
    val maleProfile: MutableLiveData<Profile> by lazy { MutableLiveData<Profile>() }

    val femaleProfile: MutableLiveData<Profile> by lazy { MutableLiveData<Profile>() }

    val mMatchDetailReport: MutableLiveData<MatchDetailReport> by lazy { MutableLiveData<MatchDetailReport>() }

    val mMatchSimpleReport: MutableLiveData<MatchSimpleReport> by lazy { MutableLiveData<MatchSimpleReport>() }

    val mMatchMakingDetails: MutableLiveData<MatchMakingDetails> by lazy { MutableLiveData<MatchMakingDetails>() }

    val mMatchMangalikDetails: MutableLiveData<MatchMangalikDetails> by lazy { MutableLiveData<MatchMangalikDetails>() }

    val mMatchAstroDetails: MutableLiveData<MatchAstroDetails> by lazy { MutableLiveData<MatchAstroDetails>() }

    val mMatchObstraction: MutableLiveData<MatchObstraction> by lazy { MutableLiveData<MatchObstraction>() }

    val mAshtakootDetails: MutableLiveData<AshtakootDetails> by lazy { MutableLiveData<AshtakootDetails>() }

    val mBirthDetails: MutableLiveData<MatchBirthDetails> by lazy { MutableLiveData<MatchBirthDetails>() }

    val mPartnerDetails: MutableLiveData<PartnerDetails> by lazy { MutableLiveData<PartnerDetails>() }

    val mMatchPercentage: MutableLiveData<MatchPercentage> by lazy { MutableLiveData<MatchPercentage>() }

    val mMatchDashKootDetails: MutableLiveData<MatchDashKootDetails> by lazy { MutableLiveData<MatchDashKootDetails>() }

    /**
     * Holds the female result of fetchPapasyam, chosen when isMale is false. secondSamyam returns
     * this same object.
     */
    val mFemalePapaSamyam: MutableLiveData<PapaSamyam> by lazy { MutableLiveData<PapaSamyam>() }

    /**
     * Holds the male result of fetchPapasyam, chosen when isMale is true. firstSamyam returns this
     * same object.
     */
    val mMalePapasyam: MutableLiveData<PapaSamyam> by lazy { MutableLiveData<PapaSamyam>() }


    // The flag selects which partner's result receives the response.
    fun fetchPapasyam(male: Profile?, female: Profile?, isMale: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both profiles go to the repository even though only one LiveData receives the
            // answer. The nullable profiles are passed through unchecked.
            val either = repository.fetchPapasyam(male, female, isMale)
            if (either is Either.Right) {
                if (isMale) {
                    // LiveData.setValue must run on the main thread, so each success and failure
                    // write switches to Dispatchers.Main after the repository call has run on IO.
                    withContext(Dispatchers.Main) {
                        mMalePapasyam.value = either.value
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        mFemalePapaSamyam.value = either.value
                    }
                }
            } else if (either is Either.Left) {
                // Writes to the shared failure LiveData, so an observer of failure cannot tell
                // which fetch produced the error.
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Same pattern as the other fetches: call the repository on IO, then publish a Right value to
     * mMatchDashKootDetails or a Left value to failure on the main thread.
     */
    fun matchDashKootDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchDashKootDetails(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchDashKootDetails.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes the percentage result into mMatchPercentage. fetchMatchPercentage is the alias
     * that calls this.
     */
    fun maatchPercentage(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchMatchPercentage(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchPercentage.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    fun matchBirthDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchBirthDetails(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mBirthDetails.value = either.value
                }
            } else if (either is Either.Left) {
                // Unlike its sibling methods, this sends the failure with postValue. postValue
                // schedules the update for the main thread instead of setting it at once, so an
                // observer sees it after the current main-thread work ends.
                failure.postValue(withContext(Dispatchers.Main) {
                    either.value
                })
            }
        }
    }

    /**
     * Publishes into mAshtakootDetails, which the ashtakootDetails getter returns too.
     */
    fun matchAshtakootDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchAshtakootDetails(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mAshtakootDetails.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchObstraction. An error goes to the same failure LiveData as every other
     * fetch.
     */
    fun matchObstraction(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchObstraction(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchObstraction.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchAstroDetails, which the matchAstroDetails getter also returns.
     */
    fun matchAstroDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchAstroDetails(male, female)

            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchAstroDetails.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchMangalikDetails. The alias fetchMangalik calls this.
     */
    fun matchMangalikDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchMangalikDetails(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchMangalikDetails.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchMakingDetails. The alias fetchMatchMaking calls this.
     */
    fun matchMakingDetails(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchMakingDetails(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchMakingDetails.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchSimpleReport. The alias fetchSimpleReport calls this.
     */
    fun matchSimpleReport(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchSimpleReport(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchSimpleReport.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    /**
     * Publishes into mMatchDetailReport. The alias fetchDetailedReport calls this.
     */
    fun matchDetailedReport(male: Profile, female: Profile) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = repository.fetchDetailedReport(male, female)
            if (either is Either.Right) {
                withContext(Dispatchers.Main) {
                    mMatchDetailReport.value = either.value
                }
            } else if (either is Either.Left) {
                withContext(Dispatchers.Main) {
                    failure.value = either.value
                }
            }
        }
    }

    // Restores the last stored male and female profiles; nothing is loaded without a male profile.
    fun getPreviousrofiles() {
        // Runs on IO because the preference reads and the repository lookups happen inside this
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val maleId: Int = PreferenceUtills.getInstance(CalendarApplication.getContext()).getMaleProfileId()
            val femaleId: Int = PreferenceUtills.getInstance(CalendarApplication.getContext()).getFealeProfileId()
            // Only the male id is checked for -1. With maleId 5 and femaleId -1, the code still
            // looks up id -1 and sets femaleProfile only if that lookup returns non-null.
            if (maleId == -1) return@launch

            val male = repository.getProfileById(maleId)
            val female = repository.getProfileById(femaleId)
            // Each profile is published on its own. A missing male still leaves a found female
            // free to be set, and the reverse holds too.
            if (male != null) {
                withContext(Dispatchers.Main) {
                    maleProfile.value = male
                }
            }
            if (female != null) {
                withContext(Dispatchers.Main) {
                    femaleProfile.value = female
                }
            }
        }
    }

    // The same LiveData and calls under the names that the pages use.
    val birthDetails get() = mBirthDetails
    /**
     * These getters return the same MutableLiveData instances, not copies. A write through the
     * m-prefixed field reaches observers of either name.
     */
    val ashtakootDetails get() = mAshtakootDetails
    val matchAstroDetails get() = mMatchAstroDetails
    val matchDashKootDetails get() = mMatchDashKootDetails
    val matchDetailReport get() = mMatchDetailReport
    val matchSimpleReport get() = mMatchSimpleReport
    val matchMangalikDetails get() = mMatchMangalikDetails
    val matchMakingDetails get() = mMatchMakingDetails
    val matchPercentage get() = mMatchPercentage
    val matchObstraction get() = mMatchObstraction
    val partnerDetails get() = mPartnerDetails
    /**
     * The names map by position: first is the male Papasamyam LiveData and second is the female
     * one.
     */
    val firstSamyam get() = mMalePapasyam
    val secondSamyam get() = mFemalePapaSamyam

    /**
     * Each fetch alias only forwards to the matching method above, so the threading and failure
     * handling stay in one place.
     */
    fun fetchBirthDetails(male: Profile, female: Profile) = matchBirthDetails(male, female)
    fun fetchAstroDetails(male: Profile, female: Profile) = matchAstroDetails(male, female)
    fun fetchAshtakootDetails(male: Profile, female: Profile) = matchAshtakootDetails(male, female)
    fun fetchDashKootDetails(male: Profile, female: Profile) = matchDashKootDetails(male, female)
    fun fetchDetailedReport(male: Profile, female: Profile) = matchDetailedReport(male, female)
    fun fetchSimpleReport(male: Profile, female: Profile) = matchSimpleReport(male, female)
    fun fetchMangalik(male: Profile, female: Profile) = matchMangalikDetails(male, female)
    fun fetchMatchMaking(male: Profile, female: Profile) = matchMakingDetails(male, female)
    /**
     * Forwards to maatchPercentage, the method whose name holds the doubled letter.
     */
    fun fetchMatchPercentage(male: Profile, female: Profile) = maatchPercentage(male, female)
    fun fetchObstraction(male: Profile, female: Profile) = matchObstraction(male, female)
    /**
     * Keeps the isMale flag unchanged, so loadSamyam(m, f, true) fills firstSamyam and false fills
     * secondSamyam.
     */
    fun loadSamyam(male: Profile?, female: Profile?, isMale: Boolean) = fetchPapasyam(male, female, isMale)
    /**
     * Forwards to getPreviousrofiles, so the -1 check on the male id applies here too.
     */
    fun loadPreviousProfiles() = getPreviousrofiles()
    /**
     * The only shown code reading mPartnerDetails is the partnerDetails getter.
     */
    fun loadPartnerDetails(male: Profile, female: Profile) {
        // Runs fetchPartnerDetails in a coroutine tied to viewModelScope, so the work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) { fetchPartnerDetails(male, female) }
    }
}
