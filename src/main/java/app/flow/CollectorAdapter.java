/*
 * Flow collector that forwards each value to the emitter of its source, which must be a
 * CollectorHolder; the call either suspends or finishes with Unit.
 */
package app.flow;

import channel.CollectorBase;
import channel.CollectorHolder;
import context.Completion;
import flowapi.FlowCollector;
import suspend.Suspension;
import types.Unit;

public final class CollectorAdapter implements FlowCollector {
    public final CollectorBase source;

    public CollectorAdapter(CollectorBase source) {
        this.source = source;
    }

    @Override
    public final Object emit(Object value, Completion continuation) {
        CollectorBase sourceCollector = source;
        Object result = ((CollectorHolder) sourceCollector).emitter.collect(value, continuation);
        // Any result other than COROUTINE_SUSPENDED is replaced with Unit.INSTANCE, so callers see
        // only those two values.
        return (result == Suspension.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
}
