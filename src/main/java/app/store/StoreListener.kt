/*
 * Result of a store list request: the items, or a failure message.
 */
package app.store

import com.bravalia.hindicalender.bakthi_store.data.Data

interface StoreListener {
    fun onSuccess(list: ArrayList<Data>?)
    fun onFailure(message: String?)
}
