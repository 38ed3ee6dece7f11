/*
 * Binds each search result to a row: the name is joined from the non-null first and last names,
 * and the picture is loaded round through Glide. A tap on the row hands the bound user back to the
 * listener. setUsers can replace the list reference, and getItemCount follows whichever list is
 * current.
 */
package com.bravalia.hindicalender.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.search.data.UserResponse
import com.bumptech.glide.Glide
import databinding.ItemSearchUserBinding

/** The people a search found: picture, name and user name; a tap goes to the listener. */
class UserAdapter(
    private val activity: Activity,
    private var users: ArrayList<UserResponse>,
    private val listener: UserClickListener
) : RecyclerView.Adapter<UserAdapter.Holder>() {

    interface UserClickListener {
        fun onUserSelected(userData: UserResponse)
    }

    class Holder(val binding: ItemSearchUserBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSearchUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        /**
         * listOfNotNull drops a missing part, so a user with only a first name shows just that
         * name with no trailing space.
         */
        holder.binding.tvName.text = listOfNotNull(user.getFirstName(), user.getLastName()).joinToString(" ")
        holder.binding.tvUserName.text = user.getUserName()
        Glide.with(activity).load(user.getImageURL()).circleCrop().into(holder.binding.ivUser)
        /**
         * The click listener is set again on every bind and captures this row's user, so a
         * recycled holder reports the user it now shows.
         */
        holder.binding.itemLayout.setOnClickListener { listener.onUserSelected(user) }
    }

    override fun getItemCount() = users.size

    /** Only swaps the list; the caller notifies. */
    fun setUsers(list: ArrayList<UserResponse>) {
        users = list
    }
}
