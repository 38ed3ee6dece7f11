package com.bravalia.hindicalender.kundali.ui

import androidx.appcompat.app.AppCompatActivity

/** The kundali screens' base activity. */
open class KundaliBaseActivity : AppCompatActivity()
