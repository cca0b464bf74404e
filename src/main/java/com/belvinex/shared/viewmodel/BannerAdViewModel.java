/*
 * Builds the banner ad view model by passing the application, three use cases and preference
 * storage straight to AdViewModel. It declares no fields or methods of its own.
 */
package com.belvinex.shared.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.StateFlowKt;

public final class BannerAdViewModel extends com.belvinex.shared.viewmodel.AdViewModel {
    
    @javax.inject.Inject()
    public BannerAdViewModel(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adReportUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adEcpmReportUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adConfigUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.data.prefs.PreferenceStorage preferenceStorage) {
        // All three use cases are AddAdReportRemoteUseCase, and each runs the operation number it
        // was built with. The injector must therefore supply the report, eCPM and config instances
        // in this order.
        super(application, adReportUseCase, adEcpmReportUseCase, adConfigUseCase, preferenceStorage);
        StateFlowKt.MutableStateFlow(null);
        new MutableLiveData<>(null);
        Boolean b = Boolean.FALSE;
        StateFlowKt.MutableStateFlow(b);
        new MutableLiveData<>(b);
    }
}
