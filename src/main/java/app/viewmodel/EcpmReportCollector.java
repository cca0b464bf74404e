package app.viewmodel;

import I2.i_2;
import app.context.d;

import android.util.Log;

import g2.w_2;
import result.AdErrorInfo;
import result.AdFailure;
import result.AdResult;
import util.ResultUtils;

/**
 * Receives the result of an ECPM report and logs the outcome.
 */
public final class EcpmReportCollector implements i_2 {
    /**
     * Keeps no state, so one shared instance serves every report.
     */
    public static final EcpmReportCollector instance = new EcpmReportCollector();

    @Override
    @org.jetbrains.annotations.Nullable
    public Object emit(@org.jetbrains.annotations.NotNull
    Object value, @org.jetbrains.annotations.NotNull
    d completion) {
        // Unchecked cast. A result that is neither a success nor an AdFailure is not logged at
        // all.
        AdResult result = (AdResult) value;
        if (ResultUtils.isSuccess(result)) {
            Log.d("TAds", "ad ecpm report success");
        } else if (result instanceof AdFailure) {
            AdErrorInfo errorInfo = ResultUtils.getError(result);
            // A missing error logs "null" as the message.
            Log.d("TAds", "ad ecpm report fail: " + (errorInfo != null ? errorInfo.message : null));
        }
        return w_2.a;
    }
}
