/*
 * A server post that Room also stores in the posts table, with the share counts flattened into
 * count_ columns.
 */
package com.bravalia.hindicalender.dailyshare.data.model.response

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A daily-status post; its share counts are kept as the server sends them (numbers as text). */
@Entity(tableName = "posts")
class PostRows {
    @PrimaryKey
    var guid: String = ""
    var categoryGuid: String? = null
    var name: String? = null
    var description: String? = null
    var image: String? = null
    /** Comma-separated tags. */
    var tags: String? = null
    /**
     * PostDao orders the cached pages by this field, newest first.
     */
    var createdAt: Long = 0
    @Embedded(prefix = "count_")
    var count: Count? = null
}

class Count {
    var facebook: String? = null
    var whatsapp: String? = null
}
