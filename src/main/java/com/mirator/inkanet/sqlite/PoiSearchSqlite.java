/*
 * Keeps a history of POI search text in "poi.sqlite", each row holding the text and the time it
 * was stored. insert adds a row, update refreshes the time of rows with the same text, delete and
 * deleteAll remove rows, and query returns a raw Cursor. Each write method opens the writable
 * database and closes it when done.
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

public class PoiSearchSqlite extends SQLiteOpenHelper {

	// 表名
	public static final String TABLE_NAME = "poi";
	//id
	public static final String FIELD_ID = "_id";
	//内容
	public static final String FIELD_CONTENT = "content";
	
	/**
	 * The formatted timestamp is stored in the column named "uid"; every statement here reaches
	 * the time through this constant.
	 */
	public static final String FIELD_TIME = "uid";

	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


	// 版本
	public static final int DATABASE_VERSION = 1;

	public PoiSearchSqlite(Context context) {
		super(context, "poi.sqlite", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Three text columns and no primary key, so identical search text can be stored in several
		// rows.
		String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "(" + FIELD_ID + " varchar(20),"
				+ FIELD_CONTENT + " varchar(200),"
				+ FIELD_TIME + " varchar(10) );";
		db.execSQL(doingSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
	}


	/**
	 * 接口说明: 新增一条数据 
	 */
	
	public void insert(String poiNameList) {
		// Stores the given text as one row with the current time; update is the method that
		// refreshes existing text.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_CONTENT, poiNameList);
		cv.put(FIELD_TIME, df.format(new Date()));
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
		// Deletes rows whose _id text equals the argument; insert never fills _id.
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
	 * 有相同的搜索内容时更新最近搜索的时间
	 * @param content
	 */
	public void update(String content) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Every row whose content exactly matches gets the current formatted time; unmatched text
		// changes no rows.
		String sql = " update " + TABLE_NAME + " set " + FIELD_TIME + "=?"
				+ " where " + FIELD_CONTENT + "=?";
		sqLiteDatabase.execSQL(sql, new Object[]{df.format(new Date()), content});
		close(sqLiteDatabase);
	}

	/**
	 * 关闭数据库
	 * @param sqLiteDatabase
	 */
	public void close(SQLiteDatabase sqLiteDatabase) {
		// Closes the helper's database object; the next get call opens it again.
		sqLiteDatabase.close();
	}

}
