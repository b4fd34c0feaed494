/*
 * Reads and writes saved colours in the "colored" table through Room's statement helpers. The
 * constructor prepares one insert adapter, one delete-by-id adapter, one UPDATE statement per
 * editable column and a delete-all statement; the public methods run them inside database
 * transactions and map rows back to SavedColor objects. Every method begins with
 * assertNotSuspendingTransaction, so none of them may be called while a suspending Room
 * transaction is open.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.SavedColor;

/**
 * Data access of the "colored" table, in the shape Room generates for a DAO: insert, read all,
 * delete one or all, and the single-column UPDATE statements the edit dialog runs itself
 * (label = lastModified, description = note). All values are bound as parameters.
 */
public class ColorDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SavedColor> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<SavedColor> deleteAdapter;
    /**
     * Each of these holds one reusable UPDATE statement; a caller acquires it, binds the value and
     * the row id, executes it and releases it.
     */
    public final SharedSQLiteStatement updateLabel;
    public final SharedSQLiteStatement updateName;
    public final SharedSQLiteStatement updateDate;
    public final SharedSQLiteStatement updateTime;
    public final SharedSQLiteStatement updateDescription;
    public final SharedSQLiteStatement deleteAllStatement;

    public ColorDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SavedColor>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any
                // other id is inserted as given, and on a clash OR ABORT stops the statement.
                return "INSERT OR ABORT INTO `colored` (`id`,`name`,`color`,`date`,`time`,`note`,`lastModified`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedColor entity) {
                // Parameter numbers follow the column order in the INSERT text; id and color go in
                // as integers and the text fields through bindText.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.name);
                statement.bindLong(3, entity.color);
                bindText(statement, 4, entity.date);
                bindText(statement, 5, entity.time);
                bindText(statement, 6, entity.note);
                bindText(statement, 7, entity.lastModified);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SavedColor>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `colored` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedColor entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.updateLabel = columnUpdate(database, "lastModified");
        this.updateName = columnUpdate(database, "name");
        this.updateDate = columnUpdate(database, "date");
        this.updateTime = columnUpdate(database, "time");
        this.updateDescription = columnUpdate(database, "note");
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM colored";
            }
        };
    }

    /** UPDATE colored SET column=? WHERE id=? : parameter 1 the new value, 2 the row id. */
    private static SharedSQLiteStatement columnUpdate(RoomDatabase database, String column) {
        // The column name is joined into the SQL text and only the names passed in the constructor
        // reach it; the new value and the id stay as parameters 1 and 2.
        String sql = "UPDATE colored SET " + column + "=? WHERE id=?";
        return new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    /**
     * Null fields are bound as SQL NULL and non-null ones as text.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void insert(SavedColor savedColor) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back.
        database.beginTransaction();
        try {
            insertAdapter.insert(savedColor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Every row in table order; always an ArrayList. */
    public List<SavedColor> getAll() {
        // The query comes from Room's pool with no arguments and goes back to it in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM colored", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Looking up each column index by name throws if the table lacks the column, instead
            // of reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            ArrayList<SavedColor> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SavedColor item = new SavedColor();
                item.id = cursor.getInt(idIndex);
                // Text columns are checked with isNull so a NULL in the table comes back as null
                // and not as an empty string.
                item.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                item.color = cursor.getInt(colorIndex);
                item.date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                item.time = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                item.note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                item.lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    public void delete(SavedColor savedColor) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Only the entity's id is bound, so the other fields do not matter; an id with no
            // matching row deletes nothing and raises no error.
            deleteAdapter.handle(savedColor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to Room even when the delete or the transaction fails.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }
}
