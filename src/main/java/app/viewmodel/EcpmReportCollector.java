package app.viewmodel;

import android.util.Log;

import com.belvinex.shared.result.ErrorResult;
import com.belvinex.shared.result.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Receives the result of an ECPM report and logs the outcome.
 */
public final class EcpmReportCollector implements FlowCollector<Object> {
    /**
     * Keeps no state, so one shared instance serves every report.
     */
    public static final EcpmReportCollector instance = new EcpmReportCollector();

    @Override
    @org.jetbrains.annotations.Nullable
    public Object emit(@org.jetbrains.annotations.NotNull
    Object value, @org.jetbrains.annotations.NotNull
    Continuation<? super Unit> completion) {
        // Unchecked cast. A result that is neither a success nor an error is not logged at
        // all.
        Result result = (Result) value;
        if (result instanceof Result.Success) {
            Log.d("TAds", "ad ecpm report success");
        } else if (result instanceof Result.Error) {
            ErrorResult errorInfo = ((Result.Error) result).error;
            // A missing error logs "null" as the message.
            Log.d("TAds", "ad ecpm report fail: " + (errorInfo != null ? errorInfo.message : null));
        }
        return Unit.INSTANCE;
    }
}
