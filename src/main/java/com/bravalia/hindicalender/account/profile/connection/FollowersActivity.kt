/*
 * Shows a list of followers passed in by the launching intent, and takes the screen title from
 * another extra. setupViews wires the RecyclerView to a FollowersAdapter that starts empty, then
 * either hands it the list or switches to the empty layout. Nothing is loaded here, so the
 * progress bar is hidden in both branches.
 */
package com.bravalia.hindicalender.account.profile.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.account.rest.user.ResponseFollow
import com.panchang.gujaraticalender.R
import databinding.ActivityFollowersBinding

class FollowersActivity : AppCompatActivity() {

    /**
     * The context returned by LocaleHelper.onAttach becomes the base context, so string lookups in
     * this activity go through it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    lateinit var binding: ActivityFollowersBinding
    lateinit var followersAdapter: FollowersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_followers)
        setupViews()
    }
    private fun setupViews() {
        // Created with a null list and a no-op click handler; the rows arrive later through
        // updateFollowers.
        followersAdapter = FollowersAdapter(null) { }
        binding.rvFollowers.layoutManager = LinearLayoutManager(this)
        binding.rvFollowers.adapter = followersAdapter


        binding.ivBack.setOnClickListener {
            finish()
        }

        // A missing "datalist" extra gives null and the empty layout; a list that is present but
        // empty still shows the list layout, with no rows.
        val followerlist = intent.getSerializableExtra("datalist") as List<ResponseFollow>?

        binding.tvTitle.text = intent.getStringExtra("title")
        if (followerlist != null ) {
            Log.e("ollowersActivity", "in ${followerlist.size}")
            val userName = followerlist.firstOrNull()?.userName
            if (userName != null) {
                Log.e("ollowersActivity", userName)
            }
            binding.layoutList.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
            followersAdapter.updateFollowers(followerlist)

        } else {
            binding.layoutList.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        }

    }


}
