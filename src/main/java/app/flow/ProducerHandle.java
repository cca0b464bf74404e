/*
 * Flow that can produce another flow from a context, a channel capacity and a producer block.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface ProducerHandle extends Flow {
    Flow produce(CoroutineContext context, int capacity, ProducerScope block);
}
