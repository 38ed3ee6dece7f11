package com.bravalia.hindicalender.ui.events

/** FileAdapter's name for the file list's items. */
typealias FileModel = FileItem
