/*
 * Coroutine context carrying a Throwable next to a delegate context; fold, get, minusKey and plus
 * all go straight to the delegate, so the exception is reachable only through the field and is
 * absent from any context that minusKey or plus returns.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext delegate;

    public ExceptionContext(Throwable exception, CoroutineContext delegate) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override
    public final Object fold(Object acc, Function2 fn) { return delegate.fold(acc, fn); }
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) { return delegate.get(key); }
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) { return delegate.minusKey(key); }
    @Override
    public final CoroutineContext plus(CoroutineContext context) { return delegate.plus(context); }
}
