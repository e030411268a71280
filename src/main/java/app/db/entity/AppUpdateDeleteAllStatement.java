/*
 * Supplies Room with a reusable statement that deletes every row of the appUpdate table, with no
 * parameters to bind.
 */
package app.db.entity;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppUpdateDeleteAllStatement extends SharedSQLiteStatement {
    public AppUpdateDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM appUpdate";
    }
}
