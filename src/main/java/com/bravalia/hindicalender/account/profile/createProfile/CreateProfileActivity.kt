/*
 * Runs the screen where a user creates or edits their profile. The form starts from the profile
 * returned by Utils.getUserBeen and is refreshed from it on every onResume, so the birthday and
 * city handlers persist their changes at once. Save validates the form and uploads a picked photo
 * first if there is one. It then copies the text fields into currentUser, persists it and sends it
 * through ProfileViewModel2. The view model's saveResult LiveData decides between navigateToNext,
 * which routes by the "class", "isEdit" and "isFromEvent" extras, and an error toast.
 */
package com.bravalia.hindicalender.account.profile.createProfile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.CalendarApplication
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.ProfileViewActivity
import com.bravalia.hindicalender.account.profile.categories.SocialCategoryListActivity
import com.bravalia.hindicalender.account.profile.location.CityAdapter
import com.bravalia.hindicalender.account.rest.user.Location
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.cityselection.CitySelectionFragment
import com.bravalia.hindicalender.cityselection.LatLong
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.horoscope.RashiListActivity
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.search.SearchActivity
import com.bravalia.hindicalender.socialEvent.CreateSocialEventActivity
import com.bravalia.hindicalender.socialEvent.EventDetailActivity
import com.bravalia.hindicalender.ui.checklist.CreateCheckListActivity
import com.bravalia.hindicalender.ui.events.AttachmentFile
import com.bravalia.hindicalender.ui.events.CreateEventActivity
import com.bravalia.hindicalender.ui.holiday.CreateHolidayActivity
import com.bravalia.hindicalender.ui.notes.CreateNotesActivity
import com.panchang.gujaraticalender.R

import databinding.ActivityEditProfileBinding

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import okhttp3.MultipartBody

import network.NetworkManagerHolder

/**
 * Handles every click on the form and is also the callback for the date picker and for city taps
 * from CityAdapter.
 */
