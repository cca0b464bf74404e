package app.flow;

import context.ContextChain;
import context.ContextElement;
import context.ContextKey;
import function.Function2;

/**
 * Carries a throwable beside a context. Every lookup, fold and combination goes straight to
 * delegate, so the exception never appears as an element.
 */
public final class ExceptionContext implements ContextChain {
    public final Throwable exception;
    public final ContextChain delegate;

    public ExceptionContext(Throwable exception, ContextChain delegate) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override
    public final Object fold(Object acc, Function2 fn) { return delegate.fold(acc, fn); }
    @Override
    public final ContextElement get(ContextKey key) { return delegate.get(key); }
    @Override
    public final ContextChain minusKey(ContextKey key) { return delegate.minusKey(key); }
    @Override
    public final ContextChain plus(ContextChain context) { return delegate.plus(context); }
}
