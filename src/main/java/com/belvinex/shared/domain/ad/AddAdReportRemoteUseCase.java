package com.belvinex.shared.domain.ad;

import com.belvinex.shared.data.model.AdEcpmModel;
import com.belvinex.shared.data.params.AdReportParams;
import com.belvinex.shared.data.source.remote.RemoteAdConfigDataSource$adReport$1;
import com.belvinex.shared.data.source.remote.RemoteAdConfigDataSource$getAdConfig$1;
import com.belvinex.shared.domain.UseCase;

import kotlin.DeepRecursiveFunction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * One use case class serving three operations, chosen by the class id given at construction.
 */
public final class AddAdReportRemoteUseCase extends UseCase {
    // Selects the operation: 0 = ad report, 1 = eCPM report, anything else = ad config
    public final int $r8$classId;
    public final DeepRecursiveFunction adConfigRepository;
    
    public AddAdReportRemoteUseCase(DeepRecursiveFunction adConfigRepository, DefaultIoScheduler scheduler,
            int classId) {
        super(scheduler, 1);
        this.$r8$classId = classId;
        this.adConfigRepository = adConfigRepository;
    }
    
    /**
     * The params argument must match the selected operation: AdReportParams for 0, AdEcpmModel for
     * 1, and ignored otherwise; a wrong type throws ClassCastException.
     */
    @java.lang.Override()
    public Flow execute(Object params) {
        switch ($r8$classId) {
            case 0: {
                // The report and config branches build their request around the repository's block
                // field, while the eCPM branch calls the repository directly.
                DeepRecursiveFunction block = (DeepRecursiveFunction) adConfigRepository.block;
                return DeepRecursiveFunction.execute(
                        new RemoteAdConfigDataSource$adReport$1(block, (AdReportParams) params, null));
            }
            case 1:
                return adConfigRepository.addAdEcpmReport((AdEcpmModel) params);
            default: {
                DeepRecursiveFunction block = (DeepRecursiveFunction) adConfigRepository.block;
                return DeepRecursiveFunction.execute(new RemoteAdConfigDataSource$getAdConfig$1(block, null));
            }
        }
    }
}
