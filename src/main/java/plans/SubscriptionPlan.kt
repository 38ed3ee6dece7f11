package plans

/** A subscription plan offered on the subscription screen: product, duration label and price. */
data class SubscriptionPlan(val productId: String, val duration: String, val price: String)
