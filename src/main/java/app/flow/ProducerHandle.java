package app.flow;

import channel.ProducerScope;
import context.ContextChain;
import flowapi.Flow;

public interface ProducerHandle extends Flow {
    /**
     * Builds a flow from block for the given context and channel capacity.
     */
    Flow produce(ContextChain context, int capacity, ProducerScope block);
}
