package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.local.models.Profile

/**
 * Each invoke() builds a new, empty MutableLiveData; calls never share one instance.
 */
internal object MaleProfileLiveData : () -> MutableLiveData<Profile> {
    override fun invoke() = MutableLiveData<Profile>()
}
