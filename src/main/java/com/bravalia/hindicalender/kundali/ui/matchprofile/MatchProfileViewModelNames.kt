/*
 * Extension getters that return the view model's chosen male and female profiles unchanged.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

/** The chosen profiles under the getter names ChooseProfilesFragment calls. */
fun MatchProfileViewModel.getMaleProfile() = maleProfile

fun MatchProfileViewModel.getFemaleProfile() = femaleProfile
