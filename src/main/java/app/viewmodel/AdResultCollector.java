/*
 * Turns results from a flow into updates on an AdViewModel. For kind 0, sorted platforms go to the
 * reward event or the general platform event according to ad type, and errors fall back to the
 * default platforms. For other kinds, a config is stored in AdMonitor, applied in a coroutine on
 * the view model scope and posted. Each emit returns Unit at once without suspending. A result
 * that is neither a success nor an error, or a null value, changes nothing.
 */
package app.viewmodel;

import ad.config.model.AdConfigModel;
import ad.config.model.AdPrioritySort;
import ads.core.AdPlatformLoader;
import app.monitor.AdMonitor;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import com.belvinex.shared.enums.AdType;
import com.belvinex.shared.result.ErrorResult;
import com.belvinex.shared.result.Result;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.belvinex.shared.livedata.SingleLiveEvent;
import com.belvinex.shared.viewmodel.AdViewModel;

/**
 * A collector that handles the Result values of the ad priority sort and the ad configuration.
 * Kind 0 handles the ad priority sort, any other kind handles the ad config.
 */
public final class AdResultCollector implements FlowCollector<Object> {
    public final int kind;
    public final AdViewModel viewModel;

    public AdResultCollector(AdViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Object emit(@org.jetbrains.annotations.Nullable Object value, @org.jetbrains.annotations.NotNull Continuation<? super Unit> completion) {
        switch (this.kind) {
            case 0: {
                Result result = (Result) value;
                if (result instanceof Result.Success) {
                    Log.d("TAds", "ad priority sort success");
                    AdPrioritySort data = (AdPrioritySort) ((Result.Success) result).data;
                    // A null payload gives a null label, so it goes to the general event as null
                    // unless the reward type's value is itself null.
                    String label = data != null ? data.adType : null;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(AdType.REWARD_VIDEO.value, label)) {
                        SingleLiveEvent rewardEvent = this.viewModel.rewardPlatforms;
                        rewardEvent.setValue(data != null ? data.platforms : null);
                    } else {
                        SingleLiveEvent event = this.viewModel.platforms;
                        event.setValue(data != null ? data.platforms : null);
                    }
                } else if (result instanceof Result.Error) {
                    ErrorResult error = ((Result.Error) result).error;
                    String msg = error != null ? error.message : null;
                    Log.d("TAds", "ad priority sort fail: " + msg);
                    SingleLiveEvent event = this.viewModel.platforms;
                    // On failure only the general platforms event gets the defaults; the reward
                    // event is left unchanged.
                    event.setValue(AdPlatformLoader.defaultPlatforms);
                }
                return Unit.INSTANCE;
            }
            default: {
                Result result = (Result) value;
                if (result instanceof Result.Success) {
                    Log.d("TAds", "ad config success");
                    AdConfigModel adConfigModel = (AdConfigModel) ((Result.Success) result).data;
                    // A success with null data posts no config.
                    if (adConfigModel != null) {
                        // The static field is set before the apply task is launched, so the task
                        // sees the new config.
                        AdMonitor.adConfig = adConfigModel;
                        // launch returns at once and the task runs on the view model scope, which
                        // cancels it when the view model is cleared. The postValue below does not
                        // wait for it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyAdConfigTask(this.viewModel, adConfigModel));
                        this.viewModel.adConfig.postValue(adConfigModel);
                    }
                } else if (result instanceof Result.Error) {
                    ErrorResult errorInfo = ((Result.Error) result).error;
                    String msg = errorInfo != null ? errorInfo.message : null;
                    Log.d("TAds", "ad config fail: " + msg);
                    // The config is unavailable: without one held, null is published, so a screen
                    // waiting for it goes on without ads.
                    if (this.viewModel.adConfig.getValue() == null) this.viewModel.adConfig.postValue(null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
