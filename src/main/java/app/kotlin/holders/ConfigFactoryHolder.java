/*
 * Holds one ConfigFactory, created when this class is first initialized and shared by every
 * reader.
 */
package app.kotlin.holders;

import app.kotlin.core.ConfigFactory;

public abstract class ConfigFactoryHolder {
    public static final ConfigFactory instance = new ConfigFactory();
}