class CreateProfileActivity : AppCompatActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
  CityAdapter.OnCityClickListener {
  /**
   * Read from the "eventId" extra and passed on to EventDetailActivity only when classType is 7.
   */
  private var eventId: String? = null
  /**
   * Read from the Serializable "userBeen" extra and handed to ProfileViewActivity only when
   * classType is 6.
   */
  private var passedUser: UserBeeen? = null
  /**
   * Read from the "class" extra, default 20; it picks the next screen after a first-time save.
   */
  private var classType: Int? = null
  lateinit var binding: ActivityEditProfileBinding

  /**
   * The last picked image; populateViews shows it instead of the saved imageURL only while
   * selectedFiles is non-empty.
   */
  private var imageUri: Uri? = null
  private var rashiNames: Array<String>? = null
  lateinit var progressDialog: ProgressDialog
  private lateinit var viewModel: ProfileViewModel2
  /**
   * When true, the cancel button is shown, back works, the title changes and a successful save
   * only finishes this screen.
   */
  private var isEdit: Boolean = false
  private var isFromEvent: Boolean = false
  val gson: Gson = Gson()
  /**
   * Parsed from the "profileobj" preference in initViews; applyCity writes the city into this copy
   * and persists it.
   */
  var storedUser = UserBeeen()
  var userLocation: Location? = null

  private val listItems = ArrayList<String>()
  private val topPlaces = ArrayList<String>()
  private var cityDialog: AlertDialog? = null

  /**
   * Ties the gallery request in openImagePicker to its result in onActivityResult.
   */
  private val pickImageRequestCode = 1223
  /**
   * Holds at most one picked image; when it is non-empty, save uploads it before saving the
   * profile.
   */
  private val selectedFiles = ArrayList<AttachmentFile>()
  /**
   * The profile the form edits and save sends; initViews, onResume and applyCity each replace it
   * with Utils.getUserBeen.
   */
  var currentUser: UserBeeen = UserBeeen()

  /**
   * Dismisses the progress dialog and then routes. In edit mode it only finishes. Otherwise
   * isFromEvent wins over classType. Classes 5, 6 and 7 finish and return inside their own branch;
   * 0 to 4 and 20 fall through to the final finish().
   */
  private fun navigateToNext() {
    if (progressDialog.isShowing) progressDialog.dismiss()
    if (!isEdit) {
      if (isFromEvent) {
        val intent = Intent(this, EventDetailActivity::class.java)
        // CLEAR_TASK together with NEW_TASK replaces the whole back stack with the new screen, so
        // back from there cannot return to this form.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Under "eventID", as LoginActivity passes it: the event screen shows the event selected
        // when its login button was tapped.
        intent.putExtra("eventID", eventKey)
        startActivity(intent)
      } else if (classType == 0) {
        val intent = Intent(this, CreateCheckListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      } else if (classType == 1) {
        val intent = Intent(this, CreateNotesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      } else if (classType == 2) {
        val intent = Intent(this, CreateEventActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      } else if (classType == 3) {
        val intent = Intent(this, CreateHolidayActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      } else if (classType == 4) {
        val intent = Intent(this, CreateSocialEventActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      } else if (classType == 5) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
        return
      } else if (classType == 6) {
        // Unlike the other branches, this one keeps the back stack; it only finishes this screen.
        val intent = Intent(this, ProfileViewActivity::class.java)
        intent.putExtra("userBeen", passedUser)
        startActivity(intent)
        finish()
        return
      } else if (classType == 7) {
        val intent = Intent(this, EventDetailActivity::class.java)
        intent.putExtra("eventId", eventId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
        return
      } else if (classType == 20) {
        // 20 is also the default when no "class" extra was sent, so a plain sign-up goes to
        // language selection.
        Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
        val intent = Intent(this, LanguageSelectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

      } else {
        // Any other class value returns without finishing, so the user stays on the form with the
        // dialog closed.
        return
      }
    }
    finish()
  }

  /**
   * Null-safe toString turns a missing "eventID" extra into the text "null", not null.
   */
  private var eventKey = ""

  private val calendar = Calendar.getInstance()
  /**
   * Both permissions are checked and requested together, with request code 1012.
   */
  private val storagePermissions =
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

  /**
   * The picker opens only when both permissions are already granted, or below API 23; otherwise
   * this call just requests them.
   */
  private fun checkPermissionAndPick() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(
          this,
          storagePermissions[0]
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
          this, storagePermissions[1]
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        requestPermissions(storagePermissions, 1012)
      } else {
        openImagePicker()
      }
    } else {
      openImagePicker()
    }
  }

  /**
   * Sets pushNotificationId from the "firebase token" preference, then hands the profile to the
   * view model, which reports back through saveResult.
   */
  private fun updateUserProfile() {
    currentUser.androidVersion = ""
    currentUser.pushNotificationId = PreferenceUtills.getInstance(this@CreateProfileActivity)
      .getStringPreference("firebase token")
    viewModel.updateProfile(currentUser)
  }

  /**
   * Registered once from onCreate with the activity as lifecycle owner; true leads to
   * navigateToNext, false closes the dialog and shows a toast.
   */
  private fun observeSaveResult() {
    viewModel.saveResult.observe(this) { result ->
      if (result) {
        navigateToNext()
      } else {
        if (progressDialog.isShowing) progressDialog.dismiss()
        Toast.makeText(
          applicationContext, "Something Wrong",
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

  /**
   * Reads the extras and sets up the listeners, the view model and the dialog, then fills the
   * form. populateViews must come last because it reads currentUser, which is set just before it.
   */
  private fun initViews() {
    userLocation = Location()
    val savedUserStr =
      PreferenceUtills.getInstance(this@CreateProfileActivity).getStringPreference("profileobj")
    storedUser = gson.fromJson<UserBeeen>(savedUserStr, UserBeeen::class.java)

    topPlaces.addAll(resources.getStringArray(R.array.india_top_places))

    eventId = intent.getStringExtra("eventId")
    passedUser = intent.getSerializableExtra("userBeen") as UserBeeen?

    classType = intent.getIntExtra("class", 20)
    isEdit = intent.getBooleanExtra("isEdit", false)
    isFromEvent = intent.getBooleanExtra("isFromEvent", false)
    eventKey = (intent.getStringExtra("eventID") as String?).toString()

    if (isEdit) {
      binding.cancel.visibility = View.VISIBLE
    } else {
      // Only for a new profile: the stored token preference is set to an empty string.
      PreferenceUtills.getInstance(CalendarApplication.getInstance()).token = ""
    }
    // Must exist before observeSaveResult runs, which onCreate calls after this method.
    viewModel = ViewModelProvider(this).get(ProfileViewModel2::class.java)
    binding.cancel.setOnClickListener(this)
    binding.tvBirthDay.setOnClickListener(this)

    binding.tvSelectCategory.setOnClickListener(this)
    binding.tvSelectCity.setOnClickListener(this)
    binding.tvSelectRashi.setOnClickListener(this)
    binding.picture.setOnClickListener(this)
    binding.save.setOnClickListener(this)

    progressDialog = ProgressDialog(this)
    progressDialog.setCancelable(false)
    currentUser = Utils.getUserBeen()

    populateViews()
  }

  /**
   * The chosen image comes back to onActivityResult under pickImageRequestCode.
   */
  private fun openImagePicker() {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    startActivityForResult(intent, pickImageRequestCode)
  }

  /**
   * Only onLocationSelected changes anything; a bare district, taluk or city selection is ignored.
   */
  private fun showCityPicker(){
    CitySelectionFragment.FACTORY.newInstance(object :CitySelectionFragment.SelectionCallback{
      override fun onCitySelected(district: String, taluk: String, city: String) {
      }

      override fun onLocationSelected(geoData: LatLong) {
        // Without a latitude the selection is dropped and the city label stays as it was.
        // Coordinates are stored longitude first, then latitude.
        if (geoData.latitude != null){
            userLocation?.coordinates = listOf(geoData.longitude!!.toDouble(), geoData.latitude!!.toDouble())

            Log.e("geopositios", "in : ${userLocation?.coordinates!![0]}")
            currentUser.city = geoData.city
            currentUser.location= userLocation
            // Persists currentUser, the profile that save sends, as the stored profile ("profileobj").
            Utils.setUserBeen(currentUser)

            binding.tvSelectCity.text = geoData.city
        }
      }

    })?.let { cityFragment ->
      if (!cityFragment.isVisible())
        cityFragment.show(getSupportFragmentManager(), "citySelectionFragment")
    }
  }

  /**
   * Geocodes a city name tapped in the list and stores it on storedUser with longitude first. It
   * persists that copy and reloads currentUser from it, so the form now holds the stored profile
   * plus the new city.
   */
  private fun applyCity(city: String) {
    val locationFromAddress = Utils.getLocationFromAddress(city)

    userLocation?.coordinates = listOf(locationFromAddress.longitude, locationFromAddress.latitude)

    Log.e("geopositios", "in : ${userLocation?.coordinates!![0]}")
    storedUser.city = city
    storedUser.location = userLocation
    Utils.setUserBeen(storedUser)
    currentUser = Utils.getUserBeen()
    cityDialog?.dismiss()
    binding.tvSelectCity.text = city
  }

  /**
   * The five text fields are copied trimmed and persisted before the network check. Offline, the
   * local profile is still updated; only the server update is skipped, with the dialog closed and
   * a toast shown.
   */
  private fun saveProfile() {
    currentUser.userName = binding.etUserName.text.toString().trim()
    currentUser.firstName = binding.etFirstName.text.toString().trim()
    currentUser.lastName = binding.etLastName.text.toString().trim()
    currentUser.userMob = binding.etMobile.text.toString().trim()
    currentUser.userEmail = binding.etEmail.text.toString().trim()


    Utils.setUserBeen(currentUser)
    Log.e("dobbeen", currentUser.toString())

    if (Utils.isOnline(this)) {
      updateUserProfile()
    } else {
      if (progressDialog.isShowing) progressDialog.dismiss()
      Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * A picked image takes priority over the saved imageURL, which falls back to a placeholder
   * drawable.
   */
  private fun populateViews() {
    (if (selectedFiles.size > 0) {
      Glide.with(this).load(imageUri).circleCrop()
    } else {
      Glide.with(this).load(currentUser.imageURL).circleCrop()
        .placeholder(getDrawable(R.drawable.ic_baseline_person_pin_24))
    }).into(binding.ivProfile)
    if (currentUser.firstName != null) {
      binding.etFirstName.setText(currentUser.firstName)
    }
    // Login type 1 locks the email field; any other value, null included, locks the mobile field
    // instead.
    if (currentUser.loginType != null && currentUser.loginType == 1) {
      binding.etEmail.isEnabled = false
    } else binding.etMobile.isEnabled = false

    binding.etLastName.setText(currentUser.lastName)
    binding.etUserName.setText(currentUser.userName)
    binding.etEmail.setText(currentUser.userEmail)
    binding.etMobile.setText(currentUser.userMob)
    binding.tvSelectCity.text =
      if (currentUser.city == null || currentUser.city.equals(""))
        getString(R.string.select_city)
      else
        currentUser.city
    if (currentUser.dob != null) {
      // The 'Z' is a literal, so "1990-05-17T00:00:00.000Z" parses in the device zone and shows
      // "17/05/1990". On a parse failure the label keeps its layout text.
      val spf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
      try {
        val newDate = spf.parse(currentUser.dob)
        binding.tvBirthDay.text = Utils.getStringeByDate(newDate, "dd/MM/yyyy")
      } catch (e: ParseException) {
        e.printStackTrace()
      }
    }

    if (isEdit) {
      binding.tvTitle.text = getString(R.string.edit_profile)
    }
  }

  /**
   * Wraps the base context through LocaleHelper.onAttach before the activity uses it, so resources
   * resolve against the returned context.
   */
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(LocaleHelper.onAttach(newBase))
  }

  override fun onCityClick(city: String) {
    applyCity(city)
  }

  fun showToast(msg: String) {
    Toast.makeText(
      applicationContext, msg,
      Toast.LENGTH_SHORT
    ).show()
  }

  /**
   * Only a successful result for pickImageRequestCode is handled; the picked uri is wrapped as an
   * AttachmentFile with mediaType 1 for the later upload.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Log.e("createprofile", "onActivityResult")
    if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode) {
      Log.e("createprofile", "in")
      imageUri = data!!.data

      val file = AttachmentFile()
      file.name = "dummy"
      file.path = "dummy"
      file.uri = imageUri
      file.mediaType = 1
      // A new pick replaces the earlier one, so only the last image picked is uploaded on save.
      selectedFiles.clear()
      selectedFiles.add(file)
      Log.e("createprofile", "" + imageUri)
      Glide.with(this)
        .load(imageUri).circleCrop()
        .into(binding.ivProfile)
    }
  }

  /**
   * A new profile cannot be left with back, only with a toast; the cancel button routes here too
   * but is visible only in edit mode.
   */
  override fun onBackPressed() {
    if (isEdit) {
      super.onBackPressed()
    } else {
      Toast.makeText(this, "please complete Profile creation first!", Toast.LENGTH_LONG)
        .show()
    }
  }

  override fun onClick(view: View) {
    when (view.id) {
      R.id.cancel -> {
        onBackPressed()
      }
      R.id.picture -> checkPermissionAndPick()

      // The progress dialog stays up until navigateToNext, a failed saveResult or the offline
      // branch of saveProfile closes it.
      R.id.save -> if (validateInput()) {
        progressDialog.show()
        if (selectedFiles.size > 0) uploadSelectedFiles() else {
          Log.e("urlll", "3")

          saveProfile()
        }
      }
      R.id.tv_selectRashi -> {
        startActivity(Intent(this, RashiListActivity::class.java))
      }
      R.id.tv_selectCategory -> {
        startActivity(Intent(this, SocialCategoryListActivity::class.java))
      }
      R.id.tv_selectCity -> {
        showCityPicker()
      }
      // The picker opens at the calendar's current value: today at first, then the last date
      // picked, since onDateSet changes calendar.
      R.id.tvBirthDay -> {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(this, this, year, month, day)
        dialog.show()
      }
      else -> {
      }
    }
  }

  /**
   * Every outcome ends in saveProfile. On success, imageURL takes each returned url and
   * saveProfile runs once per returned file. On a null response or a failure, the old imageURL is
   * kept.
   */
  private fun uploadSelectedFiles() {

    uploadFiles(selectedFiles, object : ResponseListner<UploadFileResponse?>() {
      override fun onSuccess(response: UploadFileResponse?) {
        if (response != null) {
          Log.e("urlll", "0")

          for (filesItem in response.files!!) {
            currentUser.imageURL = filesItem!!.url.toString()

            saveProfile()
          }
        } else {
          Log.e("urlll", "1")

          saveProfile()
        }
      }

      override fun onFailure(error: Throwable?) {
        Log.e("urlll", "2 : ${error!!.message}")

        saveProfile()
      }

    })


  }

  /**
   * Creates the shared NetworkManager on first use, builds one multipart part per file and skips
   * files that yield null. All parts go out in one upload call, whose result goes to
   * responseListener.
   */
  fun uploadFiles(
    files: ArrayList<AttachmentFile>,
    responseListener: ResponseListner<UploadFileResponse?>
  ) {
    if (NetworkManagerHolder.get() == null) {
      NetworkManagerHolder.set(
        NetworkManager(NetworkModule.providesNetworkService())
      )
    }
    val requests = ArrayList<MultipartBody.Part>()
    for (file in files) {
      Log.e("urlll", file.uri.toString())
      val request = NetworkManagerHolder.get()?.prepareFileMultiPartBody(this, file)
      if (request != null) {
        requests.add(request)
      }
    }
    NetworkManagerHolder.get()?.uploadFile(
      responseListener,
      requests
    )
  }

  /**
   * Checks run in order and the first failure shows its toast. At least one of email and mobile is
   * needed. The category label is either its placeholder or names joined by refreshFromUser, so it
   * passes only when interestedCategory has entries.
   */
  private fun validateInput(): Boolean {
    return if (binding.etFirstName.text.length == 0) {
      showToast("Please fill your First Name")
      false
    } else if (binding.etUserName.text.length == 0) {
      showToast("Please fill your UserName")
      false
    } else if (binding.etEmail.text.length == 0 && binding.etMobile.text.length == 0) {
      showToast("Please, Mobile number or email any one required")
      false
    } else if (binding.tvSelectCategory.text
        .equals(getString(R.string.select_categories))
    ) {
      showToast("Please Select Category")
      false
    } else if (binding.tvSelectCategory.text.length == 0) {
      showToast("Please Select Category")
      false
    } else if (binding.tvSelectCity.text.length == 0
      || binding.tvSelectCity.text.equals(getString(R.string.select_city))
    ) {
      showToast("Please Select City")
      false
    } else {
      true
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Binding must be set before initViews, which wires listeners onto its views.
    binding = DataBindingUtil.setContentView(
      this,
      R.layout.activity_edit_profile
    )
    initViews()
    observeSaveResult()
  }

  /**
   * Month is zero-based: 17 May 1990 arrives as month 4 and shows "17/5/1990". The time of day is
   * whatever calendar already held. The dob is persisted at once because onResume reloads
   * currentUser from storage.
   */
  override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    calendar[year, month] = dayOfMonth
    currentUser.dob =
      Utils.getStringByCalendar(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    binding.tvBirthDay.text = "$dayOfMonth/${month + 1}/$year"
    Utils.setUserBeen(currentUser)
    Log.e("beenDob", currentUser.toString())
  }

  /**
   * Runs on return from the rashi, category, gallery and city screens, picking up what they
   * stored.
   */
  override fun onResume() {
    super.onResume()
    refreshFromUser()
  }

  /**
   * Rebuilds currentUser and the rashi, city and category labels from storage. A rashi index of 12
   * or more falls back to the first name in the array. Categories are joined with a trailing
   * separator, so [A, B] shows "A, B, ".
   */
  private fun refreshFromUser() {
    currentUser = Utils.getUserBeen()

    rashiNames = resources.getStringArray(R.array.rashi)
    val rashiIndex = PreferenceUtills.getInstance(
      this@CreateProfileActivity
    ).userZodaicSign
    if (rashiNames != null) binding.tvSelectRashi.text =
      if (rashiIndex < 12) rashiNames!![rashiIndex] else rashiNames!![0]
    binding.tvSelectCity.text =
      if (currentUser.city != null && currentUser.city!!.length > 0) currentUser.city else getString(
        R.string.select_city
      )


    if (currentUser.interestedCategory != null && currentUser.interestedCategory!!.isNotEmpty()) {
      Log.e("listforeach", "wel")
      Log.e(
        "listforeach",
        "in ${currentUser.interestedCategory!!.size}"
      )
      binding.tvSelectCategory.text = ""

      currentUser.interestedCategory!!.forEach {
        binding.tvSelectCategory.append(it.categoryName)
        binding.tvSelectCategory.append(", ")
      }
    } else {
      binding.tvSelectCategory.text = getString(R.string.select_categories)
    }
  }


}
