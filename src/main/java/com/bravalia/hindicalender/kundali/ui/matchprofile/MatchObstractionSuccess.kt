package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction

internal fun showMatchObstraction(
    viewModel: MatchProfileViewModel,
    response: Either<ErrorModel, MatchObstraction>
) {
    // Call only with a Right response. A Left throws ClassCastException at this cast.
    viewModel.matchObstraction.value = (response as Either.Right).response
}
