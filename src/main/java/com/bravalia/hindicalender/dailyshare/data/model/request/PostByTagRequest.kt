package com.bravalia.hindicalender.dailyshare.data.model.request

/** A page of the posts that carry a tag. */
class PostByTagRequest(var offset: String?, var size: String?, var language: String?, var tag: String?)
