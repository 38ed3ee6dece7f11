/*
 * Binds PostRows to item_post rows. PostHolder finds the views once per holder, and
 * onBindViewHolder fills the text, loads the picture with Glide and rebuilds the tag chips. Image,
 * share and tag taps all go to the one listener. setItems replaces the whole list and redraws
 * every row; a null list shows nothing.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.ui.ShareConstants
import com.bumptech.glide.Glide
import com.panchang.gujaraticalender.R

/** The daily-status posts: picture, text, tags and share buttons. A row without a guid stays empty. */
class PostAdapter : RecyclerView.Adapter<PostAdapter.PostHolder>() {

    interface PostAdapterListener {
        fun onImageClick(view: View, b: PostRows?, c: Int)
        fun onTagClick(tag: String)
        fun onShareClick(post: PostRows?, position: Int, shareType: Int)
    }

    private var items: ArrayList<PostRows>? = null
    private var listener: PostAdapterListener? = null

    fun setItems(items: ArrayList<PostRows>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setListener(listener: PostAdapterListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false))

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val row = items!![position]
        // A row with an empty guid still takes a position, but its view is hidden.
        holder.itemView.visibility = if (row.guid.isEmpty()) View.GONE else View.VISIBLE
        val context = holder.itemView.context
        holder.title.text = row.name
        holder.description.text = row.description
        // A missing count object or a missing count both show as "0" in the formatted share text.
        holder.whatsapp.text = context.getString(R.string.post_share_whatsapp, row.count?.whatsapp ?: "0")
        holder.facebook.text = context.getString(R.string.post_share_facebook, row.count?.facebook ?: "0")
        // Clearing the image when there is no URL stops a recycled holder from keeping the
        // previous post's picture.
        if (row.image.isNullOrEmpty()) holder.image.setImageDrawable(null)
        else Glide.with(context).load(row.image).into(holder.image)
        // adapterPosition is read when the tap happens, so it reflects the row's current position
        // rather than the one it had at bind time.
        holder.image.setOnClickListener { listener?.onImageClick(it, row, holder.adapterPosition) }
        holder.whatsapp.setOnClickListener { listener?.onShareClick(row, holder.adapterPosition, ShareConstants.whatsappType()) }
        holder.facebook.setOnClickListener { listener?.onShareClick(row, holder.adapterPosition, ShareConstants.facebookType()) }
        holder.more.setOnClickListener { listener?.onShareClick(row, holder.adapterPosition, ShareConstants.shareSheetType()) }
        // Tag chips are rebuilt on every bind; removing the old ones first keeps a recycled row's
        // tags from piling up.
        holder.tags.removeAllViews()
        // Tags are comma-separated and empty entries are dropped; for example `a, b,,c` gives #a,
        // #b and #c, each with 24 px of right padding.
        row.tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { tag ->
            val view = TextView(context)
            view.text = "#$tag"
            view.setPadding(0, 0, 24, 0)
            view.setOnClickListener { listener?.onTagClick(tag) }
            holder.tags.addView(view)
        }
    }

    /**
     * Finds each view once when the holder is created, so rebinding does no lookups.
     */
    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_post_image)
        val title: TextView = view.findViewById(R.id.tv_post_title)
        val description: TextView = view.findViewById(R.id.tv_post_desc)
        val tags: LinearLayout = view.findViewById(R.id.ly_post_tags)
        val whatsapp: TextView = view.findViewById(R.id.tv_post_whatsapp)
        val facebook: TextView = view.findViewById(R.id.tv_post_facebook)
        val more: TextView = view.findViewById(R.id.tv_post_more)
    }
}
