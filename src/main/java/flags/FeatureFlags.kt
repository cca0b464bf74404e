package flags

/**
 * The app's feature flags. Ad-free belongs to the paid subscription: only a paid subscription
 * turns it on.
 */
object FeatureFlags {
    /**
     * Volatile, so a value written on one thread is seen by readers on others.
     */
    @Volatile
    private var subscriptionPaid = false

    @JvmStatic
    fun isAdFree() = subscriptionPaid

    /** Set from the subscription's payment state: true only when it is paid. */
    @JvmStatic
    fun setSubscriptionPaid(paid: Boolean) {
        subscriptionPaid = paid
    }
}
