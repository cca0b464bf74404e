/*
 * Handler for uncaught exceptions, with an enabled check and a boolean result from handling.
 */
package app.monitor;

public interface CrashHandler {
    boolean isEnabled();
    boolean onUncaughtException(Throwable throwable, Thread thread);
}
