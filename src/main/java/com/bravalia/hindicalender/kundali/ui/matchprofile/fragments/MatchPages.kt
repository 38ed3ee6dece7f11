/*
 * Helpers for the match pages. getMatchingBundle delegates to
 * BasematchProfileFragment.createArguments, so the bundle keys are defined in one place. The
 * extension getters return the view model's result LiveData as they are.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileViewModel

/** The two profiles of a match page, under the keys BasematchProfileFragment reads. */
fun getMatchingBundle(profile: Profile, partner: Profile): Bundle = BasematchProfileFragment.createArguments(profile, partner)

// The result LiveData under the getter names the pages call.
fun MatchProfileViewModel.getBirthDetails() = birthDetails
fun MatchProfileViewModel.getAshtakootDetails() = ashtakootDetails
fun MatchProfileViewModel.getMatchAstroDetails() = matchAstroDetails
fun MatchProfileViewModel.getMatchDashKootDetails() = matchDashKootDetails
fun MatchProfileViewModel.getMatchDetailReport() = matchDetailReport
fun MatchProfileViewModel.getMatchSimpleReport() = matchSimpleReport
