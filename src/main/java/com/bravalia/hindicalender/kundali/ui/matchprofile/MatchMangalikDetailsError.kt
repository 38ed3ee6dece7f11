package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails

internal fun showMatchMangalikError(
    viewModel: MatchProfileViewModel,
    response: Either<ErrorModel, MatchMangalikDetails>
) {
    // Call only with a Left response. A Right throws ClassCastException at this cast.
    viewModel.errorLiveData.value = (response as Either.Left).error
}
