/*
 * Shows a list of Profile rows through data binding and forwards row, edit and delete taps to a
 * single ProfileActionListener. The adapter keeps its own list, which setItems fills. In selection
 * mode the edit and delete icons are hidden, so only the row tap remains.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import databinding.ProfileSearchItemBinding

/** The stored profiles; in selection mode (a profile picker) the rows have no edit and delete. */
class ProfileAdapter(private val selection: Boolean) : RecyclerView.Adapter<ProfileAdapter.Holder>() {
    interface ProfileActionListener {
        fun onEditClick(profile: Profile)
        fun onItemClick(profile: Profile)
        fun onDeleteClick(profile: Profile)
    }

    class Holder(val binding: ProfileSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list. setItems copies into it, so later changes to the caller's list do not show
     * here.
     */
    private val items = ArrayList<Profile>()
    private var listener: ProfileActionListener? = null

    fun setListener(listener: ProfileActionListener) {
        this.listener = listener
    }

    fun setItems(profiles: List<Profile>) {
        items.clear()
        items.addAll(profiles)
        // The whole list is redrawn, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it alter the rows without
     * any notify.
     */
    fun getItems(): MutableList<Profile> = items

    /**
     * Empties the rows without notifying the RecyclerView, so the caller must refresh the view.
     */
    fun clear() = items.clear()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ProfileSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val profile = items[position]
        holder.binding.profile = profile
        // Both visibilities are set on every bind because holders are recycled between rows.
        holder.binding.ivEdit.visibility = if (selection) View.GONE else View.VISIBLE
        holder.binding.ivDelete.visibility = if (selection) View.GONE else View.VISIBLE
        // Each lambda captures the profile bound at this moment. With no listener set, the taps do
        // nothing.
        holder.binding.root.setOnClickListener { listener?.onItemClick(profile) }
        holder.binding.ivEdit.setOnClickListener { listener?.onEditClick(profile) }
        holder.binding.ivDelete.setOnClickListener { listener?.onDeleteClick(profile) }
        // Applies the binding at once, so the row shows this profile before it is drawn rather
        // than on a later frame.
        holder.binding.executePendingBindings()
    }
}
