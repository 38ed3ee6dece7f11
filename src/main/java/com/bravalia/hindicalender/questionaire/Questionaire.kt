/*
 * Runs a one-screen questionnaire where tapping any of six option rows flips a matching flag in a
 * shared QuestionaireData and swaps that row's radio icon between checked and unchecked. Continue
 * needs at least one flag set; it then logs one analytics event per selected option, turns the
 * data into JSON with Gson, saves it in preferences, opens PersonalData and finishes this screen.
 * Skip logs a single click event and opens PersonalData without saving anything. The back button
 * is ignored here.
 */
package com.bravalia.hindicalender.questionaire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.questionaire.data.QuestionaireData
import com.panchang.gujaraticalender.R
import databinding.ActivityQuestionaireBinding

class Questionaire : AppCompatActivity() {

    /**
     * Holds the six selection flags, all false at the start; the toggles write it, and
     * hasSelection, logSelections and the JSON save read it.
     */
    private val data = QuestionaireData()

    /**
     * Assigned in onCreate before any listener is set, since every toggle reads views through it.
     */
    lateinit var binding: ActivityQuestionaireBinding

    /**
     * Wraps the base context with LocaleHelper before the activity attaches, so resources load
     * through the context that helper returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionaire)
        // Inflates the layout again through data binding and makes it the content view, so binding
        // points at the views actually on screen.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_questionaire
        )
        // Runs only after binding is assigned, because the listeners it sets need the binding's
        // views.
        init()
    }

    /**
     * Overrides without calling super, so pressing back neither closes nor leaves this screen.
     */
    override fun onBackPressed() {
        // Prevent backward navigation
    }

    private fun init() {
        setClickListeners()
    }

    private fun setClickListeners() {
        // Each option row has its own toggle, and each toggle changes only its own flag and icon.
        binding.dailyPanchangOption.setOnClickListener { toggleDailyPanchang(this,it) }
        binding.horoscopeOption.setOnClickListener { toggleHoroscope(this,it) }
        binding.kundaliOption.setOnClickListener { toggleKundali(this,it) }
        binding.bhajanAndMantrasOption.setOnClickListener { toggleBhajanAndMantras(this,it) }
        binding.festivalsAndHolidaysOption.setOnClickListener { toggleFestivalsAndHolidays(this,it) }
        binding.muhuratOption.setOnClickListener { toggleMuhurat(this,it) }

        binding.continueButton.setOnClickListener { onContinueClicked(this, it) }
        binding.skipButton.setOnClickListener { onSkipClicked(this,it) }
    }

    /**
     * Flips one flag and its icon: false becomes true with the checked icon, and a second tap sets
     * it back to false with the unchecked icon. The `!!` cannot fail here, because the flags start
     * false and are only ever set to true or false.
     */
    private fun toggleDailyPanchang(
        context: Context,
        view: View,
    ) {
        if (!data.dailyPanchang!!) {
            data.dailyPanchang = true
            binding.dailyPanchangRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.dailyPanchang!!){
            data.dailyPanchang = false
            binding.dailyPanchangRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    /**
     * Same flip as toggleDailyPanchang, applied to the horoscope flag and radio icon.
     */
    private fun toggleHoroscope(
        context: Context,
        view: View,
    ) {
        if (!data.horoscope!!) {
            data.horoscope = true
            binding.horoscopeRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.horoscope!!){
            data.horoscope = false
            binding.horoscopeRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    private fun toggleKundali(
        context: Context,
        view: View,
    ) {
        if (!data.kundali!!) {
            data.kundali = true
            binding.kundaliRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.kundali!!){
            data.kundali = false
            binding.kundaliRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    private fun toggleBhajanAndMantras(
        context: Context,
        view: View,
    ) {
        if (!data.bhajanAndMantras!!) {
            data.bhajanAndMantras = true
            binding.bhajanAndMantrasRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.bhajanAndMantras!!){
            data.bhajanAndMantras = false
            binding.bhajanAndMantrasRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    private fun toggleFestivalsAndHolidays(
        context: Context,
        view: View,
    ) {
        if (!data.festivalsAndHolidays!!) {
            data.festivalsAndHolidays = true
            binding.festivalsAndHolidaysRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.festivalsAndHolidays!!){
            data.festivalsAndHolidays = false
            binding.festivalsAndHolidaysRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    private fun toggleMuhurat(
        context: Context,
        view: View,
    ) {
        if (!data.muhurat!!) {
            data.muhurat = true
            binding.muhuratRadio.setImageResource(R.drawable.ic_radio_checked)
        } else if(data.muhurat!!){
            data.muhurat = false
            binding.muhuratRadio.setImageResource(R.drawable.ic_radio_unchecked)
        }
    }

    /**
     * Saves the choices and moves on only when at least one option is selected; otherwise it shows
     * a toast and stays on this screen.
     */
    private fun onContinueClicked(
        context: Context,
        view: View,
    ) {
        if (hasSelection()) {
            logSelections()
            // Gson writes each field under its own name, for example
            // {"dailyPanchang":true,"horoscope":false,...}.
            val json = Gson().toJson(data)
            PreferenceUtills.getInstance(context).questionaireData = json
            context.startActivity(Intent(context, PersonalData::class.java))
            // Removes this activity from the back stack, so going back from PersonalData does not
            // return here.
            finish()
        } else {
            Toast.makeText(context, "Select options to continue", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSkipClicked(
        context: Context,
        view: View,
    ) {
        // Skipping does not write questionaireData, so any value already stored stays unchanged.
        Analytics.getInstance().logClick(
            1,
            "fa_question1_skip"
        )
        context.startActivity(Intent(context, PersonalData::class.java))
        finish()
    }

    /**
     * Returns true at the first flag that equals true; the `== true` checks treat null the same as
     * false.
     */
    private fun hasSelection(): Boolean {
        return when {
            data.dailyPanchang == true -> true
            data.horoscope == true -> true
            data.kundali == true -> true
            data.bhajanAndMantras == true -> true
            data.festivalsAndHolidays == true -> true
            data.muhurat == true -> true
            else -> false
        }
    }

    /**
     * Each flag is checked on its own, so two selected options produce two logClick calls.
     */
    private fun logSelections() {
        if (data.dailyPanchang == true) Analytics.getInstance().logClick(
            1,
            "fa_questionire_panchang"
        )
        if (data.horoscope == true) Analytics.getInstance().logClick(
            1,
            "fa_questionire_horoscope"
        )
        if (data.kundali == true) Analytics.getInstance().logClick(
            1,
            " fa_questionire_kundali"
        )
        if (data.bhajanAndMantras == true) Analytics.getInstance().logClick(
            1,
            "fa_questionire_music"
        )
        if (data.festivalsAndHolidays == true) Analytics.getInstance().logClick(
            1,
            " fa_questionire_holidays"
        )
        if (data.muhurat == true) Analytics.getInstance().logClick(
            1,
            "fa_questionire_muhurat"
        )
    }
}
