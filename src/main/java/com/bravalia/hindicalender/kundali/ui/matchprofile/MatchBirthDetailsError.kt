package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails
import kotlin.jvm.internal.Ref

/**
 * Returns the error without posting it; response must hold a Left or ClassCastException is thrown.
 */
internal fun matchBirthDetailsError(response: Ref.ObjectRef<Either<ErrorModel, MatchBirthDetails>>): ErrorModel =
    (response.element as Either.Left<ErrorModel>).error
