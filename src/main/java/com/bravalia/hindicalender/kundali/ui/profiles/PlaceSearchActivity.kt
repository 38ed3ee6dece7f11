/*
 * Lets the user search for a place by name and hands the chosen place, with its time zone filled
 * in, back to the calling screen. Text typed in the search field becomes a flow that is debounced
 * and filtered, then passed to the view model's place search. Results fill the PlaceAdapter list.
 * A tap on a row starts a time-zone lookup, and whichever of the time-zone or error observers
 * fires first puts a result intent with the candidate under "place" and finishes the activity. The
 * coroutine job must exist before the search listener launches, and it is cancelled in onDestroy.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.network.KundaliNetworkConstants
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider

import adapters.PlaceAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import databinding.ActivityPlaceSearchBinding

import com.panchang.gujaraticalender.R
import kotlin.coroutines.CoroutineContext

class PlaceSearchActivity : KundaliBaseActivity(), CoroutineScope, PlaceAdapter.Listener {
    /**
     * Every coroutine launched here runs on the main thread under job, so cancelling job in
     * onDestroy stops the search pipeline.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
    private lateinit var binding : ActivityPlaceSearchBinding
    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.providePlaceViewModel()
        }).get(PlaceViewModel::class.java)
    }
    private lateinit var adapter: PlaceAdapter
    private lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_place_search)
        setupRecyclerView()

        // This must be assigned before setSearchListener, because launch reads coroutineContext
        // and so job. A SupervisorJob keeps one failed child from cancelling the scope.
        job = SupervisorJob()
        setSearchListener()
        observeLocationData()
        setTitle()
        setBackClickListener()

        // Any error the view model posts shows a toast and a dialog whose only button closes the
        // screen.
        viewModel.errorData.observe(this){
            showError(it)
        }

        LocaleHelper.onAttach(this)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    private fun setBackClickListener() {
        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeLocationData() {
        viewModel.locationData.observe(this){
            it?.let {
                // A null value or a null candidates list leaves the list as it was.
                it.candidates?.let { candidates ->
                    adapter.clear()
                    adapter.addAll(candidates)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun returnCandidate(candidate: Candidate){
        // The candidate goes back under the key "place". The caller must read it with that key.
        val intent = Intent()
        val bundle = Bundle().also {
            it.putParcelable("place", candidate)
        }
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun setSearchListener() {
        // The StateFlow starts with an empty string, so the first value clears the list. Only text
        // that stays unchanged for 500 ms reaches the search. flatMapLatest cancels a search still
        // in flight when a newer query arrives. The empty catch drops a failed search so the
        // pipeline keeps running.
        launch {
            binding.searchText
                .searchQueryFlow()
                .debounce(500)
                // Repeats are dropped before the empty query is filtered out, so a query typed
                // again after the field was cleared searches again.
                .distinctUntilChanged()
                .filter {
                    // An empty query clears the list instead of searching
                    if (it.isEmpty()){
                        // The upstream already runs on Dispatchers.Main, so runOnUiThread runs
                        // this block at once.
                        runOnUiThread {
                            adapter.clear()
                            adapter.notifyDataSetChanged()
                        }
                        return@filter false
                    }
                    return@filter true
                }
                .flatMapLatest {
                    dataFromNetwork(it).catch { }
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    // A Right result replaces the list. A Left result is shown only for the
                    // no-network code, and other errors leave the list unchanged.
                    when(it){
                        is Either.Right -> {
                            adapter.clear()
                            it.response.candidates?.let {
                                    candidates -> adapter.addAll(candidates)
                            }
                            adapter.notifyDataSetChanged()
                        }
                        is Either.Left -> {
                            if(KundaliNetworkConstants.NO_NETWORK == it.error.errorCode)
                                showError(it.error)
                        }
                    }
                }
        }
    }

    private fun setupRecyclerView() {
        // Focus goes to the search field so the user can type right away.
        binding.searchText.requestFocus()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        adapter = PlaceAdapter()
        adapter.setListener(this)
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Each call adds new observers on errorData and timeZoneData for this candidate before it
     * starts the lookup.
     */
    private fun fetchTimeZone(candidate: Candidate){
        // Falls back to a fixed offset of 5.5 hours when the lookup fails
        viewModel.errorData.observe(this){
            candidate.timeZone = "5.5"
            returnCandidate(candidate)
        }
        viewModel.timeZoneData.observe(this){
            // The candidate is changed in place, so the returned parcel carries the fetched time
            // zone.
            candidate.timeZone = it.timezone
            returnCandidate(candidate)
        }

        viewModel.fetchTimeZone(candidate)
    }

    private fun setTitle() {
        binding.toolbar.tvTitle.setText(this.resources.getString(R.string.select_place))
    }

    fun SearchView.searchQueryFlow(): StateFlow<String>{
        // The flow only reports text changes. Submitting the query does nothing more, because
        // onQueryTextSubmit just returns true.
        val query = MutableStateFlow("")
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                query.value = newText
                return true
            }
        })
        return query
    }

    private fun dataFromNetwork(query: String): Flow<Either<ErrorModel, LocationData>> {
        return flow {
            // This is a cold flow: each query collected by flatMapLatest makes one searchPlaces
            // call and emits its single result.
            emit(viewModel.searchPlaces(query))
        }
    }

    /**
     * The time zone is fetched before the place is returned, so a tap does not finish the screen
     * at once.
     */
    override fun onPlaceClicked(place: Candidate) {
        fetchTimeZone(place)
    }

    fun showError(model: ErrorModel?){
        // With a null model the toast and the dialog have no message. The dialog cannot be
        // dismissed except by its button, which finishes the activity.
        Toast.makeText(this, model?.errorMessage, Toast.LENGTH_SHORT).show()
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setMessage(model?.errorMessage)
            .setCancelable(false)
            .setPositiveButton(this.resources?.getString(R.string.back_button),
                DialogInterface.OnClickListener { _, id ->
                    finish()
                })
        dialog.show()
    }
}
