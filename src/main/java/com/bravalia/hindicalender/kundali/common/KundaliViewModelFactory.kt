/*
 * Returns whatever the creator builds, whichever class is asked for, under an unchecked cast to T.
 */
package com.bravalia.hindicalender.kundali.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a view model through the given creator. */
class KundaliViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
