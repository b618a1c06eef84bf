/*
 * Keeps customer entries in the Customer table, keyed by service, customer id and type, and
 * supports lookups, inserts, batch updates and deletes. Each method opens the database, runs one
 * statement or query, closes the database and returns. Exceptions are caught inside each method
 * and turned into null, 0 or no action, so callers never see them. The onCreate and onUpgrade
 * methods set up the same three-table schema as the other helpers that open this file.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Customer table in the shared "FenbeNo.db" file. Lookups return null, or an
 * empty list, when nothing matches.
 */
public class CustomerDbHelper extends SQLiteOpenHelper {

    public CustomerDbHelper(Context context) {
        // The file name and version 8 match the other helpers. Whichever helper opens the file
        // first after a version change runs its own onUpgrade.
        super(context, "FenbeNo.db", null, 8);
    }

    /**
     * Matches on service and customer id only, ignoring type. If one customer is saved under
     * several types, the first row the query returns wins; there is no ORDER BY, so which row that
     * is is not fixed.
     */
    public BankRecord findCustomerByServiceAndId(String serviceType, String customer_id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id",
                            "_service", "_customerid", "_type"
                    }, "_service =? "
                            + " and _customerid =? ",
                    new String[]{serviceType, customer_id}, null, null, null);

            Log.e("dbhelper", "===========loggetvnpt:count " + cursor.getCount());

            // An empty result gives null, the same value the catch block returns, so a caller
            // cannot tell "not found" from a failed query.
            if (cursor.getCount() == 0) {
                return null;
            }

            // The cursor starts before the first row, so it must be moved before any getString
            // call; only that first row is read.
            cursor.moveToFirst();
            Log.e("dbhelper", "===========loggetvnpt:detail " + cursor.getString(0) + "/" + cursor.getString(1) + "/" + cursor.getString(2) + "/" + cursor.getString(3));

            // Column indexes follow the projection order: 0 is _id, 1 is _service, 2 is
            // _customerid and 3 is _type. Province and name are not loaded by this lookup.
            BankRecord sweetHome = new BankRecord(
                    Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            Log.e("dbhelper", "===========loggetvnpt: " + sweetHome);
            cursor.close();
            db.close();
            return sweetHome;
        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Same as findCustomerByServiceAndId, but _type is also bound, so only the exact service, id
     * and type combination matches.
     */
    public BankRecord findCustomerByServiceIdAndType(String serviceType, String customer_id, String type) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id",
                            "_service", "_customerid", "_type"
                    }, "_service =? "
                            + " and _customerid =?  and _type =? ",
                    new String[]{serviceType, customer_id, type}, null, null, null);

            Log.e("dbhelper", "===========loggetvnpt:count " + cursor.getCount());

            if (cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();

            Log.e("dbhelper", "===========loggetvnpt:detail " + cursor.getString(0) + "/" + cursor.getString(1) + "/" + cursor.getString(2) + "/" + cursor.getString(3));

            BankRecord sweetHome = new BankRecord(
                    Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            Log.e("dbhelper", "===========loggetvnpt: " + sweetHome);
            cursor.close();
            db.close();
            return sweetHome;
        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Returns every row for the service and type, newest first. Ordering by _id desc follows
     * insert order because _id is autoincrement, so rows with ids 3, 7 and 5 come back as 7, 5, 3.
     * The result is an empty list when nothing matches and null when an exception is thrown.
     */
    public List<BankRecord> findCustomersByServiceAndType(String serviceType, String type) {

        try {
            List<BankRecord> bankRecords = new ArrayList<BankRecord>();

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id",
                            "_service"
                            , "_customerid"
                            , "_type"
                            , "_provinceid"
                            , "_customername"
                    }, "_service" + " =? " +
                            " and " + "_type" + " =? "
                    , new String[]{serviceType, type}, null, null, "_id" + " desc");

            Log.e("dbhelper", "===SQL:count " + cursor.getCount());

            // moveToFirst returns false on an empty cursor, so the do-while body only runs when
            // there is at least one row to read.
            if (cursor.moveToFirst()) {
                do {
                    // Uses the no-argument constructor and sets fields one by one, so unlike the
                    // single-row lookups this also fills provinceId and customerName.
                    BankRecord sweetHome = new BankRecord();
                    sweetHome.id = Integer.parseInt(cursor.getString(0));
                    sweetHome.serviceType = cursor.getString(1);
                    sweetHome.customerId = cursor.getString(2);
                    sweetHome.customerType = cursor.getString(3);
                    sweetHome.provinceId = cursor.getString(4);
                    sweetHome.customerName = cursor.getString(5);
                    bankRecords.add(sweetHome);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return bankRecords;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Only serviceType is bound. The type string is pasted into the SQL text inside IN (...), so
     * callers must pass ready-made SQL literals: "'1','2'" becomes _type IN ('1','2'). An empty
     * string produces "IN ()", which does not parse; the exception is caught and null is returned.
     */
    public List<BankRecord> findCustomersByServiceAndTypes(String serviceType, String type) {
        try {
            List<BankRecord> bankRecords = new ArrayList<BankRecord>();

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id",
                            "_service"
                            , "_customerid"
                            , "_type"
                            , "_provinceid"
                            , "_customername"
                    }, "_service" + " =? " +
                            " and " + "_type" + " IN (" + type + ") "
                    , new String[]{serviceType}, null, null, "_id" + " desc");

            Log.e("dbhelper", "===SQL:count " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    BankRecord sweetHome = new BankRecord();
                    sweetHome.id = Integer.parseInt(cursor.getString(0));
                    sweetHome.serviceType = cursor.getString(1);
                    sweetHome.customerId = cursor.getString(2);
                    sweetHome.customerType = cursor.getString(3);
                    sweetHome.provinceId = cursor.getString(4);
                    sweetHome.customerName = cursor.getString(5);
                    bankRecords.add(sweetHome);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return bankRecords;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Stores an empty customer name. It returns the new row id, or -1 if the insert fails. It
     * returns 0 if opening the database or building the values throws.
     */
    public long insertCustomer(String serviceType, String customerId, String type, String provinceId) {

        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_service", serviceType);
            contentValues.put("_customerid", customerId);
            contentValues.put("_customername", "");
            contentValues.put("_provinceid", provinceId);
            contentValues.put("_type", type);
            Log.e("dbhelper", "===========log: 1");

            long result = -1;
            // SQLiteDatabase.insert already returns -1 on a failed insert. The inner catch keeps
            // -1 for thrown errors too, so the database is still closed afterwards.
            try {
                result = database.insert("Customer", null, contentValues);
            } catch (Exception e) {

            }
            Log.e("dbhelper", "===========log: 2 " + result);
            database.close();
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Like insertCustomer but stores the given name. Without an inner catch, an exception from
     * insert goes to the outer catch and the method returns 0 rather than -1.
     */
    public long insertCustomerWithName(String serviceType, String customerId, String type, String provinceId, String name) {

        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_service", serviceType);
            contentValues.put("_customerid", customerId);
            contentValues.put("_customername", name);
            contentValues.put("_provinceid", provinceId);
            contentValues.put("_type", type);
            Log.e("dbhelper", "===========log: 1");

            long result = database.insert("Customer", null, contentValues);
            Log.e("dbhelper", "===========log: 2 " + result);
            database.close();
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The names the bill-history and recent-transfer screens use for the lookups above. */
    public List<BankRecord> getBillsByServiceType(String serviceType, String type) { return findCustomersByServiceAndType(serviceType, type); }

    /**
     * The types value passes unchanged into findCustomersByServiceAndTypes, where it becomes raw
     * SQL inside IN (...).
     */
    public List<BankRecord> getBillsByServiceTypes(String serviceType, String types) { return findCustomersByServiceAndTypes(serviceType, types); }

    public BankRecord getRecent(String serviceType, String customerId) { return findCustomerByServiceAndId(serviceType, customerId); }

    /**
     * Goes through insertCustomerWithName, so the name is kept, unlike a plain insertCustomer.
     */
    public long insertRecent(String serviceType, String customerId, String type, String provinceId, String name) { return insertCustomerWithName(serviceType, customerId, type, provinceId, name); }

    /**
     * Rewrites service, customer id and type for each record, matched by its _id; province and
     * name are left as they are. A record whose id matches no row changes nothing. All updates
     * share one transaction, so any exception, including a null list failing in the loop, rolls
     * back every update in the batch.
     */
    public void updateCustomers(List<BankRecord> recents) {
        SQLiteDatabase db = this.getWritableDatabase();

        // updating row
        if (db != null) {
            try {
                db.beginTransaction();
                for (BankRecord bankRecord : recents) {
                    ContentValues values = new ContentValues();
                    values.put("_service", bankRecord.serviceType);
                    values.put("_customerid", bankRecord.customerId);
                    values.put("_type", bankRecord.customerType);

                    db.update("Customer", values, "_id" + " = ?",
                            new String[]{String.valueOf(bankRecord.id)});
                }
                // Reached only after every update in the loop has run; without it, endTransaction
                // discards all of them.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Error in between database transaction
            } finally {
                // In finally so the transaction always ends. It commits if it was marked
                // successful and rolls back otherwise.
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Deletes by _id only; the record's other fields are ignored. A null record throws inside the
     * try, and the exception is swallowed.
     */
    public void deleteCustomer(BankRecord scratchCard) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("Customer", "_id" + " = ?",
                    new String[]{String.valueOf(scratchCard.id)});
            db.close();
        } catch (Exception e) {

        }
    }

    /**
     * Each CREATE has its own try, so a table that already exists does not stop the others from
     * being created. All three tables are created here because any of the helpers sharing this
     * file may be the one that opens it first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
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
     * Drops only Customer. onCreate then recreates Customer, while the TransactionHistory and
     * Airticket CREATEs fail on the existing tables and are ignored. A version change therefore
     * clears saved customers but keeps the other two tables' rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Customer");
        onCreate(db);
    }
}
