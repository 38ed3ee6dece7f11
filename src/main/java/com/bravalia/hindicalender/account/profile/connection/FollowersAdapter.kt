/*
 * Binds follower or following entries into rows that show a round picture and a name; a tap passes
 * the row's ResponseFollow to the onClick function. A null list shows no rows. updateFollowers
 * replaces the list whole and redraws every row.
 */
package com.bravalia.hindicalender.account.profile.connection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.account.rest.user.ResponseFollow
import com.bumptech.glide.Glide
import databinding.ItemFollowProfileBinding

/** The rows of a followers or following list: picture and name; a tap goes to the listener. */
class FollowersAdapter(
    private var followers: List<ResponseFollow>?,
    private val onClick: (ResponseFollow) -> Unit
) : RecyclerView.Adapter<FollowersAdapter.Holder>() {

    class Holder(val binding: ItemFollowProfileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFollowProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = followers!![position]
        /**
         * Missing name parts are dropped. When both are missing the name is empty and the user
         * name is shown instead; a first name alone shows just that name.
         */
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        holder.binding.tvName.text = if (name.isEmpty()) user.userName else name
        Glide.with(holder.binding.ivProfile).load(user.imageURL).circleCrop().into(holder.binding.ivProfile)
        /**
         * The click listener is set again on every bind, so a recycled row hands over the user it
         * now shows.
         */
        holder.binding.root.setOnClickListener { onClick(user) }
    }

    override fun getItemCount() = followers?.size ?: 0

    fun updateFollowers(list: List<ResponseFollow>) {
        followers = list
        notifyDataSetChanged()
    }
}
