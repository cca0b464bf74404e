package com.belvinex.shared.data.repository

import com.belvinex.shared.data.model.AdEcpmModel
import com.belvinex.shared.data.source.remote.RemoteAdConfigDataSource

/**
 * The ad config repository of the use cases: it holds the remote data source that reaches the
 * backend.
 */
class AdConfigRepository(val remoteAdConfigDataSource: RemoteAdConfigDataSource) {

    /**
     * This passes the remote data source's result straight through, with no caching or retry of
     * its own.
     */
    fun addAdEcpmReport(adEcpm: AdEcpmModel) = remoteAdConfigDataSource.addAdEcpmReport(adEcpm)
}
