/*
 * Lists PDF files in a RecyclerView, one row per File showing its name, and passes the tapped File
 * to OnFileClickListener. A null files array shows as an empty list.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPdfDownloadBinding
import java.io.File

/** The downloaded PDFs, one tile each; a tap opens the file. */
class PdfFileAdapter(private val context: Context, private val files: Array<File>?, private val listener: OnFileClickListener) :
    RecyclerView.Adapter<PdfFileAdapter.Holder>() {
    interface OnFileClickListener {
        fun onFileClick(file: File)
    }

    class Holder(val binding: ItemPdfDownloadBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = files?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPdfDownloadBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // files is non-null here: with a null array getItemCount is 0, so no row is bound.
        val file = files!![position]
        holder.binding.tvName.text = file.name
        holder.binding.root.setOnClickListener { listener.onFileClick(file) }
    }
}
