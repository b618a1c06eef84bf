/*
 * Holds only schema setup for the shared database file and has no query methods. onCreate tries
 * each of the three CREATE statements separately. onUpgrade drops only Airticket before calling
 * onCreate, so the Customer and TransactionHistory CREATEs fail on the existing tables, those
 * failures are swallowed, and those two tables keep their rows.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.common.ui.PaymentLogger;

/**
 * Shares "FenbeNo.db" at version 8 with CustomerDbHelper and TransactionDbHelper. Whichever helper
 * opens the file first runs its own onCreate or onUpgrade, and each one creates all three tables.
 */
public class FenbeNoDbHelper extends SQLiteOpenHelper {
    public static final String tag = FenbeNoDbHelper.class.getName();

    public FenbeNoDbHelper(Context context) {
        super(context, "FenbeNo.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Logs the Airticket statement text before any table is created; this line is a log
        // message only and executes nothing.
        PaymentLogger.debug(tag, Log.DEBUG," - database query = create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);");
        try {
            db.execSQL("create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);");
        } catch (Exception e) {
            //Do nothing
        }

        try {
            db.execSQL("create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
        } catch (Exception e) {
            //Do nothing
        }

        try {
            db.execSQL("create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);");
        } catch (Exception e) {
            //Do nothing
        }
    }

    /**
     * When this helper handles the version change, saved Airticket rows are lost and Airticket
     * comes back empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Airticket");
        onCreate(db);
    }
}
