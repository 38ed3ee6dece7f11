/*
 * Builds or edits one event through a single form. When editing, it copies the picked event from
 * EventHolder into the form on start. Categories load in the background to fill the spinner.
 * Saving validates the fields and uploads only attachments that have no server id yet. send then
 * copies the form into the event, merges kept and new attachments, and passes it to
 * SocialEventManager. A saved event replaces the one in EventHolder before the screen closes.
 */
package com.bravalia.hindicalender.socialEvent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.InterestedCategory
import com.bravalia.hindicalender.cityselection.CitySelectionFragment
import com.bravalia.hindicalender.cityselection.LatLong
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.ui.events.FileAdapter
import com.bravalia.hindicalender.ui.events.FileItem
import com.bravalia.hindicalender.ui.events.FileModel
import com.dana.socialevent.beens.Attachment
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.panchang.gujaraticalender.R
import databinding.ActivityCreateSocialEventBinding
import network.NetworkManagerHolder
import okhttp3.MultipartBody
import social.SocialEventManager
import tutorial.EventHolder
import userapi.ApiServiceHolder

/**
 * Creates a social event, or edits the picked one ("isEdit"): title, description, category,
 * place (city picker), dates (yyyy-MM-dd), times (H:mm), privacy and attachments, which are
 * uploaded first. The event's picture is its first image attachment.
 */
class CreateSocialEventActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreateSocialEventBinding
    /**
     * Starts as a new empty event and is replaced by the picked one when editing, so send then
     * updates that picked object in place.
     */
    private var event = SocialEventResponeBeen()
    private var categories: List<InterestedCategory> = emptyList()
    /**
     * Holds both attachments already on the server (with an id) and newly picked files (without
     * one); save and send tell them apart by that id.
     */
    private val files = ArrayList<FileModel>()
    private lateinit var fileAdapter: FileAdapter
    /**
     * Longitude then latitude, taken from the stored event or the city picker; save refuses to
     * proceed while it is null.
     */
    private var coordinates: List<Double>? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_social_event)
        fileAdapter = FileAdapter(this, files, object : FileAdapter.OnFileClickListener {
            override fun onFileClick(file: FileModel) {}
        }, "create")
        binding.rvAttachments.layoutManager = LinearLayoutManager(this)
        binding.rvAttachments.adapter = fileAdapter
        val picked = EventHolder.getInstance().event
        // Editing without a picked event falls back to creating a new one.
        if (intent.getBooleanExtra("isEdit", false) && picked != null) {
            event = picked
            fill()
        }
        ApiServiceHolder.getInstance().getCategories(object : ResponseListner<List<InterestedCategory>>() {
            override fun onSuccess(list: List<InterestedCategory>) {
                categories = list
                binding.spinnerCategory.adapter = ArrayAdapter(this@CreateSocialEventActivity,
                    R.layout.kundali_pdf_spinner_item, list.map { it.categoryName })
                // Selects the event's own category. indexOfFirst gives -1 for a new event or an
                // unknown category, and maxOf turns that into the first entry.
                binding.spinnerCategory.setSelection(maxOf(0, list.indexOfFirst { it._id == event.categoryId?._id }))
            }

            // On failure the spinner stays empty, and send then leaves the event's category as it
            // was.
            override fun onFailure(e: Throwable) {}
        })
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCity.setOnClickListener { pickCity() }
        binding.btnAddAttachment.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE)
        }
        binding.btnSave.setOnClickListener { save() }
    }

    private fun fill() {
        binding.tvHeading.setText(R.string.edit_event)
        binding.etTitle.setText(event.title)
        binding.etDescription.setText(event.description)
        binding.etAddress.setText(event.address)
        binding.tvCity.text = event.address2
        // take(10) keeps the yyyy-MM-dd part of a stored timestamp, the shape save checks and send
        // appends its time suffix to.
        binding.etStartDate.setText(event.startDate?.take(10))
        binding.etEndDate.setText(event.endDate?.take(10))
        binding.etStartTime.setText(event.startTime)
        binding.etEndTime.setText(event.endTime)
        binding.cbPrivate.isChecked = event.isPrivate
        coordinates = event.location?.coordinates
        // Existing attachments become files with their server id set, so save does not upload them
        // again and send keeps them.
        for (attachment in event.attachments) {
            files.add(FileItem().apply {
                id = attachment._id
                uri = android.net.Uri.parse(attachment.fileurl)
                mimeType = attachment.filetype
            })
        }
    }

    private fun pickCity() {
        CitySelectionFragment.FACTORY.newInstance(object : CitySelectionFragment.SelectionCallback {
            override fun onCitySelected(district: String, taluk: String, city: String) {}

            override fun onLocationSelected(latLong: LatLong) {
                // Longitude is stored first, the order send passes on in the event's location.
                coordinates = listOf(latLong.longitude!!.toDouble(), latLong.latitude!!.toDouble())
                binding.tvCity.text = latLong.city
            }
        }).show(supportFragmentManager, "citySelectionFragment")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) {
            val mime = contentResolver.getType(uri) ?: "application/octet-stream"
            files.add(FileItem().apply {
                this.uri = uri
                mimeType = mime
                // 1 for image, 2 for audio, 3 for video and 0 for anything else, chosen by the
                // MIME prefix; for example "audio/mpeg" gives 2.
                type = if (mime.startsWith("image")) 1 else if (mime.startsWith("audio")) 2 else if (mime.startsWith("video")) 3 else 0
            })
            fileAdapter.notifyDataSetChanged()
        }
    }

    private fun save() {
        val start = binding.etStartDate.text.toString().trim()
        val end = binding.etEndDate.text.toString().trim()
        val date = Regex("\\d{4}-\\d{2}-\\d{2}")
        val time = Regex("\\d{1,2}:\\d{2}")
        // Dates in yyyy-MM-dd compare correctly as strings, so end < start rejects an end day
        // before the start day, while the same day passes. Times are checked only for shape: one
        // or two digits, a colon, then two digits.
        if (binding.etTitle.text.isBlank() || !start.matches(date) || !end.matches(date) || end < start
            || !binding.etStartTime.text.toString().trim().matches(time) || !binding.etEndTime.text.toString().trim().matches(time)
            || coordinates == null
        ) {
            Toast.makeText(this, R.string.fill_event, Toast.LENGTH_SHORT).show()
            return
        }
        if (!Utils.isOnline(this)) {
            Toast.makeText(this, R.string.no_net_des, Toast.LENGTH_SHORT).show()
            return
        }
        // Only files without a server id are uploaded; when there are none, send runs at once with
        // no new attachments.
        val newFiles = files.filter { it.id == null }
        if (newFiles.isEmpty()) {
            send(emptyList())
            return
        }
        val manager = NetworkManagerHolder.get()
            ?: NetworkManager(NetworkModule.providesNetworkService()).also { NetworkManagerHolder.set(it) }
        val parts = ArrayList<MultipartBody.Part>()
        for (file in newFiles) {
            manager.prepareFileMultiPartBody(this, file)?.let { parts.add(it) }
        }
        manager.uploadFile(object : ResponseListner<UploadFileResponse?>() {
            override fun onSuccess(response: UploadFileResponse?) {
                // zip pairs new files with the returned uploads by position and stops at the
                // shorter list. Each attachment takes its type from the local file and its link
                // from the reply.
                send(newFiles.zip(response?.files.orEmpty()).map { (file, uploaded) ->
                    Attachment().apply { filetype = file.mimeType; fileurl = uploaded.url }
                })
            }

            // Nothing is sent and the form keeps its state, so the user can press save again.
            override fun onFailure(e: Throwable?) {
                Toast.makeText(this@CreateSocialEventActivity, R.string.somting_wrong, Toast.LENGTH_SHORT).show()
            }
        }, parts)
    }

    private fun send(uploaded: List<Attachment>) {
        event.title = binding.etTitle.text.toString().trim()
        event.description = binding.etDescription.text.toString().trim()
        event.address = binding.etAddress.text.toString().trim()
        event.address2 = binding.tvCity.text.toString()
        // Turns the plain day back into the stored timestamp shape at midnight UTC, the reverse of
        // fill's take(10).
        event.startDate = binding.etStartDate.text.toString().trim() + "T00:00:00.000Z"
        event.endDate = binding.etEndDate.text.toString().trim() + "T00:00:00.000Z"
        event.startTime = binding.etStartTime.text.toString().trim()
        event.endTime = binding.etEndTime.text.toString().trim()
        event.setPrivate(binding.cbPrivate.isChecked)
        categories.getOrNull(binding.spinnerCategory.selectedItemPosition)?.let { event.categoryId = it }
        event.location = SocialEventResponeBeen.EventLocation().apply { this.coordinates = this@CreateSocialEventActivity.coordinates }
        // Keeps only the old attachments still present in files, then appends the new uploads, so
        // kept ones come first.
        val kept = event.attachments.filter { old -> files.any { it.id == old._id } }
        event.attachments = kept + uploaded
        // The first image among kept, then new, attachments becomes the picture; with no image the
        // picture is set to null.
        event.imageURL = event.attachments.firstOrNull { it.filetype?.startsWith("image") == true }?.fileurl
        // Disabled until the save reply arrives, so a second tap cannot save twice.
        binding.btnSave.isEnabled = false
        SocialEventManager.getInstance().saveEvent(event) { saved ->
            binding.btnSave.isEnabled = true
            if (saved == null) {
                Toast.makeText(this, R.string.somting_wrong, Toast.LENGTH_SHORT).show()
            } else {
                // Stores the returned event so screens reading EventHolder see the saved version.
                EventHolder.getInstance().setEvent(saved)
                Toast.makeText(this, R.string.event_saved, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    companion object {
        private const val PICK_FILE = 1301
    }
}
