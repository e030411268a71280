/*
 * Static slots for the shared download database, null until assigned elsewhere, and two migration
 * objects built once when the class loads.
 */
package app.download.bean;

import com.talvono.appstore.download.db.DownloadDatabase;
import com.talvono.appstore.download.db.Migration1To2;
import com.talvono.appstore.download.db.Migration2To3;

public abstract class DownloadDbHolder {
    public static DownloadDatabase instance = null;

    public static final Migration1To2 migration12 = new Migration1To2();

    public static final Migration2To3 migration23 = new Migration2To3();

}
