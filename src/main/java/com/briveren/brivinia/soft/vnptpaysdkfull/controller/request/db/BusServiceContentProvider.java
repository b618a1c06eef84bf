/*
 * Exposes one SQLite table, BusDestination, through the ContentProvider interface, using a
 * database helper obtained as a shared instance in onCreate. Query, insert, delete and update each
 * open the writable database and run their statement inside a transaction, and insert, delete and
 * update hold the provider's monitor while doing so. Insert calls query first and skips rows whose
 * _id already exists. SQLite errors are logged and swallowed, so callers see a null cursor, an id
 * of 0 or a count of 0 instead of an exception.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import app.bus.db.BusDestinationDbHelper;
import app.common.ui.PaymentLogger;

public class BusServiceContentProvider extends ContentProvider {
    public static final String TAG = BusServiceContentProvider.class.getSimpleName();
    /**
     * Base URI for change notifications. The uri arguments passed in never choose the table: every
     * operation targets BusDestination.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://vn.vnpt.media.bus");

    public BusDestinationDbHelper dbHelper;
    @Override
    public boolean onCreate() {
        dbHelper = BusDestinationDbHelper.getInstance(getContext());
        // Returning false reports a failed start when the helper could not be obtained.
        return (dbHelper == null) ? false : true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        Cursor cur = null;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // DB Transaction
            try {
                // If the query throws, cur stays null and that null is what the caller receives.
                db.beginTransactionNonExclusive();
                cur = db.query("BusDestination", projection,
                        selection, selectionArgs, null,
                        null, sortOrder);
                db.setTransactionSuccessful();

            } catch (SQLiteException e) {
                PaymentLogger.log(TAG, 8, "Database query operation failed.: " + e.toString());
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (SQLiteException e) {
            PaymentLogger.log(TAG, 8, "Failed to get writable database.: " + e.toString());
            e.printStackTrace();
        }
        return cur;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The incoming _id is the only key used for the duplicate check below.
        String[] selectionArgs = {values.getAsString("_id")};
        long id = 0;

        // Locking the provider instance serializes the write operations, so two inserts with the
        // same _id cannot both pass the existence check.
        synchronized (this) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                // DB Transaction
                try {
                    db.beginTransaction();
                    // This nested query opens its own transaction inside the outer one and marks
                    // it successful, which lets the outer transaction commit.
                    Cursor cursor = query(CONTENT_URI, new String[]{"_id"}
                            , "_id =? ", selectionArgs, null);

                    // Insert only when no row with this _id exists yet
                    if (cursor != null && cursor.getCount() > 0) {
                    } else {
                        // Example: if a row with _id "5" already exists, nothing is inserted, id
                        // stays 0, and the returned URI ends in /0.
                        id = db.insertOrThrow("BusDestination", null, values);
                    }

                    if (cursor != null) cursor.close();

                    db.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    PaymentLogger.log(TAG, 8, "The DB insert is failed.");
                } finally {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                PaymentLogger.log(TAG, 8, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }
        
        Uri insertUri = ContentUris.withAppendedId(
                Uri.withAppendedPath(CONTENT_URI, "BusDestination"), id);
        getContext().getContentResolver().notifyChange(insertUri, null);

        // The update count in this message is always the literal 0.
        PaymentLogger.debug(TAG, Log.ERROR, "Insert : update count = " + 0 + " , insert id = " + id);
        return insertUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int returnValue = 0;

        synchronized (this) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                // DB Transaction
                try {
                    db.beginTransaction();

                    // The return value is the number of rows deleted. A null selection deletes
                    // every row in the table.
                    returnValue = db.delete("BusDestination", selection, selectionArgs);
                    db.setTransactionSuccessful();

                    // Observers are notified with the caller's uri, and only when the delete did
                    // not throw.
                    getContext().getContentResolver().notifyChange(uri, null);
                } catch (SQLException e) {
                    e.printStackTrace();
                    PaymentLogger.log(TAG, 8, "The DB delete is failed.");
                } finally {
                    db.endTransaction();
                }

            } catch (SQLiteException e) {
                PaymentLogger.log(TAG, 8, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int returnValue = 0;
        synchronized (this) {

            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // DB Transaction
                try {
                    db.beginTransaction();

                    // The return value is the number of rows changed. It is 0 when nothing matched
                    // or the update failed.
                    returnValue = db.update("BusDestination", values, selection, selectionArgs);
                    db.setTransactionSuccessful();

                    // As with delete, the notification goes to the caller's uri only on success.
                    getContext().getContentResolver().notifyChange(uri, null);
                } catch (SQLException e) {
                    e.printStackTrace();
                    PaymentLogger.log(TAG, 8, "The DB update is failed.");
                } finally {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                PaymentLogger.log(TAG, 8, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }
}
