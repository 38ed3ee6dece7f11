/*
 * The response body of the posts calls; the page sits under data.
 */
package com.bravalia.hindicalender.dailyshare.data.model.response

class Posts {
    var data: PostData? = null
}
