/*
 * Immutable pair of a data class and the Encoder held in its loader field.
 */
package app.registry;

import load.Encoder;

public final class TypeLoaderPair {

    public final Class<?> dataClass;
    public final Encoder loader;

    public TypeLoaderPair(Class<?> dataClass, Encoder loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }

}
