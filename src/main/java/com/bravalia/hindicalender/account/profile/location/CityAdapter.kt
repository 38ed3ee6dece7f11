/*
 * Binds a list of city names to rows and reports the tapped name through OnCityClickListener. The
 * adapter keeps the list reference it is given, so a caller that later edits that same list and
 * calls updateCities sees the change.
 */
package com.bravalia.hindicalender.account.profile.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.panchang.gujaraticalender.R
import viewholder.CityViewHolder

class CityAdapter(
    private var cities: ArrayList<String>,
    private val cityClickListener: OnCityClickListener
) : RecyclerView.Adapter<CityViewHolder>() {

    interface OnCityClickListener {
        fun onCityClick(city: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_city, parent, false)
        return CityViewHolder(view)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.cityText!!.text = cities[position]
        // The click reads cities[position] using the position captured at bind time, after
        // checking that the list is not empty.
        holder.cityText!!.setOnClickListener {
            if (cities.size>0)
            cityClickListener.onCityClick(cities[position])
        }
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    fun updateCities(list : ArrayList<String>) {
        cities = list
        // notifyDataSetChanged redraws every row, because the new list may differ in length and
        // order.
        notifyDataSetChanged()
    }

}
