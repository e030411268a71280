/*
 * Holds the int ID of one raw resource, read via Resources.openRawResource.
 */
package com.talvono.appstore;

public final class R$raw {
    public static final int ic_loading = 0x7f110001;
}
