/*
 * Holds one ConfigProvider, created when this class is first initialized and shared by every
 * reader.
 */
package app.kotlin.holders;

import app.kotlin.core.ConfigProvider;

public abstract class ProviderHolder {
    public static final ConfigProvider instance = new ConfigProvider();
}
