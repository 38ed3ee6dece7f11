/*
 * Shows the saved profiles in a searchable list and lets the user pick, edit or delete one. Each
 * search box text change goes into a StateFlow and is debounced, deduplicated and switched to a
 * fresh lookup whose result replaces the adapter's items. The view model's profiles LiveData also
 * refills the same adapter, so both paths write one list. Coroutines run on the main dispatcher
 * under a SupervisorJob that is created in onCreate and cancelled in onDestroy, so the job must
 * exist before anything calls launch.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.res.ClickHandler
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.panchang.gujaraticalender.R
import adapters.ProfileAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import databinding.ActivityProfileListingBinding
import kotlin.coroutines.CoroutineContext

class ProfileListingActivity: KundaliBaseActivity(), ClickHandler, ProfileAdapter.ProfileActionListener,CoroutineScope {

    private lateinit var binding: ActivityProfileListingBinding
    private lateinit var adapter: ProfileAdapter
    /**
     * Read by coroutineContext, so a launch before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job : Job

    /**
     * Because the job is a SupervisorJob, one failing child coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() =  Dispatchers.Main + job


    /**
     * Built on first access; ViewModelProvider keeps the same instance across configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            KundaliViewModelFactory {
                KundaliViewModelProvider.provideProfileViewModel()
            })[ProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_listing)
        binding.searchText.requestFocus()
        binding.lifecycleOwner = this

        initRecyclerView()

        // Must come before setupSearchListener, whose launch reads coroutineContext and therefore
        // this job.
        job = SupervisorJob()


        setupSearchListener()
        observeProfiles()
    }

    private fun setupSearchListener() {

        launch {
            // The flow starts at "", so after the 300 ms debounce an untouched box loads all
            // profiles.
            val queryFlow = binding.searchText.searchQueryFlow()
            val dataFlow: Flow<List<Profile>> =
                queryFlow
                    .debounce(300)
                    .filter { query ->
                        if (query.isEmpty()) {
                            runOnUiThread { }
                        }
                        true
                    }
                    .distinctUntilChanged()
                    .flatMapLatest { query ->
                        dataFlowOf(query)
                            .catch { }
                    }
                    .flowOn(
                        Dispatchers.Main
                    )
            // Each emitted result replaces the adapter's items with a fresh ArrayList copy.
            dataFlow
                .collect { result ->
                    adapter.setItems(result.copyToArrayList())
                }
        }

    }

    // Clears the list, then emits all profiles for an empty query or the matching ones otherwise
    private fun dataFlowOf(query:String): Flow<List<Profile>> = flow {
        // This runs on the main dispatcher, where runOnUiThread runs at once, so the list is
        // cleared before the result is emitted.
        runOnUiThread {
            adapter.clear()
            adapter.notifyDataSetChanged()
        }
        // TextUtils.isEmpty is true for null or length zero, so a cleared box shows every profile.
        if (TextUtils.isEmpty(query)){
            emit(viewModel.provideAllProfile())
        }else{
            emit(viewModel.provideAllProfileFiltered(query))
        }
    }

    private fun initRecyclerView(){
        setToolbarTitle()
        setupBackButton()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ProfileAdapter(false)
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter
    }

    private fun setToolbarTitle(){
        binding.toolbar.tvTitle.text = resources.getString(R.string.lbl_profile_list)
    }

    private fun setupBackButton() {
        binding.toolbar.ivBack.setOnClickListener { onBackButtonClicked() }
    }

    private fun onBackButtonClicked() {
        onBackPressed()
    }

    /**
     * Only the back icon id is handled; any other view, or a null view, does nothing.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            com.panchang.gujaraticalender.R.id.iv_back -> onBackPressed()
        }
    }

    private fun observeProfiles(){
        // The observer is tied to this activity's lifecycle, so it stops after destruction.
        viewModel.profiles.observe(this) { results ->
            onProfilesLoaded(results)
            }
    }

    private fun onProfilesLoaded(results: List<Profile>?) {
        // A null list leaves the current items as they are.
        results?.let {
            adapter.clear()
            adapter.setItems(results.copyToArrayList())
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelling stops the search collection and any query still running.
        job.cancel()
        super.onDestroy()
    }

    override fun onEditClick(profile: Profile) {
        val intent = Intent(
            this,
            AddProfileActivity::class.java
        )
        val bundle = Bundle()
        // Passes the profile under the key "profile" with request code 101.
        bundle.putParcelable("profile", profile)
        intent.putExtras(bundle)
        startActivityForResult(intent, 101)
    }

    override fun onItemClick(profile: Profile) {
        // The profile is marked selected before it is saved in a coroutine; the activity then
        // finishes right away without waiting.
        profile.setSelected(1)
        launch {
            viewModel.updateSelectedProfile(profile)
        }
        finish()
    }

    /**
     * Setting the listener replaces any earlier one on this SearchView. Submit is consumed without
     * changing the query, while every text change, including clearing the box, becomes the new
     * value.
     */
    fun SearchView.searchQueryFlow(): StateFlow<String> {
        val query = MutableStateFlow("")
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                query.value = newText
                return true
            }
        })
        return query
    }

    /**
     * A shallow copy, so the adapter does not share the caller's list.
     */
    fun <T> List<T>.copyToArrayList(): ArrayList<T> {
        return ArrayList(this);
    }

    override fun onDeleteClick(profile: Profile) {
        val dialog = AlertDialog.Builder(this).create()
        Utils.takeConfirmation(dialog,getString(R.string.delete_confirm),
            object : Utils.ConfirmationDialogListner {
                override fun onclickYes() {
                    // The deleted profile is also removed in place from the adapter's own list,
                    // matched by equals.
                    viewModel.deleteProfile(profile)
                    adapter.getItems().remove(profile)
                    adapter.notifyDataSetChanged()
                }

                override fun onclickNo() {

                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every returned request, whatever its requestCode or resultCode, including a
        // cancelled edit.
        viewModel.provideAllProfileSynchronously()
    }

}
