/*
 * Passes an ad net name, code id, app id and app key unchanged to MediationSplashRequestInfo.
 */
package com.belvinex.shared.viewmodel

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

class SplashRequestInfo(
    adnName: String,
    codeId: String,
    appId: String,
    appKey: String
) : MediationSplashRequestInfo(adnName, codeId, appId, appKey)
