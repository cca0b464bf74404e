package com.belvinex.shared.domain.ad;

import com.belvinex.shared.data.model.AdEcpmModel;
import com.belvinex.shared.data.params.AdReportParams;
import com.belvinex.shared.data.repository.AdConfigRepository;
import com.belvinex.shared.domain.FlowUseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

/**
 * One use case class serving four operations, chosen by the operation given at construction.
 */
public final class AddAdReportRemoteUseCase extends FlowUseCase {
    // Selects the operation: 0 = ad report, 1 = eCPM report, 3 = ad priority sort, anything else = ad config
    public final int operation;
    public final AdConfigRepository adConfigRepository;
    
    public AddAdReportRemoteUseCase(AdConfigRepository adConfigRepository, CoroutineDispatcher dispatcher,
            int operation) {
        super(dispatcher);
        this.operation = operation;
        this.adConfigRepository = adConfigRepository;
    }
    
    /**
     * The params argument must match the selected operation: AdReportParams for 0, AdEcpmModel for
     * 1, and ignored otherwise; a wrong type throws ClassCastException.
     */
    @java.lang.Override()
    public Flow execute(Object params) {
        switch (operation) {
            case 0: {
                // The report and config branches call the repository's remote data source, while
                // the eCPM branch calls the repository directly.
                return adConfigRepository.getRemoteAdConfigDataSource().adReport((AdReportParams) params);
            }
            case 1:
                return adConfigRepository.addAdEcpmReport((AdEcpmModel) params);
            case 3:
                return adConfigRepository.getRemoteAdConfigDataSource().getAdPrioritySort();
            default: {
                return adConfigRepository.getRemoteAdConfigDataSource().getAdConfig();
            }
        }
    }
}
