/*
 * Holds one attachment for the event and profile screens under three names, and converts lists of
 * them to and from the JSON string an event stores. When unset, name and mimeType fall back to
 * values derived from uri and type; for example, a uri ending in report.pdf reads as "report.pdf".
 * toJson writes those derived values, so after a round trip they are stored as the item's own.
 */
package com.bravalia.hindicalender.ui.events

import android.net.Uri

import org.json.JSONArray
import org.json.JSONObject

/** FileAdapter's name for an attachment. */
typealias FileModel = FileItem

/** CreateProfileActivity's name for a picked file. */
typealias AttachmentFile = FileItem

/**
 * One attached file: where it is (uri, or path), its name, and its kind, as a MIME type and as the
 * type code the event screens use (1 image, 2 audio, 3 video, 0 any other); mediaType is that code.
 */
class FileItem {
    var id: String? = null
    var uri: Uri? = null
    var path: String? = null
    var type: Int = 0

    /**
     * mediaType reads and writes the same backing field as type, so setting either one changes
     * both.
     */
    var mediaType: Int
        get() = type
        set(value) {
            type = value
        }

    /** Without a name of its own, the last part of its uri. */
    var name: String? = null
        get() = field ?: uri?.lastPathSegment

    /** Without a MIME type of its own, the one its type code stands for. */
    var mimeType: String? = null
        get() = field ?: when (type) {
            1 -> "image/*"
            2 -> "audio/*"
            3 -> "video/*"
            else -> "*/*"
        }

    companion object {
        /** The files as a JSON array, the form an event keeps them in. */
        @JvmStatic
        fun toJson(files: List<FileItem>): String {
            val array = JSONArray()
            for (file in files) {
                // Only uri, name, mimeType and type are written; id and path are not kept. A null
                // uri leaves the "uri" key out.
                array.put(JSONObject().put("uri", file.uri?.toString()).put("name", file.name)
                    .put("mimeType", file.mimeType).put("type", file.type))
            }
            return array.toString()
        }

        @JvmStatic
        fun fromJson(json: String): ArrayList<FileItem> {
            val files = ArrayList<FileItem>()
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                val file = FileItem()
                // Missing or empty strings become null, so the getters' fallbacks apply again.
                file.uri = o.optString("uri").takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
                file.name = o.optString("name").takeIf { it.isNotEmpty() }
                file.mimeType = o.optString("mimeType").takeIf { it.isNotEmpty() }
                file.type = o.optInt("type")
                files.add(file)
            }
            return files
        }
    }
}
