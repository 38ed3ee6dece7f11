/*
 * Shows a four-column grid of store items passed in through the fragment's arguments and opens the
 * tapped item's shop page in BharathCalendarShop. onCreateView must run before readArguments,
 * because that method may set the binding's title. onViewCreated then reads the arguments, builds
 * the click listener and only after that sets up the recycler, so the adapter receives a non-null
 * listener. Back clicks arrive through the ClickHandler that onCreateView binds into the layout.
 */
package app.store

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.res.ClickHandler
import com.bravalia.hindicalender.BharathCalendarShop
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.data.Data
import com.panchang.gujaraticalender.R
import databinding.FragmentBakthiStoreBinding

class BakthiStoreFragment : Fragment(), ClickHandler {
    private var clickListener: ItemAdapter.ItemClickListener? = null
     private var items: List<Data>? = null
    private fun readArguments() {
        if (arguments != null) {
            // When arguments are set, the "data" entry must be present; the !! throws if it is
            // missing.
            items = arguments?.getSerializable("data")!! as List<Data>
            arguments?.getString("from")?.let {
                if (it != null) {
                    // Only the "panchang" source switches the title to today's deal; any other
                    // value keeps the layout's title.
                    if (it.equals("panchang")) {
                        binding.title.setText(getString(R.string.todays_deal))
                    }
                }
            }
        }
    }

      private fun initClickListener() {
        // The position is ignored; only the tapped item's data decides which page opens.
        clickListener = ItemAdapter.ItemClickListener { position, data -> openShopLink(data) }
    }

    private fun openShopLink(data: Data) {
        // When offline, a toast is shown and no activity starts.
        if (Utils.isOnline(requireContext())){
            var url = "https://shop.app.example/categoryItems/" + data.get_id()
            // The predicate trim removes leading and trailing spaces and control characters, such
            // as whitespace around the id.
            url = url.trim { it <= ' ' }
            val intent = Intent(requireActivity(), BharathCalendarShop::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }else{
            Toast.makeText(requireContext(),getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
        }


    }
    lateinit var binding: FragmentBakthiStoreBinding
    lateinit var adapter: ItemAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bakthi_store,
            container,
            false
        )
        binding.clickHandler=this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        initClickListener()
        setupRecycler()

    }

    private fun setupRecycler() {
        adapter= ItemAdapter(null,requireActivity(),clickListener)
        // The grid uses four columns.
        binding.recycler.layoutManager=GridLayoutManager(requireContext(),4)
        // The recycler gets its own adapter built with the items; it is not the instance stored in
        // the adapter field.
        binding.recycler.adapter= ItemAdapter(items,requireActivity(),clickListener)

    }

    override fun onClick(view: View?) {
     when(view?.id){
         // The back icon hands off to the activity's normal back handling.
         R.id.iv_back->{
             requireActivity().onBackPressed()
         }
     }
    }

}
