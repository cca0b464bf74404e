package ad.config.model

/**
 * A newer version of the app: its package on the store, whether the update dialog opens the store
 * page, and whether the app then quits.
 */
data class UpdateInfo(
    @JvmField val packageName: String,
    @JvmField val openStore: Boolean,
    @JvmField val exitApp: Boolean
)
