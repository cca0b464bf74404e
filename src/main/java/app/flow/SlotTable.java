/*
 * Base holding an array of shared-flow slots with two integer counters.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class SlotTable {
    public int count;
    public int size;
    public AbstractSharedFlowSlot[] slots;
}
