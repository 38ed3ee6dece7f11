package com.bravalia.hindicalender.kundali.ui.profiles

import com.bravalia.hindicalender.shop.AddProfileKnowAbout

/** Adds a profile, or edits the one given as the "profile" extra: the know-about form with no "target". */
class AddProfileActivity : AddProfileKnowAbout()
