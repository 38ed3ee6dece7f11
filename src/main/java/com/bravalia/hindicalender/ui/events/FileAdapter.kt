/*
 * Shows attached files as rows that can be opened or, outside the details page, removed. Clicks go
 * to the OnFileClickListener given at construction. A remove click first tells the optional
 * OnFileRemoveListener the file and its position, then deletes the file from files and animates
 * the row out. files is held by reference, so callers that read getFileList or keep their own
 * reference see removals.
 */
package com.bravalia.hindicalender.ui.events

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import databinding.ItemAttachBinding

class FileAdapter(private val context: Context, private val files: ArrayList<FileModel>, private val fileClickListener: OnFileClickListener, private val source: String) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    /** Told of each removal, when one was set. */
    private lateinit var fileRemoveListener: OnFileRemoveListener

    interface OnFileClickListener {
        fun onFileClick(file: FileModel)
    }

    fun interface OnFileRemoveListener {
        fun onFileRemove(file: FileModel, position: Int)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemAttachBinding.inflate(LayoutInflater.from(context), parent, false)
        return FileViewHolder(binding)
    }




    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.binding.setItem(files[position])
        holder.binding.executePendingBindings()
    }

    fun setFileRemoveListener(fileRemoveListener: OnFileRemoveListener) {
        this.fileRemoveListener = fileRemoveListener
    }
    fun updateFiles(newFiles: ArrayList<FileModel>) {
        Log.e("addItemfile",""+newFiles.size)
        Log.e("addItemdata",""+files.size)
        notifyDataSetChanged()

    }

    fun getFileList(): ArrayList<FileModel> {
        return files
    }

    /**
     * This throws UninitializedPropertyAccessException if setFileRemoveListener was never called.
     */
    fun getFileRemoveListener(): OnFileRemoveListener {
        return fileRemoveListener
    }

    inner class FileViewHolder(val binding: ItemAttachBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.removeButton.setOnClickListener { view -> onRemoveClick(view) }
            binding.root.setOnClickListener { view -> onItemClick(view) }
            // source is checked once, when a holder is built. With source "detailspage" the remove
            // button is hidden, so files in that view can only be opened.
            if (source == "detailspage") {
                binding.removeButton.setVisibility(View.GONE)
            }
        }

        private fun onRemoveClick(view: View) {
            // The listener is told before removeAt, while files[adapterPosition] still names the
            // file being removed.
            if (::fileRemoveListener.isInitialized) {
                fileRemoveListener.onFileRemove(files[adapterPosition], adapterPosition)
            }
            files.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
        }

        private fun onItemClick(view: View) {
            // The position is read at click time, so the opened file matches the row even after
            // earlier removals.
            val file = files[adapterPosition]
            fileClickListener.onFileClick(file)
        }
    }
}
