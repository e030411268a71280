package app.cache.digest;

import pool.DigestFactory;

/**
 * Makes pools whose objects come from a factory.
 */
public final class FactoryPools {
    private FactoryPools() {
    }

    public static Pool create(int size, DigestFactory factory) {
        return new Pool(size, factory);
    }
}
