/*
 * Immutable record pairing a Glide ResourceDecoder with a data class and a resource class, all
 * fixed at construction.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;
    public final ResourceDecoder decoder;

    public DecoderEntry(Class<?> dataClass, Class<?> resourceClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
