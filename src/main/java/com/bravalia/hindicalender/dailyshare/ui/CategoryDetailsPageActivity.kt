/*
 * Shows a paged list of posts for one category or one tag, opens a post full screen, and shares a
 * post image with a frame added below it. onCreate reads the intent and loads offset 0, and the
 * scroll listener asks for the next offset as the list nears its end. Both loaders send their
 * answers to handlePostsResponse, which appends the rows to postList and refreshes the adapter.
 * Each share, whether from the list or from the full-screen viewer, first raises the post's share
 * count in postList and sends it to the repository. On success the row is refreshed, and a share
 * from the list then loads the image, frames it and passes it to a target app or to the bottom
 * sheet.
 */
package com.bravalia.hindicalender.dailyshare.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import ads.AdManager
import com.bravalia.hindicalender.dailyshare.data.CategoryPostRepository
import com.bravalia.hindicalender.dailyshare.data.model.request.PostUpdateRequest
import com.bravalia.hindicalender.dailyshare.data.model.response.Data
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.panchang.ShareAdapter
import com.panchang.gujaraticalender.R
import app.ui.res.AdHostActivity
import adapters.PostAdapter
import premium.ProStatusManager
import databinding.PanchangShareBottomSheetBinding

class CategoryDetailsPageActivity : AdHostActivity() {
    private lateinit var layoutManager      : LinearLayoutManager
    /**
     * Holds every row loaded so far, in load order, plus the single blank row that
     * handlePostsResponse inserts. createUpdateRequest indexes it by adapter position, so its
     * order must match what the adapter shows.
     */
    private var     postList                : ArrayList<PostRows>?          = ArrayList()
    private var     category                : Data?                         = null
    private var     recyclerView            : RecyclerView?                 = null
    /**
     * Set by the scroll listener before a request and cleared by the success handler or by either
     * onFailure, so only one page request runs at a time.
     */
    private var     loading                 : Boolean                       = false
    private var     adapter                 : PostAdapter?                  = null
    private var     progressBar             : ProgressBar ?                 = null
    private var     emptyView               : TextView?                     = null
    private var     titleView               : TextView?                     = null
    private var     backView                : ImageView?                    = null
    private var     tag                     : String?                       = null   //Filter for loading data by tag
    /**
     * Set only when a post is opened full screen, and read by onActivityResult through
     * isInitialized.
     */
    private lateinit var postRow            : PostRows
    private         var postPosition        : Int                           = 0
    /**
     * Filled once by loadShareTargets. Its order is the order of the bottom sheet grid, and its
     * labels must match the when branches in showShareSheet exactly.
     */
    private         var shareTargets        : MutableList<String>           = ArrayList()
    private         var adManager         : AdManager?                    = null
    /**
     * Counts image clicks toward the interstitial shown on every third click for users who are not
     * pro.
     */
    private         var shareCount          : Int                           = 0
    /**
     * Kept in a field so onDestroy can drop the reference while an update request may still be
     * running.
     */
    private var updateListener : ResponseListner<PostRows>? = null

    private val scrollListener: RecyclerView.OnScrollListener= object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With 5 child views and a last visible index of 5, the sum reaches 10 and a load
            // starts.
            val visibleItemCount: Int = layoutManager.getChildCount()
            val totalItemCount    : Int = layoutManager.itemCount
            val pastVisibleItem   : Int = layoutManager.findLastVisibleItemPosition()
            Log.e("counts", "$visibleItemCount : $totalItemCount : $pastVisibleItem" )

