/*
 * Declares a final class with no fields, methods or constructors written out.
 */
package com.talvono.appstore.corelib.widgets.rtl;

public final class RtlUtils {}
