package app.flow;

import context.Completion;
import context.ContextChain;
import app.context.EmptyContext;

public final class EmptyContinuation implements Completion {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public ContextChain getContext() {
        return EmptyContext.INSTANCE;
    }

    /**
     * Every result, failure included, is discarded.
     */
    @Override
    public final void resumeWith(Object result) {
    }
}
