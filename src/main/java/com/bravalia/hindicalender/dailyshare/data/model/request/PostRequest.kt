/*
 * Holds the fields of a posts request, storing the integer offset and size as strings and the
 * category id as categoryGuid.
 */
package com.bravalia.hindicalender.dailyshare.data.model.request

class PostRequest(categoryId: String, offset: Int, size: Int, language: String, sort: String) {
    var offset: String? = null
    var size: String? = null
    var categoryGuid: String? = null
    var language: String? = null
    /**
     * Code outside this class can change sort only through setSortt, because its own setter is
     * private.
     */
    var sort:String? = null
        private set

    init {
        this.offset = offset.toString()
        this.size = size.toString()
        this.categoryGuid = categoryId
        this.language = language
        this.sort = sort
    }

    fun setSortt( sort: String) {
        this.sort = sort
    }

    /**
     * The sort value is left out of this string.
     */
    override fun toString(): String {
        return "ClassPojo [" +
                "offset = $offset" +
                ", size = $size" +
                ", categoryGuid = $categoryGuid" +
                ", language = $language" +
                "]"
    }
}
