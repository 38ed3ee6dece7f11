/*
 * Shows the files in a fixed folder under external storage's Download directory as a four-column
 * grid and opens a tapped file in an external PDF viewer. onCreate requests write permission, then
 * lists files only if read permission is already held; otherwise onRequestPermissionsResult does
 * the listing once a grant comes back. A tap goes from the adapter's listener to openFile, which
 * rechecks read permission and that the file still exists before it launches a view intent. Both
 * permission helpers also act as requests: a false result means a system prompt has already been
 * started.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.bravalia.hindicalender.Utilis.LogUtil
import com.panchang.gujaraticalender.R

import java.io.File

import databinding.ActivityDownloadedPdfactivityBinding as ActivityDownloadedPdfBinding

class DownloadedPDFActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDownloadedPdfBinding
    private lateinit var adapter: PdfFileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded_pdfactivity)

        setupBackButton()
        // Its return value is ignored here; the call only serves to raise the write prompt when
        // write access is missing.
        checkWritePermission()

        // When read access is missing, this call starts a second prompt and listing waits for the
        // permission callback.
        if (hasReadPermission()) {
            loadPdfFiles()
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both permission requests (code 1 for write, 2 for read) land here. Only the first result
        // is checked, so granting either one reloads the list.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PERMISSIONS", "Permission: ${permissions[0]}was ${grantResults[0]}")
            loadPdfFiles()
        }
    }

    private fun loadPdfFiles() {
        val pdfFolder = File(Environment.getExternalStorageDirectory().path + "/Download/Bharath_PDF/")
        // listFiles gives null when the folder is missing or unreadable. Every entry is passed on,
        // with no filter by extension.
        val files = pdfFolder.listFiles()

        if (!files.isNullOrEmpty()) {
            updateAdapter(files)
        } else {
            // A missing or empty folder swaps the grid for the empty view.
            binding.emptyView.visibility = View.VISIBLE
            binding.pdfRecyclerView.visibility = View.GONE
        }
    }

    private fun updateAdapter(files: Array<File>?) {
        Log.e("updateAdapter","in")
        files?.let {
            Log.e("updateAdapter",""+it.size)
        }
        // A fresh layout manager and adapter are built on every call, so a reload after a grant
        // replaces the whole list.
        binding.pdfRecyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = PdfFileAdapter(this, files, object : PdfFileAdapter.OnFileClickListener {
            override fun onFileClick(file: File) {
                openFile(file)
            }
        })
        binding.pdfRecyclerView.adapter = adapter
    }

    private fun openFile(file: File) {
        // If read access has been lost, this starts a permission prompt and the tap opens nothing.
        if (hasReadPermission() && file.exists()) {
            try {
                LogUtil.debug("onClickFile",file.absolutePath)
                val intent = Intent(Intent.ACTION_VIEW)
                // From Android 7.0 on, file:// URIs can't be shared, so a content URI is used
                val uri: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(file) else FileProvider.getUriForFile(
                    this,
                    "com.panchang.gujaraticalender.fileprovider",
                    file
                )
                intent.setDataAndType(uri, "application/pdf")
                // The viewer's screen is not kept in the back stack once the user leaves it.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // Without this grant the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    "No application available to view this file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun hasReadPermission(): Boolean {
        // Before Android 6.0, storage permissions are granted at install time, so the check is
        // skipped.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                2
            )
            false
        }
    }

    fun checkWritePermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v("PERMISSIONS", "Permission is granted")
            true
        } else {
            Log.v("PERMISSIONS", "Permission is revoked")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            false
        }
    }
}
