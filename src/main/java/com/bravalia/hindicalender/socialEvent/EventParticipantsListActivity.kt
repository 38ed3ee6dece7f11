/*
 * Loads the participants of the event named by the "eventId" extra once, on start. An inline
 * adapter shows them by reading the activity's participants list. When the reply arrives, the list
 * is replaced and the empty message is toggled; for the organizer, a count per status is also
 * shown. Each row opens ProfileViewActivity with that participant's user id.
 */
package com.bravalia.hindicalender.socialEvent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.account.profile.ProfileViewActivity
import com.bumptech.glide.Glide
import com.dana.socialevent.beens.Participant
import com.panchang.gujaraticalender.R
import databinding.ActivityParticipantsListBinding
import databinding.ItemParticipantsBinding
import social.SocialEventManager

/**
 * Who answered an event's attending question ("eventId"), with their answers; a tap opens their
 * profile. The organizer ("hasEdit" VISIBLE) also sees how many answered each way.
 */
class EventParticipantsListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParticipantsListBinding
    /**
     * Starts empty so the adapter can be bound before the reply arrives; the reply replaces the
     * list rather than changing it.
     */
    private var participants: List<Participant> = emptyList()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_participants_list)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = adapter
        // The extra carries a View visibility constant. Only VISIBLE counts as organizer, and a
        // missing extra defaults to GONE.
        val organizer = intent.getIntExtra("hasEdit", View.GONE) == View.VISIBLE
        // A missing id is sent as an empty string rather than skipping the call.
        SocialEventManager.getInstance().participants(intent.getStringExtra("eventId") ?: "") { list ->
            participants = list.orEmpty()
            adapter.notifyDataSetChanged()
            binding.tvEmpty.visibility = if (participants.isEmpty()) View.VISIBLE else View.GONE
            binding.tvSummary.visibility = if (organizer) View.VISIBLE else View.GONE
            // Counts participants per status in first-seen order, e.g. two "attending" and one
            // "may be attending" give "2 attending, 1 may be attending".
            binding.tvSummary.text = participants.groupingBy { it.status }.eachCount()
                .entries.joinToString(", ") { "${it.value} ${it.key}" }
        }
    }

    private class Holder(val binding: ItemParticipantsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Though declared after onCreate, this property is initialized during construction, so it
     * exists when onCreate assigns it.
     */
    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemParticipantsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val participant = participants[position]
            val user = participant.usersId
            // Missing name parts are skipped, and a null user gives an empty name.
            holder.binding.tvName.text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
            holder.binding.tvStatus.text = participant.status
            Glide.with(holder.binding.ivProfile).load(user?.imageURL).circleCrop().into(holder.binding.ivProfile)
            holder.binding.root.setOnClickListener {
                startActivity(Intent(this@EventParticipantsListActivity, ProfileViewActivity::class.java).putExtra("userID", user?._id))
            }
        }

        override fun getItemCount() = participants.size
    }
}
