package com.bravalia.hindicalender.ui.events

import android.net.Uri

/** A file the user picked to attach or upload; mediaType 1 is an image. */
class AttachmentFile {
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    var mediaType: Int = 0
}
