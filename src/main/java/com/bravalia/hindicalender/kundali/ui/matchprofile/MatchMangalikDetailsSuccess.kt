package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails

internal fun showMatchMangalikDetails(
    viewModel: MatchProfileViewModel,
    response: Either<ErrorModel, MatchMangalikDetails>
) {
    // Call only with a Right response. A Left throws ClassCastException at this cast.
    viewModel.matchMangalikDetails.value = (response as Either.Right).response
}
