/*
 * Holds one ConfigRegistry, created when this class is first initialized and shared by every
 * reader.
 */
package app.kotlin.holders;

import app.kotlin.core.ConfigRegistry;

public abstract class ConfigHolder {
    public static final ConfigRegistry instance = new ConfigRegistry();
}
