/*
 * Integer ids for three XML resources, one for each constant.
 */
package com.talvono.appstore;

public final class R$xml {
    public static final int file_path = 2132082688;
    public static final int network_security_config = 2132082689;
    public static final int zy_internal_install_path = 2132082696;
}
