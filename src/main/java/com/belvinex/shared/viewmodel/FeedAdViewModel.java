/*
 * Builds the feed ad view model by passing the application, three use cases and preference storage
 * straight to AdViewModel. It declares no fields or methods of its own.
 */
package com.belvinex.shared.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.StateFlowKt;

public final class FeedAdViewModel extends com.belvinex.shared.viewmodel.AdViewModel {
    
    @javax.inject.Inject()
    public FeedAdViewModel(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adReportUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adEcpmReportUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase adConfigUseCase, @org.jetbrains.annotations.NotNull()
    com.belvinex.shared.data.prefs.PreferenceStorage preferenceStorage) {
        // The three use case arguments share one class and differ only in their construction-time
        // operation number. Swapping them would run the wrong request, such as fetching config in
        // place of sending a report.
        super(application, adReportUseCase, adEcpmReportUseCase, adConfigUseCase, preferenceStorage);
        StateFlowKt.MutableStateFlow(null);
        new MutableLiveData<>(null);
        Boolean b = Boolean.FALSE;
        StateFlowKt.MutableStateFlow(b);
        new MutableLiveData<>(b);
    }
}
