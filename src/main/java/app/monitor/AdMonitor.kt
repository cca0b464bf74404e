package app.monitor

import ad.config.model.AdConfigModel

/**
 * The ad config last fetched, for the parts of the app that decide on ads outside a view model.
 */
object AdMonitor {
    /**
     * Null until a config has been fetched, so readers must allow for that.
     */
    @JvmField
    var adConfig: AdConfigModel? = null
}
