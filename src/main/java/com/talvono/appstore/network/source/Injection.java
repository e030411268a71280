/*
 * Hands out the shared ZyRepository singleton typed as IDataSource, so callers depend only on the
 * interface.
 */
package com.talvono.appstore.network.source;

public final class Injection {
    public static final Injection INSTANCE = new Injection();

    private Injection() {
    }

    public static IDataSource provideRepository() {
        return ZyRepository.INSTANCE;
    }
}
