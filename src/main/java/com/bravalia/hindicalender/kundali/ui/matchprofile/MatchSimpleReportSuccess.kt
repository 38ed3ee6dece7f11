package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport

internal fun showMatchSimpleReport(
    viewModel: MatchProfileViewModel,
    response: Either<ErrorModel, MatchSimpleReport>
) {
    // Call only with a Right response. A Left throws ClassCastException at this cast.
    viewModel.matchSimpleReport.value = (response as Either.Right).response
}
