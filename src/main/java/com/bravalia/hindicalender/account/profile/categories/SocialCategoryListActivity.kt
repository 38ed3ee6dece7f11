/*
 * Lets the user tick the event categories that interest them. The ticked ids start from the
 * categories already in the stored profile and are kept in a set that the check boxes edit. The
 * category list itself is requested from the server once the screen opens. Done writes back only
 * those server categories whose ids are ticked and saves the profile locally through
 * Utils.setUserBeen; no server call is made here.
 */
package com.bravalia.hindicalender.account.profile.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.InterestedCategory
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.panchang.gujaraticalender.R
import databinding.ActivitySocialCategoryListBinding
import databinding.SocailCategoryItemBinding
import userapi.ApiServiceHolder

/** Picks the event categories the user is interested in (from the server); done keeps them in the profile. */
class SocialCategoryListActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySocialCategoryListBinding
    /**
     * The server's categories, in the server's order. The list stays empty until getCategories
     * answers, and done keeps only categories found in this list.
     */
    private var categories: List<InterestedCategory> = emptyList()
    /**
     * Ids of the ticked categories. Being a set, it keeps a category only once however often it is
     * ticked. Ids that the server no longer lists are dropped by the filter at done.
     */
    private val chosen = HashSet<String>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_social_category_list)
        // Seeding from the stored profile makes earlier choices show as ticked when the rows bind.
        Utils.getUserBeen().interestedCategory?.forEach { chosen.add(it._id) }
        binding.rvCategories.layoutManager = LinearLayoutManager(this)
        // The adapter property is created along with the activity object, so it already exists
        // here even though it is declared further down.
        binding.rvCategories.adapter = adapter
        binding.btnDone.setOnClickListener {
            val user = Utils.getUserBeen()
            // For example, if the server listed A, B and C and the ids of C and A are ticked, the
            // profile keeps [A, C] in the server's order.
            user.interestedCategory = categories.filter { chosen.contains(it._id) }
            Utils.setUserBeen(user)
            finish()
        }
        ApiServiceHolder.getInstance().getCategories(object : ResponseListner<List<InterestedCategory>>() {
            override fun onSuccess(list: List<InterestedCategory>) {
                categories = list
                // The whole list is replaced at once, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable) {
                // After a failure the list stays empty, and done then keeps no categories.
                Toast.makeText(this@SocialCategoryListActivity, R.string.no_net_des, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private class Holder(val binding: SocailCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter reads categories and chosen directly from the activity, so it needs no setters
     * or list of its own.
     */
    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SocailCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val category = categories[position]
            // The old listener is removed first. Otherwise setting isChecked on a recycled box
            // would fire the previous row's listener and add or remove that row's id.
            holder.binding.cbCategory.setOnCheckedChangeListener(null)
            holder.binding.cbCategory.text = category.categoryName
            holder.binding.cbCategory.isChecked = chosen.contains(category._id)
            // The new listener captures this row's category, so ticks change only this row's id.
            holder.binding.cbCategory.setOnCheckedChangeListener { _, checked ->
                if (checked) chosen.add(category._id) else chosen.remove(category._id)
            }
        }

        override fun getItemCount() = categories.size
    }
}
