/*
 * Registers a FileProvider subclass that inherits all behavior unchanged from the library.
 */
package com.talvono.appstore.download;

import androidx.core.content.FileProvider;

public class MarketFileProvider extends FileProvider {
}
