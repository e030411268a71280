package app.registry;

import app.resource.ResourceLoader;

/**
 * Pairs a data class with the ResourceLoader registered for it.
 */
public final class TypeLoaderPair {

    public final Class<?> dataClass;
    public final ResourceLoader loader;

    public TypeLoaderPair(Class<?> dataClass, ResourceLoader loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }

}
