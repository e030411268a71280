/*
 * Six split kinds, each labelled with its own name; valueMap is one DownloadHelper shared by all
 * constants.
 */
package dravilio;

import app.dispatch.DownloadHelper;

public enum SplitType {
    UNKNOWN("UNKNOWN"),
    BASE("BASE"),
    DENSITY("DENSITY"),
    LOCALE("LOCALE"),
    ABI("ABI"),
    OBB("OBB");

    public static final DownloadHelper valueMap = new DownloadHelper(21);
    public final String label;

    SplitType(String label) {
        this.label = label;
    }
}
