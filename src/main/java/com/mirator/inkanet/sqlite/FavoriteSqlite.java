/*
 * SQLite store of favourite places that mixes two kinds of rows. Rows from a server list carry an
 * _id and the current "uid" from shared preferences. Rows added locally have no _id and an empty
 * user_id. Removing a server row only sets its state to "delete", so queryUpload can later return
 * it together with unsynced local rows. Removing a local row deletes it outright. Write methods
 * open and close the database themselves. Query methods return an open Cursor that the caller must
 * close.
 */
package com.mirator.inkanet.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.mirator.inkanet.entity.Favorite;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class FavoriteSqlite extends SQLiteOpenHelper {

    public final static String TABLE_NAME = "favorite";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_ADDRESS = "address";
    public static final String FIELD_ADDRESS_NAME = "addressName";
    public static final String FIELD_LAT = "lat";
    public static final String FIELD_LNG = "lng";
    public static final String FIELD_TIME = "time";

    /**
     * The two values stored in the state column: DELETE marks a row to be reported as removed, and
     * NOT_DELETE marks a live row.
     */
    public static final String DELETE = "delete";
    public static final String NOT_DELETE = "notDelete";

    public final static int DATABASE_VERSION = 1;

    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    // Rearranges the stored "dd/MM/yyyy HH:mm:ss" text into year, month, day, time order for sorting.
    private static final String TIME_SORT_KEY = "substr(time,7,4)||substr(time,4,2)||substr(time,1,2)||substr(time,12,8)";

    /**
     * Supplies the current user id under key "uid" each time a method needs it, so switching users
     * needs no new helper.
     */
    private SharedPreferencesUtil sp;

    public FavoriteSqlite(Context context) {
        super(context, "favorite.sqlite", null, DATABASE_VERSION);
        sp = new SharedPreferencesUtil(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is text, coordinates included, and there is no key, so duplicate rows are
        // possible. SQLite does not enforce the varchar lengths.
        String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME
                + "(_id varchar(20),state varchar(20),user_id varchar(200),phone varchar(20),address varchar(200),addressName varchar(200),lat varchar(20),lng varchar(20),time varchar(10) );";

        db.execSQL(doingSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored favourites.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * All rows go in one transaction. Each row is marked NOT_DELETE and tagged with the current
     * uid. Latitude and longitude integers are divided by 1E06, so 31230416 is stored as
     * "31.230416". Creation seconds are multiplied by 1000 to give the milliseconds that Date
     * expects.
     */
    public void insert(Collection<PoiFavorite> poiFavorites) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        for (PoiFavorite pf : poiFavorites) {
            ContentValues cv = new ContentValues();
            try {
                if (pf.getPoiFavoriteID() != null) {
                    cv.put(FIELD_ID, String.valueOf(pf.getPoiFavoriteID()));
                }
                cv.put(FIELD_STATE, NOT_DELETE);
                cv.put(FIELD_PHONE, pf.getPoi().getPhone());
                if (pf.getPoi().getAddressName() != null) {
                    // Names and addresses arrive as bytes and are decoded as UTF-8.
                    cv.put(FIELD_ADDRESS_NAME, new String(pf.getPoi().getAddressName(), "UTF-8"));
                }
                if (pf.getPoi().getAddress() != null) {
                    cv.put(FIELD_ADDRESS, new String(pf.getPoi().getAddress(), "UTF-8"));
                }
                if (pf.getPoi().getBasicPosition().getLatitude() != null) {
                    cv.put(FIELD_LAT, String.valueOf(pf.getPoi().getBasicPosition().getLatitude().intValue() / 1E06));
                }
                if (pf.getPoi().getBasicPosition().getLongitude() != null) {
                    cv.put(FIELD_LNG, String.valueOf(pf.getPoi().getBasicPosition().getLongitude().intValue() / 1E06));
                }
                if (pf.getCreatTime() != null) {
                    cv.put(FIELD_TIME, df.format(new Date(pf.getCreatTime().getSeconds().longValue() * 1000L)));
                }
                cv.put(FIELD_USER_ID, sp.getStringValue("uid"));
                db.insert(TABLE_NAME, null, cv);
            } catch (UnsupportedEncodingException e) {
                close(db);
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        close(db);
    }


    /**
     * Adds a local row. The empty user_id makes it visible both logged in and logged out, and the
     * missing _id makes queryUpload return it for sync.
     */
    public void insert(String address, String addressName, String lat, String lng, String phone) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_ADDRESS_NAME, addressName);
        cv.put(FIELD_ADDRESS, address);
        cv.put(FIELD_PHONE, phone);
        cv.put(FIELD_LAT, lat);
        cv.put(FIELD_LNG, lng);
        cv.put(FIELD_TIME, df.format(new Date()));
        cv.put(FIELD_STATE, NOT_DELETE);
        cv.put(FIELD_USER_ID, "");
        db.insert(TABLE_NAME, null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
        close(db);
    }

    /**
     * Logged in, returns the current user's rows plus local rows, newest first, dropping server
     * rows marked DELETE. Logged out, returns only local rows with no state filter. If the stored
     * uid is null, String.valueOf binds the text "null", so no server rows match.
     */
    public Cursor queryFavorite(boolean isLogin) {
        SQLiteDatabase db = getReadableDatabase();
        String sql;
        String[] args = null;
        if (isLogin) {
            sql = "select * from (select * from "
                    + TABLE_NAME
                    + " where user_id=?"
                    + " or user_id='' order by " + TIME_SORT_KEY + " desc) where _id is null or state='"
                    + NOT_DELETE + "'";
            args = new String[] { String.valueOf(sp.getStringValue("uid")) };
        } else {
            sql = "select * from " + TABLE_NAME
                    + " where user_id='' order by " + TIME_SORT_KEY + " desc";
        }
        return db.rawQuery(sql, args);
    }

    /**
     * Returns what still needs syncing: local rows without an _id plus this user's soft-deleted
     * rows. It is ordered by the raw time text.
     */
    public Cursor queryUpload() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from (select * from " + TABLE_NAME
                + " where user_id=?"
                + " or user_id='' order by time desc) where _id is null or state='"
                + DELETE + "'";
        return db.rawQuery(sql, new String[] { String.valueOf(sp.getStringValue("uid")) });
    }

    /**
     * A plain pass-through to SQLiteDatabase.query, and the caller owns the returned cursor.
     */
    public Cursor query(String tableName, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(tableName, columns, selection, selectionArgs,
                groupBy, having, orderBy);

        return cursor;
    }

    /**
     * Removes only local rows whose stored lat, lng and addressName text match exactly, so "31.2"
     * does not match "31.20".
     */
    public void delete(String lat, String lng, String addressName) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = " delete from " + TABLE_NAME + " where lat=?"
                + " and lng=? and addressName=?"
                + " and user_id=''";
        db.execSQL(sql, new Object[] { String.valueOf(lat), String.valueOf(lng), String.valueOf(addressName) });
        close(db);
    }

    /**
     * Clears the current user's rows and all local rows, and leaves rows of other user ids in
     * place.
     */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = " delete from " + TABLE_NAME + " where user_id=?"
                + " or user_id=''";
        db.execSQL(sql, new Object[] { String.valueOf(sp.getStringValue("uid")) });
        close(db);
    }

    /**
     * Sets the state only on the current user's rows that match on coordinates and name. Local
     * rows are never touched.
     */
    public void update(String lat, String lng, String addressName,
                       String state) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "update " + TABLE_NAME + " set state=?"
                + " where lat=? and lng=?"
                + " and addressName=? and user_id=?";
        db.execSQL(sql, new Object[] { String.valueOf(state), String.valueOf(lat), String.valueOf(lng),
                String.valueOf(addressName), String.valueOf(sp.getStringValue("uid")) });
        close(db);
    }

    /**
     * Processes the whole list in one transaction. A favourite without an id is a local row and is
     * deleted outright. One with an id is marked DELETE so that queryUpload reports it.
     */
    public void updateAndDelete(List<Favorite> favorites) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        for (Favorite favorite : favorites) {
            String sql;
            Object[] args;
            if (favorite.getId() == null) {
                sql = "delete from " + TABLE_NAME + " where lat=?"
                        + " and lng=? and addressName=?"
                        + " and user_id=''";
                args = new Object[] { String.valueOf(favorite.getLat()), String.valueOf(favorite.getLng()),
                        String.valueOf(favorite.getAddressName()) };
            } else {
                sql = "update " + TABLE_NAME + " set state='" + DELETE
                        + "' where _id=? and user_id=?";
                args = new Object[] { String.valueOf(favorite.getId()), String.valueOf(sp.getStringValue("uid")) };
            }
            db.execSQL(sql, args);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        close(db);
    }


    public void close(SQLiteDatabase db) {
        db.close();
    }
}
