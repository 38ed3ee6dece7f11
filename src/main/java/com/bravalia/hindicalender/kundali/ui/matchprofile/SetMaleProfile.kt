package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.local.models.Profile

fun setMaleProfile(viewModel: MatchProfileViewModel, profile: Profile) {
    // Overwrites any male profile that was set on the view model before.
    viewModel.maleProfile.value = profile
}
