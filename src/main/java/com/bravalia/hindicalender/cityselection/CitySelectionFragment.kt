/*
 * Shows a bottom sheet where the user picks a district and then a city from two spinners, and
 * reports the choice to the caller. Picking a district fills the city spinner with that district's
 * towns from Utils. Picking a city looks up its LatLong and taluk, reports the location at once,
 * stores district, taluk and city in the fields, and enables the location button. The button's tap
 * handler reads those fields back and reports them through mCallback. mCallback must be set
 * through newInstance before any pick or tap, since each report calls it.
 */
package com.bravalia.hindicalender.cityselection

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravalia.hindicalender.Utilis.Utils
import com.panchang.gujaraticalender.R
import databinding.ItemCitySelectionBinding

/**
 * Bottom sheet whose district and city picks are written into the fields below and read back by
 * the location button's tap handler.
 */
class CitySelectionFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: ItemCitySelectionBinding
    private var district: String? = null
    /**
     * Holds a fresh LatLong until a city pick replaces it through setLatLong.
     */
    private var latLong: LatLong = LatLong()

    fun setDistrict(district: String?) {
        this.district = district
    }

    fun getDistrict(): String? {
        return district
    }

    fun getLatLong(): LatLong {
        return latLong
    }

    fun setLatLong(latLong: LatLong) {
        this.latLong = latLong
    }

    fun getTaluk(): String? {
        return taluk
    }

    fun getCity(): String? {
        return city
    }

    private var taluk: String? = null
    private var city: String? = null

    fun setTaluk(taluk: String?) {
        this.taluk = taluk
    }

    fun setCity(city: String?) {
        this.city = city
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * callback call depends on newInstance having received a non-null callback.
     */
    private lateinit var mCallback: SelectionCallback

    interface SelectionCallback {

        fun onCitySelected(district: String, taluk: String, city: String)
        fun onLocationSelected(latLong: LatLong)
    }

    companion object FACTORY {

        /**
         * mCallback is only assigned when callback is non-null. With null, the sheet closes as soon
         * as it starts (see onStart).
         */
        fun newInstance(callback: SelectionCallback?): CitySelectionFragment {
            val fragment = CitySelectionFragment()
            if (callback != null) {
                fragment.mCallback = callback
            }
            return fragment
        }
    }


    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding must exist before populateDistrictSpinner runs, because that method and both
        // listeners read mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_city_selection, container, false)

        populateDistrictSpinner()

        mBinding.locationButton.setOnClickListener {
            // The value is true while the city spinner still shows its heading entry, and that
            // case only shows a toast.
            val isCitySelected = mBinding.citySpinner.selectedItem.toString() == getString(R.string.city)
            if (!isCitySelected) {
                // When both coordinates are non-empty the location is reported and the sheet
                // dismissed, but the handler keeps running, so the same tap can also reach
                // onCitySelected below.
                if (getLatLong() != null && getLatLong().latitude!=null && !getLatLong().latitude.isNullOrEmpty() && getLatLong().longitude!=null && !getLatLong().longitude.isNullOrEmpty()){
                    mCallback.onLocationSelected(getLatLong())
                    dismiss()

                }
                // District, taluk and city must all be non-empty; if any is missing, the tap ends
                // here with no message.
                if (getTaluk().isNullOrEmpty()) {
                    return@setOnClickListener
                }
                if (getDistrict().isNullOrEmpty()) {
                    return@setOnClickListener
                }
                if (getCity().isNullOrEmpty()) {
                    return@setOnClickListener
                }

                // The three checks above rule out null or empty values for these non-null
                // assertions.
                mCallback.onCitySelected(getDistrict()!!, getTaluk()!!, getCity()!!)
            } else {
                Toast.makeText(requireContext(), getString(R.string.select_city), Toast.LENGTH_SHORT).show()
            }
        }

        // This must come after setOnClickListener, which turns clickable on again; the city
        // listener turns it back on once a city is picked.
        mBinding.locationButton.isClickable = false


        // The placeholder stays visible until a district is picked, and tapping it only prompts
        // the user to pick a district.
        mBinding.cityPlaceholder.setOnClickListener {
            if (mBinding.districtSpinner.selectedItem.toString() == getString(R.string.district)) {
                Toast.makeText(requireContext(), getString(R.string.select_district), Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.closeButton.setOnClickListener {
            dismiss()
        }

        // The non-null assertions throw if the fragment has no dialog or window at this point.
        val background = dialog!!.window!!.decorView.background
        dialog?.window?.setBackgroundDrawable(background)

        return mBinding.root
    }


    /**
     * Builds the city list as the heading followed by the towns sorted without regard to case, so
     * towns "beta", "Alpha" and "gamma" become heading, Alpha, beta, gamma. Each call replaces the
     * adapter and the listener.
     */
    private fun populateCitySpinner(talukName: String?, districtName: String?) {
        val items = ArrayList<String>()
        val heading = arrayListOf<String>(getString(R.string.city))

        val townStrings: ArrayList<String> = Utils.getCombinedTownStrings(requireActivity(), districtName)
        townStrings.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it })
        items.addAll(heading)
        items.addAll(townStrings)
        val adapter = CityAdapter(items, requireContext())
        mBinding.citySpinner.adapter = adapter
        mBinding.citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinners also fire on their first layout with position 0; the heading check on
                // the next line skips that call.
                if (view != null) {
                    if (mBinding.citySpinner.selectedItem.toString() != getString(R.string.city)) {

                        // The district spinner always passes an empty talukName.
                        val pickedLatLong = Utils.getLatLong(requireActivity(),talukName,districtName,mBinding.citySpinner.selectedItem.toString())
                        setLatLong(pickedLatLong)
                        if (getLatLong() != null){
                            // The location is reported as soon as a city is picked, before any
                            // button tap, so a later tap may report it a second time.
                            mCallback.onLocationSelected(getLatLong())
                            // The taluk is looked up from the district and town names rather than
                            // taken from a spinner.
                            val townTaluk: String? = Utils.getTalukFromTown(
                                requireActivity(),
                                districtName,
                                mBinding.citySpinner.selectedItem.toString()
                            )

                            setTaluk(townTaluk)
                            setCity(mBinding.citySpinner.selectedItem.toString())
                            // The district is taken from districtName, the district spinner text.
                            setDistrict(districtName)
                            // After a valid city pick, the button is enabled and tinted.
                            mBinding.locationButton.isClickable = true
                            mBinding.locationButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.location_btn_color_tint);
                        }else{
                            Toast.makeText(requireContext(),"Data not Available",Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("No selection", "Nothing Selected")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A sheet that the system recreated (after a rotation) has no callback to report to, so it
        // closes; the screen's button opens a new one.
        if (!::mCallback.isInitialized) dismiss()
    }

    /**
     * The nullable arguments are forced with !!, so a null context or list throws when the adapter
     * is built.
     */
    class DistrictAdapter(
        spinnerArray: List<String?>?,
        context: Context?
    ) : ArrayAdapter<String?>(context!!, R.layout.kundali_pdf_spinner_item, spinnerArray!!) {

        // Position 0 holds the heading entry and cannot be picked
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // The cast requires the row layout's root to be a TextView.
            val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
            view.setTypeface(view.typeface, Typeface.BOLD)
            // Pickable rows get a white background and black text, while the heading row stays
            // light gray.
            if (position != 0) {
                view.background = ColorDrawable(Color.parseColor("#ffffff"))
                view.setTextColor(Color.parseColor("#000000"))
            }
            if (position == 0) {
                view.setTextColor(Color.LTGRAY)
            }

            return view
        }
    }

    /**
     * Behaves the same as DistrictAdapter, with the heading at position 0 disabled and shown in
     * gray.
     */
    class CityAdapter(
        spinnerArray: List<String?>?,
        context: Context?
    ) : ArrayAdapter<String?>(context!!, R.layout.kundali_pdf_spinner_item, spinnerArray!!) {

        // Position 0 holds the heading entry and cannot be picked
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
            view.setTypeface(view.typeface, Typeface.BOLD)
            if (position != 0) {
                view.background = ColorDrawable(Color.parseColor("#ffffff"))
                view.setTextColor(Color.parseColor("#000000"))
            }
            if (position == 0) {
                view.setTextColor(Color.LTGRAY)
            }
            return view
        }
    }

    /**
     * Fills the district spinner with the heading followed by the districts sorted without regard
     * to case. A pick here shows the city controls and rebuilds the city list.
     */
    private fun populateDistrictSpinner() {
        val items = ArrayList<String>()
        val heading = arrayListOf<String>(getString(R.string.district))
        val districtStrings: ArrayList<String> = Utils.getDistrictStrings(requireActivity())
        districtStrings.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it })
        items.addAll(heading)
        items.addAll(districtStrings)
        val adapter = DistrictAdapter(items, requireContext())
        mBinding.districtSpinner.adapter = adapter
        mBinding.districtSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (view != null) {
                    // Picking the heading entry changes nothing, so the city controls stay hidden
                    // until a real district is chosen.
                    if (mBinding.districtSpinner.selectedItem.toString() != getString(R.string.district)) {
                        mBinding.citySpinner.visibility = View.VISIBLE
                        mBinding.cityLabel.visibility = View.VISIBLE
                        mBinding.cityPlaceholder.visibility = View.GONE
                        // Rebuilding drops any earlier city pick from the spinner, but the stored
                        // district, taluk, city and LatLong keep their old values, and the button
                        // stays clickable, until a new city is picked.
                        populateCitySpinner("", mBinding.districtSpinner.selectedItem.toString())
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("No selection", "Nothing Selected")
            }
        }
    }
}
