/*
 * Stores the value it is resumed with in result, sets the sign bit of label while keeping its
 * lower bits, and re-enters the owner's invoke with null and itself.
 */
package app.coroutine;

import continuation.BaseContinuation;

public final class ResumeContinuation extends BaseContinuation {
    public final CoroutineBody owner;
    public int label;
    public Object result;

    public ResumeContinuation(CoroutineBody owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
