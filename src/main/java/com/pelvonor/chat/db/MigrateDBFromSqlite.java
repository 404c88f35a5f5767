/*
 * Reads all old rows on the calling thread, then writes them in one asynchronous Realm
 * transaction. Every outcome (no file, read failure, commit, write failure) ends in finish(),
 * which clears the flag and notifies the listener. The old file is deleted only after a successful
 * commit. Columns are matched to fields by name through reflection.
 */
package com.pelvonor.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.db.models.LKChatMessage;
import com.pelvonor.chat.db.models.Message;
import com.pelvonor.common.db.RealmManager;
import com.pelvonor.common.log.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;

/**
 * Moves a user's chats from the old SQLite database (AppHelper.getDatabasePath()) into the Realm
 * opened by RealmManager: each table named like a chat model (LKChatMessage, Message) is copied
 * row by row, columns into the fields of the same name. The old file is deleted once its rows are
 * stored. isMigrateDB() is true while the copy runs; the listener hears when it is over (also at
 * once when there is nothing to move).
 */
public class MigrateDBFromSqlite {

    private static final String TAG = "MigrateDBFromSqlite";
    /**
     * Table names are the simple class names. Each class listed must be a RealmObject with a
     * no-argument constructor, since readRows instantiates it and casts it.
     */
    private static final Class<?>[] TABLES = {LKChatMessage.class, Message.class};

    public interface MigrateListener {
        void onMigrateEnd();
    }

    /**
     * volatile, so isMigrateDB() called from another thread sees the latest value.
     */
    private volatile boolean migrateDB;
    private MigrateListener migrateListener;

    public boolean isMigrateDB() {
        return migrateDB;
    }

    public void setMigrateListener(MigrateListener migrateListener) {
        this.migrateListener = migrateListener;
    }

    public void migrateDB() {
        File oldDb = new File(AppHelper.getDatabasePath());
        if (!oldDb.exists()) {
            finish();
            return;
        }
        // The flag is set only after the file is found. With no file, the listener is called
        // synchronously before migrateDB returns.
        migrateDB = true;
        final List<RealmObject> rows;
        try {
            // Only the Realm write is asynchronous; the SQLite read blocks the calling thread.
            rows = readRows(oldDb);
        } catch (Exception e) {
            // When the read fails, nothing is written and the old file stays.
            Log.e(TAG, "migrateDB: cannot read " + oldDb + ": " + e);
            finish();
            return;
        }
        // All rows go in one transaction, so either all of them are stored or none are.
        // copyToRealmOrUpdate replaces an object that has the same primary key instead of adding a
        // second one.
        RealmManager.getRealmInstance().executeTransactionAsync(realm -> {
            for (RealmObject row : rows) {
                realm.copyToRealmOrUpdate(row);
            }
        }, () -> {
            // This runs only after a successful commit. The error path keeps the file.
            oldDb.delete();
            Log.d(TAG, "migrateDB: moved " + rows.size() + " rows");
            finish();
        }, error -> {
            Log.e(TAG, "migrateDB failed: " + error);
            finish();
        });
    }

    private void finish() {
        migrateDB = false;
        if (migrateListener != null) {
            migrateListener.onMigrateEnd();
        }
    }

    private static List<RealmObject> readRows(File oldDb) throws Exception {
        List<RealmObject> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(oldDb.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            for (Class<?> table : TABLES) {
                String name = table.getSimpleName();
                // Checking sqlite_master skips a table that does not exist, rather than failing
                // the whole read on "no such table".
                try (Cursor exists = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
                    if (!exists.moveToFirst()) {
                        continue;
                    }
                }
                try (Cursor cursor = db.rawQuery("SELECT * FROM " + name, null)) {
                    while (cursor.moveToNext()) {
                        RealmObject row = (RealmObject) table.getDeclaredConstructor().newInstance();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            setField(row, cursor, i);
                        }
                        rows.add(row);
                    }
                }
            }
        } finally {
            db.close();
        }
        return rows;
    }

    private static void setField(Object row, Cursor cursor, int column) throws IllegalAccessException {
        Field field;
        try {
            // Only fields declared in the model class itself are matched. Columns without a
            // matching field are skipped.
            field = row.getClass().getDeclaredField(cursor.getColumnName(column));
        } catch (NoSuchFieldException e) {
            return;
        }
        // A NULL column leaves the field at the value the constructor gave it.
        if (cursor.isNull(column)) {
            return;
        }
        field.setAccessible(true);
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(row, cursor.getString(column));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(column));
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(column));
        } else if (type == boolean.class || type == Boolean.class) {
            // Booleans are stored as integers: any non-zero value becomes true.
            field.set(row, cursor.getInt(column) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(column));
        } else if (type == float.class || type == Float.class) {
            // Columns for fields of any other type are left unset.
            field.set(row, cursor.getFloat(column));
        }
    }
}
