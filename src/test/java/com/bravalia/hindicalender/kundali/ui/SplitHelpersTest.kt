package com.bravalia.hindicalender.kundali.ui

import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.KalaspaDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MangalikRoot
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.kalasarpaDoshaLeftUpdate
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.kalasarpaDoshaRightUpdate
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.mangalikaLocalUpdate
import com.bravalia.hindicalender.kundali.ui.matchprofile.setMalePapasyamResponse
import com.bravalia.hindicalender.kundali.ui.matchprofile.setPapasyamError
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The helpers split out of the match and dosha view models write those view models' LiveData. */
@RunWith(RobolectricTestRunner::class)
class SplitHelpersTest {
    private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

    @Test
    fun theHelpersPublishOnTheViewModels() {
        val match = KundaliViewModelProvider.provideMatchProfileViewModel()
        val samyam = PapaSamyam("Ravi", null, null, null, 1.5)
        val error = ErrorModel(400, "Incomplete birth details")
        setMalePapasyamResponse(match, ref<Either<ErrorModel, PapaSamyam>>(Either.Right(samyam)))
        setPapasyamError(match, ref<Either<ErrorModel, PapaSamyam>>(Either.Left(error)))
        assertSame(samyam, match.firstSamyam.value)
        assertSame(error, match.getError().value)

        val dosha = KundaliViewModelProvider.provideHoroscopeDoshaViewModel()
        val kalasarpa = KalaspaDetails(false, "Anant", null, null)
        val manglik = MangalikRoot(true, 75, null, null)
        kalasarpaDoshaRightUpdate(dosha, ref<Either<ErrorModel, KalaspaDetails>>(Either.Right(kalasarpa)))
        kalasarpaDoshaLeftUpdate(dosha, ref<Either<ErrorModel, KalaspaDetails>>(Either.Left(error)))
        mangalikaLocalUpdate(dosha, ref(HoroscopeDoshaLocal().apply { mangalikRoot = manglik }))
        assertSame(kalasarpa, dosha.kalasarpaDetails.value)
        assertSame(error, dosha.errorLiveData.value)
        assertSame(manglik, dosha.mangalikRoot.value)
    }
}
