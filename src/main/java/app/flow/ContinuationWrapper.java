/*
 * Continuation that pairs a completion with a replacement coroutine context: resumeWith forwards
 * to the completion unchanged, getContext returns the stored context instead of the completion's,
 * and for stack-frame walking the completion is reported as the caller frame when it is one, with
 * no stack trace element of its own.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final CoroutineContext context;
    public final Continuation completion;

    public ContinuationWrapper(Continuation completion, CoroutineContext context) {
        this.completion = completion;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return (completion instanceof CoroutineStackFrame) ? (CoroutineStackFrame) completion : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