            if (!loading) {
                // Loading starts as soon as the visible rows plus the last visible index reach 10.
                // Each request uses the current item count as its offset. The loading flag blocks
                // repeat requests until the answer or the failure clears it.
                if (visibleItemCount + pastVisibleItem >= 10) {
                    // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, so this stops a load on an empty list.
                    if (pastVisibleItem >= 0) {
                        loading = true
                        loadPostsPage(totalItemCount)
                    }
                }
            }
        }
    }

    /**
     * Must run before readIntentExtras, which writes into titleView, and before any load, because
     * the scroll listener reads the lateinit layoutManager.
     */
    private fun initViews() {
        adManager = AdManager(this)
        loadShareTargets()
        progressBar   = findViewById(R.id.progress)
        recyclerView  = findViewById(R.id.rc_post)
        emptyView     = findViewById(R.id.empty)
        titleView     = findViewById(R.id.tv_category_details_title)
        backView      = findViewById(R.id.iv_back)
        backView?.setOnClickListener { finish() }
        layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        // The adapter starts with an empty list. Rows arrive only through handlePostsResponse,
        // which hands it the whole postList each time.
        registerForContextMenu(recyclerView)
        adapter = PostAdapter()
        adapter?.setItems(ArrayList())
        setupAdapterCallbacks()
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(scrollListener)

    }
    /**
     * The offset is the adapter item count. Above 10 it drops by one, which leaves out the one
     * blank row inserted after the first page. For example, 10 posts plus the blank row give 11
     * items and offset 10, and 21 items give 20. A category takes priority over a tag. With
     * neither set, nothing is requested and the progress bar stays visible.
     */
    private fun loadPostsPage(offset: Int)
    {
        var page = offset
        if (page > 10)
        {
            page--
        }
        if (category != null)
        {
            loadPostsByCategory(page)
        }
        else if (tag != null)
        {
            loadPostsByTag(page)
        }
    }

    private fun handlePostsResponse(response: Posts?) {
        // The list and views are changed on the UI thread. A failed request clears loading in its
        // own onFailure.
        runOnUiThread {
            if (response?.data != null) {
                if (response.data?.rows != null) {
                    postList?.addAll(response.data?.rows!!)
                }
                hideProgress()
                if (postList != null) {
                    Log.e("onSusscessPostResponse", postList!!.size.toString())
                    // The size is exactly 10 only after the first page of 10 rows. An empty
                    // PostRows is then inserted at index 10, and loadPostsPage later subtracts it
                    // from the offset.
                    if (postList!!.size == 10) {
                        postList!!.add(10, PostRows())
                    }
                    Log.e("onSusscessPostResponse2", postList!!.size.toString())
                    adapter?.setItems(postList)
                }
            }
            else if (postList.isNullOrEmpty()) {
                hideProgress()
                updateEmptyView()
            }
            else
            {
                hideProgress()
            }
            loading = false
        }
    }

    private fun loadPostsByCategory(page: Int) {
        // A category needs both a language and a guid. Without them no request is sent and loading
        // stays true, so the scroll listener asks for nothing more.
        if (category?.language != null && category?.guid != null) {
            CategoryPostRepository.getCategoryPostRepository()?.getPosts(object : ResponseListner<Posts>()
            {
                override fun onFailure(t: Throwable?)
                {
                    Log.e("getAllPosts_cat", "failure")
                    hideProgress()
                    updateEmptyView()
                    loading = false
                }

                override fun onSuccess(response: Posts)
                {
                    Log.e("getAllPosts_cat", "success")
                    handlePostsResponse(response)
                }
            }, category?.guid!!, page, 10, category?.language, "DESC")
        }
    }

    private fun loadPostsByTag(page: Int) {
        tag?.let {
            CategoryPostRepository.getCategoryPostRepository()?.getPostByTag(object : ResponseListner<Posts>()
            {
                override fun onFailure(t: Throwable?)
                {
                    hideProgress()
                    updateEmptyView()
                    loading = false
                }

                override fun onSuccess(response: Posts)
                {
                    handlePostsResponse(response)
                }
            }, page, 10, it, LocaleHelper.getPersistedData(this).uppercase())
        }
    }

    /**
     * Does something only when nothing has been loaded, so a failed later page leaves the shown
     * rows in place. The text tells an empty result apart from having no network connection.
     */
    private fun updateEmptyView() {
        if (postList == null || postList?.size == 0) {
            emptyView?.visibility = View.VISIBLE
            emptyView!!.text = when {
                Utils.isOnline(this) -> getString(R.string.empty_post)
                else -> getString(R.string.no_net_des)
            }
        }
    }

    private fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_details_page)
        setTheme(R.style.AppTheme)
        initViews()
        // Must run before loadPostsPage(0), because that call picks the category or the tag set
        // here.
        readIntentExtras()
        loadPostsPage(0)
        Utils.preventCapture(this)
        adManager!!.loadInterstitial(this)
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // Checked in order: a serialized category, then a tag, then any other extras, from
            // which a category is built out of the "screenNumber", "name" and "language" strings.
            // The first branch runs only while category is still null.
            if (intent.hasExtra(ShareConstants.dataKey()) && category == null) {
                category = this.intent.getSerializableExtra(ShareConstants.dataKey()) as Data?
                titleView?.text = category?.name
            } else if (intent.hasExtra(ShareConstants.tagKey())) {
                tag = this.intent.getStringExtra(ShareConstants.tagKey())
                titleView?.text = tag
            }
            else if (intent.extras != null)
            {
                category = Data()
                category!!.guid     = intent.extras!!.getString("screenNumber")
                category!!.name     = intent.extras!!.getString("name")
                category!!.language = intent.extras!!.getString("language")
                titleView?.text     = category?.name
            }
        }
    }
    override fun onResume() {
        super.onResume()

    }
    override fun onDestroy() {
        updateListener = null
        // Logged on every destroy, not only when the back button is tapped.
        Analytics.getInstance().logClick(0, "fa_daily_status_back_click")
        super.onDestroy()
    }
    private fun setupAdapterCallbacks() {
        adapter?.setListener(object : PostAdapter.PostAdapterListener {
            override fun onImageClick(view: View, b: PostRows?, c: Int) {
                onImageClicked(view, b, c)
                Analytics.getInstance().logClick(1, "fa_daily_status_image_click")
            }

            // Opens a new instance of this screen filtered by the tapped tag. If the current
            // screen is already a tag screen it finishes, so tag screens replace one another while
            // a category screen stays on the back stack.
            override fun onTagClick(tag: String) {
                Analytics.getInstance().logClick(1, "fa_daily_status_tag_click")
                if (Utils.isOnline(this@CategoryDetailsPageActivity)) {
                    val intent = Intent(this@CategoryDetailsPageActivity, CategoryDetailsPageActivity::class.java)
                    intent.putExtra(ShareConstants.tagKey(), tag)
                    startActivity(intent)
                    if (!TextUtils.isEmpty(this@CategoryDetailsPageActivity.tag)) {
                        finish()
                    }
                } else {
                    Toast.makeText(this@CategoryDetailsPageActivity, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
                }
            }

            // createUpdateRequest raises the count in postList before the request is sent. The
            // image is loaded and shared only after the update succeeds. On failure only a log
            // line is written and nothing is shared.
            override fun onShareClick(post: PostRows?, position: Int, shareType: Int) {
                post?.let {
                    val updateRequest = createUpdateRequest(position, it, shareType)
                    updateListener = object : ResponseListner<PostRows>() {
                        override fun onFailure(t: Throwable?) {
                            Log.d("update post", "failure")
                        }

                        override fun onSuccess(response: PostRows) {
                            Log.d("update post", "success")
                            adapter?.notifyItemChanged(position)
                            loadShareImage(it, shareType)
                        }
                    }
                    CategoryPostRepository.getCategoryPostRepository()!!.updatePost(updateListener,  updateRequest)
                }
            }
        })

    }


    //To override the activity context to set desired language locale
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    // Picture Share logics--------------------------------------------------------------------------------------------

    private fun loadShareImage(post: PostRows, shareType: Int) {
        if (!TextUtils.isEmpty(post.image)) {
            progressBar?.visibility = View.VISIBLE
            Glide.with(this)
                    .asBitmap()
                    .load(post.image)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                try {
                                        when {

                                            else -> if (shareType == ShareConstants.whatsappType()) {
                                                val shareImage = addFrameToBitmap(resource)
                                                Utils.shareToApps(
                                                    this@CategoryDetailsPageActivity,
                                                    shareImage,
                                                    post.guid,
                                                    post.name + "\n\n" + post.description + "\n\n",
                                                    "Whatsapp"
                                                )
                                            } else if (shareType == ShareConstants.facebookType()) {
                                                val shareImage = addFrameToBitmap(resource)
                                                Utils.shareToApps(
                                                    this@CategoryDetailsPageActivity,
                                                    shareImage,
                                                    post.guid,
                                                    post.name + "\n\n" + post.description + "\n\n",
                                                    "Facebook"
                                                )
                                            } else if (shareType == ShareConstants.shareSheetType()) {
                                                val shareImage = addFrameToBitmap(resource)
                                                showShareSheet(shareImage)
                                            }
                                        }
                                    progressBar?.visibility = View.GONE
                                } catch (e: ActivityNotFoundException) {
                                    progressBar?.visibility = View.GONE
                                } catch (e: Exception) {
                                    progressBar?.visibility = View.GONE
                                    shareItem(shareType, post)
                                }
                            }

                    })
        } else {
            shareItem(shareType, post)
        }
    }
    /**
     * Each target is added only when its package is installed, in a fixed order. "Others" is
     * always added last, so the sheet always has at least one entry. This is called once from
     * initViews, and the list is never cleared.
     */
    private fun loadShareTargets() {
            if (Utils.isPackageInstalled(this, "com.whatsapp")) {
                shareTargets.add("Whatsapp")
                shareTargets.add("Whatsapp Status")
            }
            if (Utils.isPackageInstalled(this, "com.facebook.katana")) {
                shareTargets.add("Facebook")
                shareTargets.add("Facebook Story")
            }
            if (Utils.isPackageInstalled(this, "com.instagram.android")) {
                shareTargets.add("Instagram")
                shareTargets.add("Instagram Story")
            }
            if (Utils.isPackageInstalled(this, "org.telegram.messenger")) {
                shareTargets.add("Telegram")
            }
            if (Utils.isPackageInstalled(this, "in.mohalla.sharechat")) {
                shareTargets.add("ShareChat")
            }
            if (Utils.isPackageInstalled(this, "com.koo.app")) {
                shareTargets.add("Koo")
            }
        if (Utils.isPackageInstalled(this, "com.kutumb.android")) {
            shareTargets.add("Kutumb")
        }
            shareTargets.add("Others")
    }

    /**
     * Only the WhatsApp type goes to shareOnWhatsapp. Every other type, the share sheet type
     * included, goes to shareOnFacebook. The text is the post name and description, each followed
     * by a blank line.
     */
    private fun shareItem(type: Int, item: PostRows) {
        if (type == ShareConstants.whatsappType()) {
            Utils.shareOnWhatsapp(this, item.guid, item.name + "\n\n" + item.description + "\n\n", null, 0)
        } else {
            Utils.shareOnFacebook(this, item.name + "\n\n" + item.description + "\n\n", null)
        }
    }

    /**
     * Adds the drawable frame under the image: the frame is scaled to the image width and to a
     * height of 50 for widths up to 400, or 100 above that. For a 720x1280 image the frame becomes
     * 720x100 and the result is 720x1380, with the photo at y 0 and the frame at y 1280.
     */
    fun addFrameToBitmap(firstImage: Bitmap): Bitmap {

        val secondImage = BitmapFactory.decodeResource(resources, R.drawable.bharth_bottom_frame)

        val frameHeight: Int = if (firstImage.width <= 400) {
            50
        } else {
            100
        }
        val finalImage = scaleBitmap(secondImage, firstImage.width, frameHeight)
        val result = Bitmap.createBitmap(firstImage.width, firstImage.height + finalImage.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(firstImage, 0f, 0f, null)
        canvas.drawBitmap(finalImage, 0f, firstImage.height.toFloat(), null)
        return result
    }

    /**
     * The last argument turns filtering off, so the frame is resized without smoothing.
     */
    fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, false)
    }
    // -----------------------------------------------------------------------------------------------------------------

    // Bottom sheet----------------------------------------------------------------------------------------------------

    private fun showShareSheet(shareImage: Bitmap) {
        // The sheet lists shareTargets in a four-column grid. Each tap logs its own analytics
        // event, shares the framed image and then dismisses the sheet. A label with no branch
        // shares nothing but still closes the sheet.
        val bottomSheetDialog= BottomSheetDialog(this)
        val sheetBinding =  DataBindingUtil.inflate<PanchangShareBottomSheetBinding>(LayoutInflater.from(this), R.layout.panchang_share_bottom_sheet, null, false)

        sheetBinding.titleText.text = getString(R.string.daily_status)

        sheetBinding.shareList.layoutManager = GridLayoutManager(this, 4)
        sheetBinding.shareList.adapter = ShareAdapter(this,  {
            passedTarget ->
            when (passedTarget) {
                "Whatsapp" -> {
                    Analytics.getInstance().logClick(0, "fa_daily_whatsapp_share")
                    // trimIndent drops the blank first and last lines and the common five-space
                    // indent, so the text becomes two line breaks followed by the panchang string.
                    // The category passed along is null on tag screens.
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Whatsapp", category)
                }
                "Whatsapp Status" -> {
                    Analytics.getInstance().logClick(0, "fa_daily_whatstapp_status")
                    // The status entry logs a different event but shares with the same target name
                    // as the plain entry.
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Whatsapp", category)
                }
                "Facebook"       -> {
                    Analytics.getInstance().logClick(0, "fa_daily_facebook_share")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Facebook", category)
                }
                "Facebook Story"       -> {
                     Analytics.getInstance().logClick(0, "fa_daily_facebook_story")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Facebook", category)
                }
                "Instagram"-> {
                    Analytics.getInstance().logClick(0, "fa_daily_instagram_share")
                    // Instagram and Kutumb go through shareToApps without the category, unlike
                    // most other targets.
                    Utils.shareToApps(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Instagram")
                }
                "Instagram Story"-> {
                     Analytics.getInstance().logClick(0, "fa_daily_instagram_story")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Instagram", category)
                }
                "Others"       -> {
                    Analytics.getInstance().logClick(0, "fa_daily_other_share")
                    // "Others" passes only the panchang string and the image to shareLink, without
                    // the extra line breaks.
                    Utils.shareLink(this, getString(R.string.panchang), shareImage)
                }
                "Telegram"    -> {
                    Analytics.getInstance().logClick(0, "fa_daily_telegram_share")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Telegram", category)
                }
                "Kutumb"     -> {
                    Analytics.getInstance().logClick(0, "fa_daily_kutumb_share")
                    Utils.shareToApps(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ")
                        .trimIndent(), "     \n     \n     ", "Kutumb")
                }
                "ShareChat"      -> {
                    Analytics.getInstance().logClick(0, "fa_daily_sharechat_share")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "ShareChat", category)
                }
                "Koo"       -> {
                    Analytics.getInstance().logClick(0, "fa_daily_koo_share")
                    Utils.shareToAppsDailyStatus(this, shareImage, ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(), "     \n     \n     ", "Koo", category)
                }
            }
            bottomSheetDialog.dismiss()
        }, shareTargets)

        sheetBinding.closeButton.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * When the row at position has the same guid as the given row, the Facebook or WhatsApp count
     * is parsed, raised by one and written back into postList. For example, a whatsapp count of
     * "4" becomes "5". Other share types leave the counts unchanged. Either way, the request is
     * built from the postList entry at that position, not from the row passed in.
     */
    private fun createUpdateRequest(position: Int, row: PostRows, shareType: Int): PostUpdateRequest {
        return if (postList?.get(position)?.guid.equals(row.guid)) {
            if (shareType == ShareConstants.facebookType()) {
                postList?.get(position)?.count?.facebook?.toInt()?.plus(1)?.let {
                    postList?.get(position)?.count?.facebook = it.toString()
                }
            } else if (shareType == ShareConstants.whatsappType()) {
                postList?.get(position)?.count?.whatsapp?.toInt()?.plus(1)?.let {
                    postList?.get(position)?.count?.whatsapp = it.toString()
                }
            } else {
                Log.e("in", "else")
            }
            PostUpdateRequest(postList?.get(position)?.count, postList?.get(position)?.guid)

        } else {
            PostUpdateRequest(postList?.get(position)?.count, postList?.get(position)?.guid)
        }



    }
    /**
     * On the third click by a user who is not pro, the counter is reset and the viewer opens only
     * after the interstitial is dismissed. Pro users never reset the counter, so every one of
     * their clicks goes to the else branch. The viewer gets a list holding at most the one image
     * URL, the position, the text and the guid.
     */
    fun onImageClicked(view: View, b: PostRows?, c: Int) {
      shareCount++
        if (shareCount == 3 && !ProStatusManager.getInstance(this).isPro())
        {
            shareCount = 0
            adManager?.showInterstitial(this, object : AdManager.DismissCallback
            {
                override fun dismiss()
                {
                    // postRow and postPosition are remembered so that onActivityResult can update
                    // the same post. A screen recreated while the viewer was open has no postRow,
                    // and onActivityResult then counts nothing.
                    postRow = b!!
                    postPosition = c
                    val arraylist = ArrayList<String>()
                    b.image?.let {
                        arraylist.add(it)
                    }
                    val intent = Intent(applicationContext, FullScreenImageViewActivity::class.java)
                    intent.putExtra("URI_LIST_DATA", arraylist)
                    intent.putExtra("IMAGE_FULL_SCREEN_CURRENT_POS", c)
                    intent.putExtra("desc", b.name + "\n\n" + b.description + "\n\n")
                    intent.putExtra("title", b.guid)
                    startActivityForResult(intent, 12333)
                }
            })
        }
        else
        {
            postRow = b!!
            postPosition = c
            val arraylist = ArrayList<String>()
            b.image?.let {
                arraylist.add(it)
            }
            val intent = Intent(applicationContext, FullScreenImageViewActivity::class.java)
            intent.putExtra("URI_LIST_DATA", arraylist)
            intent.putExtra("IMAGE_FULL_SCREEN_CURRENT_POS", c)
            intent.putExtra("desc", b.name + "\n\n" + b.description + "\n\n")
            intent.putExtra("title", b.guid)
            startActivityForResult(intent, 12333)
        }
    }

    /**
     * Only a successful result from the full-screen viewer, with a post remembered, leads to a
     * count update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", "in")
        Log.e("requestCode", requestCode.toString())
        // A missing shareType reads as 0.
        if (requestCode == 12333 && resultCode == RESULT_OK && ::postRow.isInitialized) {
            Log.e("requestCode", "ok")
            updateSharedPost(data?.getIntExtra("shareType", 0)!!)
        }
    }
    /**
     * Uses the position and row remembered by onImageClicked, which may no longer match postList
     * if rows were added in between. A successful update only refreshes that row. Unlike a share
     * from the list, nothing is shared from here.
     */
    private fun updateSharedPost(shareType: Int) {
        Log.e("updatePost", "in")
        val updateRequest = createUpdateRequest(postPosition, postRow, shareType)
        updateListener = object : ResponseListner<PostRows>() {
            override fun onFailure(t: Throwable?) {
                Log.d("update post", "failure")
            }

            override fun onSuccess(response: PostRows) {
                Log.d("update post", "success")
                adapter?.notifyItemChanged(postPosition)
            }
        }
        CategoryPostRepository.getCategoryPostRepository()!!.updatePost( updateListener, updateRequest)
    }

    // End share logics ---------------------------------------------------------------------------
}
