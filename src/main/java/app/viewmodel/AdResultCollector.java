package app.viewmodel;

import F2.z_2;
import I2.i_2;
import ad.config.model.AdConfigModel;
import ad.config.model.AdConfigResponse;
import ad.config.model.AdPrioritySort;
import ad.config.model.MenuState;
import ads.core.AdPlatformLoader;
import app.monitor.CharClass;
import flags.FeatureFlags;
import g2.w_2;
import app.context.d;
import position.AdPosition;
import result.AdErrorInfo;
import result.AdFailure;
import result.AdResult;
import util.ResultUtils;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.belvinex.shared.livedata.SingleLiveEvent;
import com.belvinex.shared.viewmodel.AdViewModel;

import java.util.ArrayList;

/**
 * A collector that handles AdResult values while loading ads and the ad configuration.
 * Kind 0 handles the ad priority sort, any other kind handles the ad config.
 */
public final class AdResultCollector implements i_2 {
    public final int kind;
    public final AdViewModel viewModel;

    public AdResultCollector(AdViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Object emit(@org.jetbrains.annotations.Nullable Object value, @org.jetbrains.annotations.NotNull d completion) {
        switch (this.kind) {
            case 0: {
                // Unchecked cast. Any other result type leaves both platform events untouched.
                AdResult result = (AdResult) value;
                if (ResultUtils.isSuccess(result)) {
                    Log.d("TAds", "ad priority sort success");
                    AdPosition splash = AdPosition.SPLASH;
                    AdPrioritySort data = (AdPrioritySort) ResultUtils.getData(result);
                    String label = data != null ? data.adType : null;
                    // The comparison is null-safe. Missing data or a missing type falls through to
                    // the general platforms event.
                    if (kotlin.jvm.internal.Intrinsics.areEqual("reward_video", label)) {
                        SingleLiveEvent rewardEvent = this.viewModel.rewardPlatforms;
                        AdPrioritySort rewardData = (AdPrioritySort) ResultUtils.getData(result);
                        rewardEvent.setValue(rewardData != null ? rewardData.platforms : null);
                    } else {
                        SingleLiveEvent event = this.viewModel.platforms;
                        AdPrioritySort sortData = (AdPrioritySort) ResultUtils.getData(result);
                        event.setValue(sortData != null ? sortData.platforms : null);
                    }
                } else if (result instanceof AdFailure) {
                    AdErrorInfo error = ResultUtils.getError(result);
                    String msg = error != null ? error.message : null;
                    Log.d("TAds", "ad priority sort fail: " + msg);
                    // On failure only the general event gets the default list. The reward-video
                    // event keeps its last value.
                    SingleLiveEvent event = this.viewModel.platforms;
                    event.setValue(AdPlatformLoader.defaultPlatforms);
                }
                return w_2.a;
            }
            default: {
                AdResult result = (AdResult) value;
                if (ResultUtils.isSuccess(result)) {
                    Log.d("TAds", "ad config success");
                    AdConfigResponse adConfig = (AdConfigResponse) ResultUtils.getData(result);
                    // A success with null data posts neither a config nor the unavailable flag.
                    if (adConfig != null) {
                        AdConfigModel adConfigModel = adConfig.config;
                        // Overwritten even with null, which clears any earlier global config.
                        CharClass.adConfig = adConfigModel;
                        ArrayList flagList = FeatureFlags.list;
                        MenuState menuState = adConfig.menuState;
                        // Runs before the null checks below, so the flags see a null menu state
                        // too.
                        FeatureFlags.update(menuState);
                        // A response without a config is reported like a failed request.
                        if (adConfigModel != null) {
                            z_2.l(ViewModelKt.getViewModelScope(this.viewModel), null, new ApplyAdConfigTask(this.viewModel, adConfigModel, null), 3);
                            this.viewModel.adConfig.postValue(adConfigModel);
                        } else {
                            this.viewModel.configUnavailable.postValue(Boolean.TRUE);
                        }
                        // Applied whether or not a config was present.
                        if (menuState != null) {
                            z_2.l(ViewModelKt.getViewModelScope(this.viewModel), null, new ApplyMenuStateTask(this.viewModel, menuState, null), 3);
                        }
                    }
                } else if (result instanceof AdFailure) {
                    AdErrorInfo errorInfo = ResultUtils.getError(result);
                    String msg = errorInfo != null ? errorInfo.message : null;
                    Log.d("TAds", "ad config fail: " + msg);
                    this.viewModel.configUnavailable.postValue(Boolean.TRUE);
                }
                return w_2.a;
            }
        }
    }
}
