package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.local.models.Profile

fun setFemaleProfile(viewModel: MatchProfileViewModel, femaleProfile: Profile) {
    // Replaces whatever female profile the view model held with this one.
    viewModel.femaleProfile.value = femaleProfile
}
