/*
 * Shows one user's profile and their follower and following counts, fetched from the server each
 * time the screen resumes. A UserBeeen passed in the intent is drawn at once while the fresh copy
 * loads; otherwise only the "userID" extra is used, and the screen stays empty until getUser
 * answers. Both lists are kept in fields so that taps on the counts can open FollowersActivity
 * with them. The follow button is shown only to a logged-in viewer of someone else's profile; it
 * sends a toggle request and then reloads both lists, so that the label and the counts catch up.
 */
package com.bravalia.hindicalender.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.connection.FollowersActivity
import com.bravalia.hindicalender.account.profile.createProfile.CreateProfileActivity
import com.bravalia.hindicalender.account.rest.user.FollowRequestBody
import com.bravalia.hindicalender.account.rest.user.ResponseFollow
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bumptech.glide.Glide
import com.panchang.gujaraticalender.R
import databinding.ActivityProfileViewBinding
import userapi.ApiServiceHolder

/**
 * A user's profile (extra "userBeen", or "userID" alone) as the server has it, with their
 * followers and following. Others can follow or unfollow them; the user edits their own.
 */
class ProfileViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileViewBinding
    /**
     * Id of the profile shown. It is null when neither extra supplied one, and then onResume and
     * follow both return without doing anything.
     */
    private var userId: String? = null
    /**
     * Both lists hold the last answer from the server. They stay empty until loadLists succeeds,
     * so an early tap on a count opens an empty list.
     */
    private var followers: List<ResponseFollow> = emptyList()
    private var following: List<ResponseFollow> = emptyList()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_view)
        // A missing extra gives null, which the cast to a nullable type lets through. The passed
        // user's id takes precedence over a bare "userID" extra.
        val passed = intent.getSerializableExtra("userBeen") as UserBeeen?
        userId = passed?.userId ?: intent.getStringExtra("userID")
        // Drawing the passed copy now fills the screen before the server's answer arrives in
        // onResume.
        passed?.let { show(it) }
        binding.ivBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener {
            startActivity(Intent(this, CreateProfileActivity::class.java).putExtra("isEdit", true))
        }
        binding.btnFollow.setOnClickListener { follow() }
        binding.tvFollowers.setOnClickListener { openList(followers, R.string.followers) }
        binding.tvFollowing.setOnClickListener { openList(following, R.string.following) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that coming back from the edit screen or from a list
        // shows current data.
        val id = userId ?: return
        ApiServiceHolder.getInstance().getUser(object : ResponseListner<UserBeeen>() {
            // The server's copy redraws everything that show sets, including which buttons are
            // visible.
            override fun onSuccess(user: UserBeeen) = show(user)

            override fun onFailure(e: Throwable) {
                Toast.makeText(this@ProfileViewActivity, R.string.somting_wrong, Toast.LENGTH_SHORT).show()
            }
        }, id)
        // The profile and the two lists load independently, and any of them may arrive first.
        loadLists(id)
    }

    private fun show(user: UserBeeen) {
        // listOfNotNull drops missing parts, so a last name alone shows without a leading space,
        // and a user with neither part gets an empty name.
        binding.tvName.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        binding.tvUserName.text = user.userName
        binding.tvCity.text = user.city
        Glide.with(this).load(user.imageURL).circleCrop().into(binding.ivProfile)
        // own requires a non-null id, so two users who both lack an id never count as the same
        // person. own hides the edit button for other users' profiles and the follow button on
        // one's own.
        val own = user.userId != null && user.userId == Utils.getUserBeen().userId
        binding.btnEdit.visibility = if (own) View.VISIBLE else View.GONE
        // A viewer who is not logged in gets no follow button, since the request carries the
        // viewer's own user id.
        val canFollow = !own && PreferenceUtills.getInstance(this).isLogin()
        binding.btnFollow.visibility = if (canFollow) View.VISIBLE else View.GONE
    }

    private fun loadLists(id: String) {
        ApiServiceHolder.getInstance().getFollowList(object : ResponseListner<List<ResponseFollow>>() {
            // Followers list (last argument true). Besides the count, it sets the button label:
            // the button reads unfollow if the viewer's id is among the entries' _id values. For
            // example, three entries put "3" before the followers text.
            override fun onSuccess(list: List<ResponseFollow>) {
                followers = list
                binding.tvFollowers.text = "${list.size} ${getString(R.string.followers)}"
                val me = Utils.getUserBeen().userId
                binding.btnFollow.setText(if (list.any { it._id == me }) R.string.unfollow else R.string.follow)
            }

            // A failed load leaves the previous count, label and list in place.
            override fun onFailure(e: Throwable) {}
        }, id, true)
        ApiServiceHolder.getInstance().getFollowList(object : ResponseListner<List<ResponseFollow>>() {
            // Following list (last argument false). Only its count and the list that openList
            // passes on are updated.
            override fun onSuccess(list: List<ResponseFollow>) {
                following = list
                binding.tvFollowing.text = "${list.size} ${getString(R.string.following)}"
            }

            override fun onFailure(e: Throwable) {}
        }, id, false)
    }

    /** Follows the user, or unfollows them when already followed (the server toggles). */
    private fun follow() {
        val id = userId ?: return
        val body = FollowRequestBody()
        // The viewer is the follower and the shown profile is the one followed. The same body is
        // sent whether the viewer is following or unfollowing.
        body.setFollowerId(Utils.getUserBeen().userId)
        body.setFollowingId(id)
        ApiServiceHolder.getInstance().followUser(object : ResponseListner<List<UserBeeen>>() {
            // The returned user list is not used; reloading the lists flips the button label and
            // refreshes both counts.
            override fun onSuccess(list: List<UserBeeen>) = loadLists(id)

            override fun onFailure(e: Throwable) {
                Toast.makeText(this@ProfileViewActivity, R.string.somting_wrong, Toast.LENGTH_SHORT).show()
            }
        }, body)
    }

    private fun openList(list: List<ResponseFollow>, title: Int) {
        // The list is copied into an ArrayList, a Serializable type, so the putExtra overload that
        // takes a Serializable can carry it. The title is turned into text here, so
        // FollowersActivity receives a plain string.
        startActivity(Intent(this, FollowersActivity::class.java)
            .putExtra("datalist", ArrayList(list))
            .putExtra("title", getString(title)))
    }
}
