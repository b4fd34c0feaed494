// Stands in for work-runtime's SystemIdInfoDao_Impl delete statement.
package workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Supplies only the delete query; the dao and kind arguments go unused.
 */
public final class SystemIdDeleteStatement extends SharedSQLiteStatement {
    public SystemIdDeleteStatement(Object dao, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
