package util.random

import java.util.Random
import support.ValueHolder

class ThreadLocalRandomProvider : kotlin.random.AbstractPlatformRandom() {
    // Holder variant 10 supplies the Random instance returned below
    private val randomHolder = ValueHolder(10)

    /**
     * The cast holds only if the holder built with variant 10 yields a java.util.Random.
     */
    override val impl: Random
        get() = randomHolder.get() as Random
}
