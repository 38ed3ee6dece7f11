package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.local.models.Profile

/**
 * Each call returns a new MutableLiveData that holds no value until set.
 */
object FemaleProfileLiveData: () -> MutableLiveData<Profile> {
    override fun invoke(): MutableLiveData<Profile> {
        return MutableLiveData<Profile>()
    }
}
