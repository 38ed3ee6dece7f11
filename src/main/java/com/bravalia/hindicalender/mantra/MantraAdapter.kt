/*
 * Shows the gods of the mantra section, each with a name and a Glide-loaded picture, and reports a
 * tapped god and its position to MantraClickListener. setGods replaces the whole list and redraws
 * every row.
 */
package com.bravalia.hindicalender.mantra

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmevo.mantra.data.entity.GodModel
import databinding.MantraItemLayoutBinding

/** The gods of the music section: picture and name; a tap hands the god to the listener. */
class MantraAdapter(gods: List<GodModel>?, private val activity: Activity, private val listener: MantraClickListener?) :
    RecyclerView.Adapter<MantraAdapter.GodHolder>() {

    fun interface MantraClickListener {
        fun onGodClick(position: Int, god: GodModel)
    }

    /**
     * A null list passed to the constructor is kept as an empty one.
     */
    private var gods: List<GodModel> = gods ?: emptyList()

    fun setGods(gods: List<GodModel>) {
        this.gods = gods
        notifyDataSetChanged()
    }

    override fun getItemCount() = gods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GodHolder(MantraItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GodHolder, position: Int) {
        val god = gods[position]
        holder.binding.tvGodName.text = god.name
        // Glide is given the activity, so the image loads follow that activity's lifecycle.
        Glide.with(activity).load(god.image).into(holder.binding.ivGodImage)
        // With a null listener, taps do nothing.
        holder.binding.root.setOnClickListener { listener?.onGodClick(holder.adapterPosition, god) }
    }

    class GodHolder(val binding: MantraItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
