package com.bravalia.hindicalender.dailyshare.data.model.request

import com.bravalia.hindicalender.dailyshare.data.model.response.Count

/** A post's new share counts. */
class PostUpdateRequest(var count: Count?, var guid: String?)
