/*
 * Implemented by the host; the chooser passes the male profile first and the female profile
 * second.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.local.models.Profile

/** The host that starts a match once both profiles are chosen. */
interface MatchProfileListener {
    fun onMatchProfilesSelected(maleProfile: Profile, femaleProfile: Profile)
}
