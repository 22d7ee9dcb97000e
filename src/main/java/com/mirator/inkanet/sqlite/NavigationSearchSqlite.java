/*
 * Keeps a history of navigation destinations (address, latitude, longitude and a sort tag) in
 * "navigation.sqlite", stamping each row with the time it was stored as formatted text. insert
 * adds a row and update refreshes the time of rows with a given latitude. delete and deleteAll
 * remove rows, and query hands a raw Cursor to the caller. Each write method opens the writable
 * database and closes it again when done.
 */
package com.mirator.inkanet.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NavigationSearchSqlite extends SQLiteOpenHelper {

	// 表名
	public static final String TABLE_NAME = "navigation";
	//id
	public static final String FIELD_ID = "_id";

	public static final String FIELD_ADDRESS = "address";

	public static final String FIELD_LAT = "lat";
	public static final String FIELD_LNG = "lng";

	public static final String FIELD_SORT = "sort";
	public static final String FIELD_TIME = "time";

	/**
	 * Formats stored times as day/month/year and 24-hour time with the platform default pattern
	 * locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	// 版本
	public static final int DATABASE_VERSION = 1;

	public NavigationSearchSqlite(Context context) {
		super(context, "navigation.sqlite", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All columns are text and the table has no primary key, so the same destination can be
		// stored more than once.
		String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "(" + FIELD_ID + " varchar(20)," + FIELD_SORT + " varchar(20)," + FIELD_ADDRESS + " varchar(200)," + FIELD_LAT
				+ " varchar(20)," + FIELD_LNG + " varchar(20)," + FIELD_TIME + " varchar(10) );";
		db.execSQL(doingSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
	}


	/**
	 * 接口说明: 新增一条数据
	 */
	
	public void insert(String address, String lat, String lng, String sort) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.beginTransaction();
		ContentValues cv = new ContentValues();
		// A null sort tag is stored as "normal".
		if (sort == null) {
			cv.put(FIELD_SORT, "normal");
		} else {
			cv.put(FIELD_SORT, sort);
		}
		cv.put(FIELD_ADDRESS,address);
		cv.put(FIELD_LAT, lat);
		cv.put(FIELD_LNG, lng);
		// The row's time is the moment of insertion, formatted by df.
		cv.put(FIELD_TIME, df.format(new Date()));
		// The single insert is wrapped in a transaction that is always marked successful; a
		// rejected row only makes insert return -1, which is ignored here.
		sqLiteDatabase.insert(TABLE_NAME, null, cv);
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
		close(sqLiteDatabase);
	}

	/**
	 * 查询数据库
	 *
	 * @param table         表名
	 * @param columns       需要显示的项，如果填入null，则显示所有项
	 * @param selection     选择条件，如果填入null，则显示所有项
	 * @param selectionArgs 条件参数
	 * @param groupBy       组
	 */

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
						String groupBy, String having, String orderBy) {
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
		// The cursor and database stay open; the caller must close the cursor.
		return cursor;
	}

	/**
	 * 接口说明: 删除某一条记录
	 * @param id
	 */
	
	public void delete(String id) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Removes every row whose _id text equals the argument; insert never sets _id.
		String sql = " delete from " + TABLE_NAME + " where " + FIELD_ID + "=?";
		sqLiteDatabase.execSQL(sql, new Object[]{id});
		close(sqLiteDatabase);
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String sql = " delete from " + TABLE_NAME;
		sqLiteDatabase.execSQL(sql);
		close(sqLiteDatabase);
	}

	/**
	 * 有相同的收藏点更新最近搜索的时间
	 * @param lat
	 */
	public void update(String lat) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Rows are matched by exact latitude text, so every stored row with that latitude gets the
		// current time.
		String sql = " update " + TABLE_NAME + " set " + FIELD_TIME + "=?"
				+ " where " + FIELD_LAT + "=?";
		sqLiteDatabase.execSQL(sql, new Object[]{df.format(new Date()), lat});
		close(sqLiteDatabase);
	}

	/**
	 * 关闭数据库
	 * @param sqLiteDatabase
	 */
	public void close(SQLiteDatabase sqLiteDatabase) {
		// Closes the helper's database object; the next call to getWritableDatabase or
		// getReadableDatabase opens it again.
		sqLiteDatabase.close();
	}

}
