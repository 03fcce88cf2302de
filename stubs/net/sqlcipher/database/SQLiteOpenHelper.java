/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper: creates and opens the database
 * file in the context's database folder through the host's SQLite (plain, not encrypted).
 */
package net.sqlcipher.database;

import android.content.Context;

import java.io.File;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    /**
     * Ignores the password, unlike SQLCipher, which decrypts with it. It also runs onCreate or
     * onUpgrade outside the transaction the library wraps them in.
     */
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        if (database == null) {
            File file = context.getDatabasePath(name);
            file.getParentFile().mkdirs();
            database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
            int current = database.db.getVersion();
            if (current == 0) {
                onCreate(database);
            } else if (current < version) {
                onUpgrade(database, current, version);
            }
            database.db.setVersion(version);
        }
        return database;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
