/*
 * Runs a questionnaire screen that collects a name, a religion and a star sign, saves them as JSON
 * in preferences and then opens the home screen. onCreate builds the binding, then wires the
 * religion spinner and the buttons. The star sign button opens RashiListActivity for a result, and
 * onActivityResult reads the chosen sign index back from PreferenceUtills. The shared personalData
 * object gets its religion from the spinner, its rashi from the result handler and its name on
 * save. isInputValid gates the save, while Skip only marks the questionnaire done.
 */
package com.bravalia.hindicalender.questionaire

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.home.HomeActivity
import com.bravalia.hindicalender.horoscope.RashiListActivity
import com.bravalia.hindicalender.questionaire.data.PersonalDataClass
import com.panchang.gujaraticalender.R
import databinding.ActivityPersonalDataBinding

class PersonalData : AppCompatActivity(){
    /**
     * Assigned in onCreate; any use before that throws because it is lateinit.
     */
    lateinit var binding: ActivityPersonalDataBinding

    /**
     * The setter is private, so only this activity fills it. Gson serializes it when the user
     * saves.
     */
    var personalData = PersonalDataClass()
        private set
    /**
     * Filled once per activity instance from the india_top_places string array.
     */
    private val places = ArrayList<String>()
    private var cityList: ArrayList<String> = ArrayList()


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_data)
        // DataBindingUtil sets the layout and returns the binding whose views the helpers below
        // use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_data)

        // Both setupReligionSpinner and bindClickListeners read binding, so they must run after
        // the assignment above.
        setupReligionSpinner()
        bindClickListeners()
        loadTopPlaces()
    }

    /** Checks personal data is entered and valid */
    private fun isInputValid(): Boolean = if (binding.txtName.text.isEmpty() || personalData.rashi == null) {
        // The name is checked before the rashi, so when both are missing only the name message
        // appears. A name made only of spaces is not empty and passes.
        Toast.makeText(this, when {
            binding.txtName.text.isEmpty() -> "Please enter name"
            personalData.rashi == null -> "Please select star sign"
            else -> "Please select city"
        }, Toast.LENGTH_SHORT).show()
        false
    } else {
        true
    }

    /** Returns the rashi name using preferences */
    private fun getRashiName(context: Context): String {
        // Indexes of 12 or more fall back to 0. Negative values pass through to the else branch.
        // So 13 gives mesham, and so does -1.
        val sign = if (PreferenceUtills.getInstance(context).userZodaicSign < 12) PreferenceUtills.getInstance(context).userZodaicSign else 0

        // Indexes 0 to 11 map to the twelve sign strings in order.
        return  when (sign) {
            0 -> this.getString(R.string.mesham)
            1 -> this.getString(R.string.rishabam)
            2 -> this.getString(R.string.midhunam)
            3 -> this.getString(R.string.kadagam)
            4 -> this.getString(R.string.simmam)
            5 -> this.getString(R.string.kanni)
            6 -> this.getString(R.string.thulaam)
            7 -> this.getString(R.string.viruchigam)
            8 -> this.getString(R.string.dhanusu)
            9 -> this.getString(R.string.magaram)
            10 -> this.getString(R.string.kumbam)
            11 -> this.getString(R.string.meenam)
            else -> this.getString(R.string.mesham)
        }

    }

    @SuppressLint("CommitPrefEdits")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every request and result code, including a cancel. The label reflects whatever
        // index preferences hold, not anything in data.
        binding.txtRashi.text = getRashiName(this)
        binding.txtRashi.setTextColor(ContextCompat.getColor(this, R.color.secondary_black))
        // A non-null rashi is what lets isInputValid pass its star sign check.
        personalData.rashi = getRashiName(this)
    }

    /** Load the top places in the list */
    private fun loadTopPlaces() {
        places.addAll(resources.getStringArray(R.array.india_top_places))

    }

    /** Bind click listeners */
    private fun bindClickListeners() {
        with(binding) {
            // Skip marks the questionnaire done without storing any personal data.
            btnSkip.setOnClickListener {
                Analytics.getInstance().logClick(1, "fa_question2_skip")
               PreferenceUtills.getInstance(this@PersonalData).setIsQuestionaireDone(true)
                val intent = Intent(this@PersonalData, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // finish() keeps this screen out of the back stack behind home. startActivity
                // still runs because finish only schedules destruction.
                this@PersonalData.finish()
                startActivity(intent)
            }

            btnSave.setOnClickListener {
                if (isInputValid()) {
                    personalData.name = binding.txtName.text.toString()
                    // The rashi is re-read from preferences rather than taken from the label.
                    personalData.rashi = getRashiName(this@PersonalData)
                    // Religion stays null while the spinner shows its placeholder, so no property
                    // is sent then.
                    if(personalData.religion!=null){
                        Analytics.getInstance().setUserProperty("religion",  personalData.religion)
                    }
                    if(personalData.city!=null){
                        Analytics.getInstance().setUserProperty("city", personalData.city)
                    }

                    // The JSON is stored before the done flag is set, so the flag is only set
                    // after the data is saved.
                    val json: String = Gson().toJson(personalData)
                    PreferenceUtills.getInstance(this@PersonalData).setPersonalData(json)
                    PreferenceUtills.getInstance(this@PersonalData).setIsQuestionaireDone(true)

                    val intent = Intent(this@PersonalData, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    this@PersonalData.finish()
                    startActivity(intent)
                }
            }

            btnRashi.setOnClickListener {
                val intent = Intent(this@PersonalData, RashiListActivity::class.java)
                // onActivityResult does not check the request code 101.
                startActivityForResult(intent, 101)
            }
        }

    }



    // Setup religion spinner
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun setupReligionSpinner() {

        var religions: MutableList<String> = mutableListOf(
            this.getString(R.string.Hindu),
            this.getString(R.string.Muslim),
            this.getString(R.string.Christian),
            this.getString(R.string.Sikh),
            this.getString(R.string.Buddhist),
            this.getString(R.string.Jain)
        )
        // Putting the placeholder at index 0 makes spinner positions 1 to 6 match the religion
        // strings.
        religions.add(0, getString(R.string.religion))

        val adapter = object : ArrayAdapter<String>(this,
            R.layout.kundali_pdf_spinner_item,
            religions){
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // ArrayAdapter built with only a layout resource needs that layout to be a
                // TextView, which makes this cast hold.
                val view = super.getDropDownView(position, convertView, parent) as TextView
                view.setTypeface(view.typeface, Typeface.BOLD)
                // Real choices get a tinted background and black text, and the placeholder row
                // gets light grey text.
                if (position != 0) {
                    view.background = ColorDrawable(Color.parseColor("#fdf1f1"))
                    view.setTextColor(Color.parseColor("#000000")) // non-grey text

                }
                if (position == 0) {
                    view.setTextColor(Color.LTGRAY) // grey text
                }
                return view
            }

            // Disabling position 0 stops the placeholder being picked from the dropdown, though
            // the spinner still starts on it.
            override fun isEnabled(position: Int): Boolean {
                return if (position == 0) false
                else super.isEnabled(position)
            }
        }

        binding.spinnerReligion.adapter = adapter
        binding.spinnerReligion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // This also fires for the initial position 0, which greys the text and leaves religion
            // unset. Choosing position 2, for example, stores religions[2], the Muslim string.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, choice: Int, id: Long) {

                // When view is null, both the colour change and the religion assignment are
                // skipped.
                if (view != null) {
                    view.setTextColorIfTextView(ContextCompat.getColor(this@PersonalData,
                        when (choice) {
                            0 -> {
                                R.color.gray_600
                            }
                            else -> {
                                personalData.religion = religions[choice]
                                R.color.black
                            }
                        }))
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("No selection","Nothing Selected")
            }
        }

    }

    /**
     * On every selection it makes the text of the spinner's first child view transparent. The cast
     * throws if that child is not a TextView.
     */
    class ChildColorResetListener internal constructor(): AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val child = parent.getChildAt(0) as TextView
            child.setTextColor(Color.TRANSPARENT)
        }


        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Views that are not TextViews are left unchanged.
     */
    private fun View.setTextColorIfTextView(color: Int) {
        if (this is TextView) this.setTextColor(color)
    }


    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    /**
     * The base context is passed through LocaleHelper.onAttach, so the getString calls in this
     * activity use the context it returns.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
