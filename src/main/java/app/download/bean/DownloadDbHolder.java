package app.download.bean;

import com.talvono.appstore.download.db.DownloadDatabase;
import com.talvono.appstore.download.db.DownloadDbManager$Companion$MIGRATION_1_2$1;
import com.talvono.appstore.download.db.DownloadDbManager$Companion$MIGRATION_2_3$1;

public abstract class DownloadDbHolder {
    /**
     * Null until the database is built. The two migrations take files from version 1 through 2 to
     * version 3.
     */
    public static DownloadDatabase instance = null;

    public static final DownloadDbManager$Companion$MIGRATION_1_2$1 migration12 = new DownloadDbManager$Companion$MIGRATION_1_2$1();

    public static final DownloadDbManager$Companion$MIGRATION_2_3$1 migration23 = new DownloadDbManager$Companion$MIGRATION_2_3$1();

}
