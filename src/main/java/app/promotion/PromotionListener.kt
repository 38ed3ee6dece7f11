/*
 * Contracts for delivering a promotion: the fetch result as success or error, and the slot that
 * displays its data.
 */
package app.promotion

import com.bravalia.hindicalender.bakthi_store.promotion.data.Root

interface PromotionListener {
    fun onSuccess(root: Root?)
    fun onError(message: String?)
}

/** Where the promotion dialog shows the promotion it got. */
interface PromotionSlot {
    fun display(data: com.bravalia.hindicalender.bakthi_store.promotion.data.Data?)
}
