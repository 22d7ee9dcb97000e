/*
 * Stores inbox messages in the local SQLite file "msg.sqlite", one row per message id and user id,
 * and reads them back as InboxMessage objects. insert turns received Message objects into rows
 * stamped with the logged-in user's id and car VIN, each starting unread. getMessageList,
 * getUnreadMessageList and queryHasNotRead read rows per user, while updateHasRead and
 * deleteOneMsg change only the current user's rows. The user and car come from the Context given
 * to the constructor, which must be a BaseActivity. Most methods open the database, run one
 * operation and close it again through close.
 */
package com.mirator.inkanet.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.welreria.telematics.adapter.entity.mp.ContentId;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.entity.UserInfoEntity;
import com.mirator.inkanet.entity.message.InboxMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageSqilte extends SQLiteOpenHelper {

    // 表名
    public static final String TABLE_NAME = "message";
    //id
    public static final String FIELD_ID = "id";
    //内容
    public static final String FIELD_CONTENT = "content";
    //事件id
    public static final String FIELD_EVENT_ID = "event_id";
    //时间
    public static final String FIELD_TIME = "time";

    public static final String FIELD_TYPE = "type";
    public static final String FIELD_SENDER = "sender";
    /**
     * Column name kept exactly as spelled here; the schema, inserts and reads all go through this
     * constant, so changing it breaks existing tables.
     */
    public static final String FIELD_TITILE = "titile";
    public static final String FIELD_IS_READ = "is_read";
    public static final String FIELD_CONTENT_ID = "content_id";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_VIN = "vin";
    public static List<InboxMessage> listMessage = new ArrayList<InboxMessage>();
    /**
     * Formats message times as day/month/year and 24-hour time text in the device's default
     * locale; the stored text is what the list queries order by.
     */
    public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    // 版本
    public static final int DATABASE_VERSION = 1;
    /**
     * Held only so getLoginInfo can cast it to BaseActivity and reach the logged-in user and car.
     */
    private Context context;
    public MessageSqilte(Context context) {
        // Opens or creates "msg.sqlite"; onCreate runs only when the file has no database yet.
        super(context, "msg.sqlite", null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is text, and the composite key (id, uid) lets the same message id exist
        // once per user, so a repeated id for the same user cannot be inserted twice.
        String doingSql = "Create table IF NOT EXISTS " +
                TABLE_NAME + "(" + FIELD_ID + " varchar(20)," + FIELD_CONTENT + " varchar(20)," + FIELD_EVENT_ID + " varchar(20)," +
                FIELD_TIME + " varchar(20)," + FIELD_TYPE + " varchar(20)," + FIELD_SENDER + " varchar(20)," + FIELD_TITILE + " varchar(20),"
                + FIELD_IS_READ + " varchar(2),"
                + FIELD_CONTENT_ID + " varchar(10)," + FIELD_UID + " varchar(50)," + FIELD_VIN + " varchar(60)," + "PRIMARY KEY(" + FIELD_ID + "," + FIELD_UID
                + ") );";
        db.execSQL(doingSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the message table when the version number rises above the stored one.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * 插入 list
     *
     * @param list
     * @return 插入成功的条数
     */
    public int insert(List<Message> list) {
        // Counts only the rows the database accepted, and this count is the return value; a null
        // list returns 0 without opening the database.
        int insertId = 0;
        if (list != null) {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            // All rows of the list go in one transaction, so they are committed together in the
            // finally block.
            sqLiteDatabase.beginTransaction();  //开始事务

            try {
                // 新增一条数据
                for (Message mMessage : list) {

                    ContentValues cv = new ContentValues();
                    cv.put(FIELD_ID, String.valueOf(mMessage.getMessageId()));
                    // Each content id overwrites the previous one, so event_id keeps the last; for
                    // content ids 5, 7, 9 it stores "9".
                    if (mMessage.getContentIdList() != null) {
                        for (ContentId contentId : mMessage.getContentIdList()) {
                            cv.put(FIELD_EVENT_ID, String.valueOf(contentId.getContentId()));
                        }
                    }

                    cv.put(FIELD_TYPE, mMessage.getMessageType());


                    if (mMessage.getContent() != null) {
                        // Byte arrays are decoded as UTF-8; when a field is null, its column name
                        // is stored as placeholder text instead.
                        cv.put(FIELD_CONTENT, new String(mMessage.getContent(), "utf-8"));

                    } else {
                        cv.put(FIELD_CONTENT, "content");
                    }


                    if (mMessage.getSender() != null) {
                        cv.put(FIELD_SENDER, new String(mMessage.getSender(), "utf-8"));
                    } else {
                        cv.put(FIELD_SENDER, "sender");
                    }

                    if (mMessage.getTitle() != null) {
                        cv.put(FIELD_TITILE, new String(mMessage.getTitle(), "utf-8"));

                    } else {
                        cv.put(FIELD_TITILE, "title");
                    }


                    List<ContentId> eventList = mMessage.getContentIdList();

                    if (eventList != null && eventList.size() > 0) {
                        // content_id keeps the first content id, so for 5, 7, 9 it stores "5",
                        // unlike event_id above.
                        cv.put(FIELD_CONTENT_ID, String.valueOf(eventList.get(0).getContentId()));
                    }


                    // getSeconds is multiplied by 1000 to give the milliseconds Date expects; for
                    // example, 90 seconds becomes 90000 ms before formatting.
                    cv.put(FIELD_TIME, df.format(new java.util.Date(Long.valueOf(mMessage.getMessageTime().getSeconds()) * 1000)));
                    // New messages always start unread ("0"); updateHasRead later sets "1".
                    cv.put(FIELD_IS_READ, "0");
                    // Reads the current user and car through the BaseActivity context for each
                    // message; these values feed the uid part of the primary key.
                    cv.put(FIELD_UID, getUserInfo().getUserId());
                    cv.put(FIELD_VIN, getCarInfo().getVin());

                    // insert returns -1 rather than throwing when a row is rejected, for example a
                    // duplicate (id, uid) pair, and such a row is not counted.
                    long ix = sqLiteDatabase.insert(TABLE_NAME, null, cv);

                    if (ix > -1) {  //判断是否有插入
                        insertId++;
                    }
                }

                // Reached only if no exception was thrown; if anything throws, endTransaction in
                // finally rolls back every row inserted so far.
                sqLiteDatabase.setTransactionSuccessful(); //标记事务成功

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();  //结束事务

                close(sqLiteDatabase);
            }
        }

        return insertId;
    }

    /**
     * 接口说明: 获取消息列表
     */
    public List<InboxMessage> getMessageList(String uid) {

        // An empty uid returns this empty list without querying.
        List<InboxMessage> list = new ArrayList<InboxMessage>();
        SQLiteDatabase sqLiteDatabase2 = this.getReadableDatabase();


        if (!TextUtils.isEmpty(uid)) {
            // Reads only the given user's rows, newest first by the stored time text.
            Cursor cursor = sqLiteDatabase2.query(TABLE_NAME, null
                    , FIELD_UID + "=? "
                    , new String[]{uid}, null, null, FIELD_TIME + " desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    InboxMessage bean = new InboxMessage();
                    bean.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
                    bean.setEventId(cursor.getString(cursor.getColumnIndex(FIELD_EVENT_ID)));
                    bean.setContent(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT)));
                    bean.setSender(cursor.getString(cursor.getColumnIndex(FIELD_SENDER)));
                    bean.setTime(cursor.getString(cursor.getColumnIndex(FIELD_TIME)));
                    bean.setType(cursor.getString(cursor.getColumnIndex(FIELD_TYPE)));
                    bean.setTitile(cursor.getString(cursor.getColumnIndex(FIELD_TITILE)));
                    bean.setIsRead(cursor.getString(cursor.getColumnIndex(FIELD_IS_READ)));
                    bean.setContentId(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT_ID)));
                    // Every row is returned unselected; the select flag is not stored in the
                    // table.
                    bean.setSelect("0");
                    list.add(bean);
                    cursor.moveToNext();
                }
            }

            cursor.close();
            close(sqLiteDatabase2);

        }

        return list;
    }
    /**
     * 接口说明: 获取未读消息列表
     */
    public List<InboxMessage> getUnreadMessageList(String uid) {
        // Queries with uid and unread "0" before the uid check; the cursor is only read and closed
        // when uid is not empty.
        SQLiteDatabase sqLiteDatabase2 = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase2.query(TABLE_NAME, null

                , FIELD_UID + "=? and " + FIELD_IS_READ + "=?"

                , new String[]{uid, "0"}, null, null, FIELD_TIME + " desc");
        List<InboxMessage> list = new ArrayList<InboxMessage>();
        if (!TextUtils.isEmpty(uid)) {

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    InboxMessage bean = new InboxMessage();
                    bean.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
                    bean.setEventId(cursor.getString(cursor.getColumnIndex(FIELD_EVENT_ID)));
                    bean.setContent(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT)));
                    bean.setSender(cursor.getString(cursor.getColumnIndex(FIELD_SENDER)));
                    bean.setTime(cursor.getString(cursor.getColumnIndex(FIELD_TIME)));
                    bean.setType(cursor.getString(cursor.getColumnIndex(FIELD_TYPE)));
                    bean.setTitile(cursor.getString(cursor.getColumnIndex(FIELD_TITILE)));
                    bean.setIsRead(cursor.getString(cursor.getColumnIndex(FIELD_IS_READ)));
                    // Unlike getMessageList, content id and select flag are left unset on these
                    // beans.
                    list.add(bean);
                    cursor.moveToNext();
                }
            }

            cursor.close();
            close(sqLiteDatabase2);

        }

        return list;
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
        // Returns an open cursor on an open database; the caller must close the cursor.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(table, columns, selection, selectionArgs,
                groupBy, having, orderBy);
        return cursor;
    }

    /**
     * 接口说明: 删除某一条记录
     *
     * @param id
     */

    public void deleteOneMsg(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Matches both id and the current user's id, so other users' copies of the same message id
        // stay.
        String sql = " delete from " + TABLE_NAME + " where " + FIELD_ID + "=? and " + FIELD_UID + "=?";
        // Only the current user's copy of the id is deleted.
        sqLiteDatabase.execSQL(sql, new Object[]{id, getUserInfo().getUserId()});
        close(sqLiteDatabase);
    }

    public void deleteAll() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Removes every user's messages, not just the current user's.
        String sql = " delete from " + TABLE_NAME;
        sqLiteDatabase.execSQL(sql);
        close(sqLiteDatabase);
    }


    /**
     * 接口说明: 更改消息为已经读取过的
     *
     * @param id
     */

    public void updateHasRead(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The "1" is part of the SQL text, while id and user id are bound as arguments.
        String sql = " update " + TABLE_NAME + " set " + FIELD_IS_READ + "='" + "1"
                + "' where " + FIELD_ID + "=? and " + FIELD_UID + "=?";
        // Only the current user's copy of the id is marked read.
        sqLiteDatabase.execSQL(sql, new Object[]{id, getUserInfo().getUserId()});
        close(sqLiteDatabase);
    }

    /**
     * 接口说明: 查询是否有未读
     */

    public boolean queryHasNotRead() {
        boolean flag = false;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Any row of the current user with is_read "0" makes the result true; for example, two
        // unread rows make getCount 2 and the method returns true.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, null
                , FIELD_UID + "=? and " + FIELD_IS_READ + "=?"
                , new String[]{getUserInfo().getUserId(), "0"}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) { // 没有未读,为0行
                flag = true;
            }
        }
        close(sqLiteDatabase);
        return flag;
    }

    /**
     * 关闭数据库
     *
     * @param sqLiteDatabase
     */
    public void close(SQLiteDatabase sqLiteDatabase) {
        // Closes the helper's database object; the next getReadableDatabase or getWritableDatabase
        // call opens it again.
        sqLiteDatabase.close();
    }

    public LoginInfoEntity getLoginInfo() {
        // Throws ClassCastException if the constructor was given a Context that is not a
        // BaseActivity.
        LoginInfoEntity entity = ((BaseActivity) context).getLoginInfoEntity();
        return entity;
    }


    public UserInfoEntity getUserInfo() {
        return getLoginInfo().getUserInfoEntity();
    }


    /**
     * Supplies the VIN that insert stores with each message.
     */
    public CarInfoEntity getCarInfo() {
        return getLoginInfo().getCarInfoEntity();
    }
}
