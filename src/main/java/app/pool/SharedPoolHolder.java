package app.pool;

import app.service.ResourceRegistry;

/**
 * Holds the shared {@link ResourceRegistry} instance.
 */
public abstract class SharedPoolHolder {
    /**
     * One instance, built once when the class loads, with argument 4.
     */
    @org.jetbrains.annotations.NotNull
    public static final ResourceRegistry POOL = new ResourceRegistry(4);
}
