/*
 * Opens the SQLite file "BusService.db" at schema version 1 and defines its one table,
 * BusDestination, with an auto-increment _id plus name, name_no_sign, id_city and is_city columns.
 * getInstance returns one shared helper, so callers that use it share the same database object.
 */
package app.bus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.common.ui.PaymentLogger;

public class BusDestinationDbHelper extends SQLiteOpenHelper {
    public static final String tag = BusDestinationDbHelper.class
            .getSimpleName();

    /**
     * Null until the first getInstance call creates it, then reused for every later call.
     */
    public static BusDestinationDbHelper instance;

    public BusDestinationDbHelper(Context context) {
        super(context, "BusService.db", null,
                1);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two helpers.
     */
    public static synchronized BusDestinationDbHelper getInstance(
            Context context) {
        if (instance == null) {
            instance = new BusDestinationDbHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        // IF NOT EXISTS lets onUpgrade call this method again without failing when the table is
        // already there.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("BusDestination")
                .append("( _id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("name").append(" text,")
                .append("name_no_sign").append(" text,")
                .append("id_city").append(" long,")
                .append("is_city").append(" long");
        sql.append(");");
        db.execSQL(sql.toString());
        PaymentLogger.debug(tag, Log.ERROR, "Create Drafts table!!");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped only when the stored version is below 1; for any other version the
        // onCreate call below keeps the existing rows, because the table already exists.
        if (oldVersion < 1) {
            PaymentLogger.debug(tag, Log.ERROR, "Upgrade BusService table!!");
            PaymentLogger.debug(tag, Log.ERROR, "oldVersion : " + oldVersion
                            + ", newVersion : " + newVersion);
            db.execSQL("DROP TABLE IF EXISTS BusDestination");
        }

        onCreate(db);
    }
}
