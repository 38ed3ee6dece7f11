/*
 * The response body of the categories call; the list sits under data and is null when absent.
 */
package com.bravalia.hindicalender.dailyshare.data.model.response

class Categories {
    var data: ArrayList<Data>? = null
}
