package app.flow;

import context.Completion;
import context.ContextChain;
import continuation.StackFrame;

/**
 * Forwards results to completion while reporting its own context instead.
 */
public final class ContinuationWrapper implements Completion, StackFrame {
    public final ContextChain context;
    public final Completion completion;

    public ContinuationWrapper(Completion completion, ContextChain context) {
        this.completion = completion;
        this.context = context;
    }

    @Override
    public final StackFrame getCallerFrame() {
        // The debug frame chain continues only when completion is itself a frame; otherwise it
        // ends here.
        Completion completion = this.completion;
        return (completion instanceof StackFrame) ? (StackFrame) completion : null;
    }

    @Override
    public ContextChain getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
