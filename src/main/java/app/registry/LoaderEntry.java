/*
 * Immutable pair of a resource class and the ResourceEncoder held in its factory field.
 */
package app.registry;

import encode.ResourceEncoder;

public final class LoaderEntry {

    public final Class<?> resourceClass;
    public final ResourceEncoder factory;

    public LoaderEntry(Class<?> resourceClass, ResourceEncoder factory) {
        this.resourceClass = resourceClass;
        this.factory = factory;
    }

}
