/*
 * Appends purchase-detail text with a timestamp to TransactionHistory and reads entries back by
 * day range. The timestamp written on insert uses a format that SQLite's date() can read, so
 * getTransactionsBetween can compare rows by calendar day. The helper shares the database file and
 * the three-table schema with the other helpers. onUpgrade drops only TransactionHistory.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.util.PaymentHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionDbHelper extends SQLiteOpenHelper {
    public static final String tag = TransactionDbHelper.class.getName();

    public TransactionDbHelper(Context context) {
        super(context, "FenbeNo.db", null, 8);
    }


    /**
     * Returns the new row id, or -1 if the insert fails. It returns 0 if anything else throws,
     * after logging the exception.
     */
    public long insertTransaction(String purchaseDetail) {

        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_purchaseDetail", purchaseDetail);
            // The time is taken in the device's default time zone. The yyyy-MM-dd HH:mm:ss form is
            // one that SQLite's date() can parse, which the range query relies on.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            contentValues.put("_time",
                    simpleDateFormat.format(new Date()));
            long result = -1;

            try {
                result = database.insert("TransactionHistory", null, contentValues);
            } catch (Exception e) {

            }

            PaymentLogger.debug(tag, Log.DEBUG,"===========result inserted = " + result);
            database.close();
            return result;
        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilder(" exception = "), tag, Log.DEBUG);
            return 0;
        }
    }

    /**
     * Both bounds are inclusive and compared by day, so every row from startDate through the whole
     * of endDate matches. The bounds must be in a form date() accepts; otherwise date() yields
     * NULL and no rows match. Rows come back newest first. If an exception is thrown, the rows
     * collected before it are returned.
     */
    public List<TransactionRecord> getTransactionsBetween(String startDate, String endDate) {

        List<TransactionRecord> transactionRecords = new ArrayList<TransactionRecord>();
        // the dates are bound as arguments, not pasted into the SQL text
        String query = "SELECT  * FROM TransactionHistory WHERE date(_time) BETWEEN date(?) AND  date(?) ORDER BY _id DESC";

        Cursor cursor = null;
        try {
            // Only the cursor is closed in finally; the database handle is left open.
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, new String[]{startDate, endDate});

            if (cursor.moveToFirst()) {
                do {
                    TransactionRecord record = new TransactionRecord();
                    Integer.parseInt(cursor.getString(0));
                    // Indexes follow the table's column order from SELECT *: 1 is _purchaseDetail
                    // and 2 is _time.
                    record.purchaseDetail = cursor.getString(1);
                    record.transactionTime = cursor.getString(2);
                    transactionRecords.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return transactionRecords;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PaymentLogger.debug(tag, Log.DEBUG," - database query = create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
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
     * The other two CREATEs in onCreate then fail on the existing tables and are ignored, so only
     * history rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS TransactionHistory");
        onCreate(db);
    }
}
