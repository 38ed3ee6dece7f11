/*
 * Builds the kundali screens' view models by hand. Each provide function makes a new view model
 * with a new repository, built on what KundaliApiService.create() returns, plus the application
 * instance. Screens hand these functions to KundaliViewModelFactory inside ViewModelProvider, and
 * ViewModelProvider asks the factory only when its store has no view model of that class. Adding a
 * screen means adding a function here that follows the same pattern.
 */
package com.bravalia.hindicalender.kundali.ui

import com.CalendarApplication
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileRepository
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileViewModel
import com.bravalia.hindicalender.kundali.ui.dashboard.KundaliDashBoardRepository
import com.bravalia.hindicalender.kundali.ui.dashboard.KundaliDashBoardViewModel
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.HoroscopeDoshaRepository
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.HoroscopeDoshaViewModel
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileRepository
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileViewModel
import com.bravalia.hindicalender.kundali.ui.profiles.PlaceViewModel
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileRemoteRepository
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileViewModel
import com.bravalia.hindicalender.kundali.ui.suggestion.SuggestionRepository
import com.bravalia.hindicalender.kundali.ui.suggestion.SuggestionViewModel

/** Builds each kundali view model with its repository. */
object KundaliViewModelProvider {
    /**
     * A getter, so the application instance is looked up on every call instead of being captured
     * when this object is first used.
     */
    private val app get() = CalendarApplication.getInstance()

    /**
     * The only view model built without the API service; its repository takes no arguments.
     */
    fun provideProfileViewModel() = ProfileViewModel(ProfileRemoteRepository(), app)

    /**
     * Place search has no repository; the view model calls the API directly.
     */
    fun providePlaceViewModel() = PlaceViewModel(KundaliApiService.create(), app)

    fun provideKundaliDashBoardViewModel() = KundaliDashBoardViewModel(KundaliDashBoardRepository(KundaliApiService.create()), app)

    fun provideAboutProfileViewModel() = AboutProfileViewModel(AboutProfileRepository(KundaliApiService.create()), app)

    fun provideMatchProfileViewModel() = MatchProfileViewModel(MatchProfileRepository(KundaliApiService.create()), app)

    fun provideHoroscopeDoshaViewModel() = HoroscopeDoshaViewModel(HoroscopeDoshaRepository(KundaliApiService.create()), app)

    fun provideSuggestionViewModel() = SuggestionViewModel(SuggestionRepository(KundaliApiService.create()), app)
}
