/*
 * Keeps the app's local SQLite tables for system and feedback messages, top menus, msq entries and
 * exp entries, behind one shared helper handed out by getInstance. onCreate builds the tables from
 * the String[][] schemas through createTable, which puts an autoincrement Id column first and
 * skips any table tableExists already finds. Most read and save methods take a database from the
 * helper, do their work and close it, all under the instance lock. The msq and exp saves work the
 * same way: they update by key and insert when no row changed. The exp upsert takes a database
 * from its caller, so saveExpList can run many upserts on one connection before closing it.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import common.CommonUtils;
import javaBean.ChildMenuDetail;
import javaBean.ExpDetail;
import javaBean.ExpInfo;
import javaBean.MessageFeedbackDetail;
import javaBean.MessageSystemDetail;
import javaBean.MsqDetail;

/**
 * 应用数据库操作类
 */
public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; onUpgrade receives the version stored in the file and
     * compares it with this one.
     */
    public static int dbVersion = 1;

    /**
     * Each schema is a list of {column name, SQL type} pairs that createTable appends in order
     * after Id, so sourcesSchema gives the columns (Id, idx, isShow, info).
     */
    private static final String[][] sourcesSchema = { { "idx", "INTEGER" }, { "isShow", "INTEGER" }, { "info", "TEXT" } };
    private static final String[][] appsSchema = { { "appid", "INTEGER" }, { "pkgname", "TEXT" }, { "name", "TEXT" },
            { "version_code", "INTEGER" }, { "iconurl", "TEXT" }, { "apkurl", "TEXT" } };

    private static final String[][] msg_center_system_Schema =
            { { "idx", "INTEGER" }, { "msg_id", "INTEGER" }, { "time", "TEXT" },{ "title","TEXT" }, { "content", "TEXT" } };
    private static final String[][] msg_center_feedback_Schema =
            { { "idx", "INTEGER" }, { "isRead", "INTEGER" }, { "msg_id", "INTEGER" }, { "add_time", "TEXT" },
                    { "update_time", "TEXT" }, { "title", "TEXT" }, { "add_content", "TEXT" }, { "update_content", "TEXT" } };
    /**
     * Shared helper returned by getInstance; it is created on the first call that passes a
     * non-null context.
     */
    private static AppDatabase instance = null;

    private static final String[][] top_menu_Schema = { { "idx", "INTEGER" }, { "title", "TEXT" }, { "type", "TEXT" } };
    private static final String[][] main_menu_Schema =
            { { "idx", "INTEGER" }, { "title", "TEXT" }, { "icon_selected", "TEXT" }, { "icon_unselected","TEXT" },
                    { "menuId", "INTEGER" } };

    /**
     * Rows are matched by pid only in updateMsq and deleteMsq; the column itself carries no key
     * constraint, so every row sharing a pid is affected.
     */
    private static final String[][] msqSchema = { { "pid", "INTEGER" }, { "type", "INTEGER" },{ "date", "INTEGER" } };

    /**
     * updateExp identifies an exp row by the lpid, type and date triple; getPendingExps selects
     * rows whose state is 0.
     */
    private static final String[][] expSchema = { { "lpid", "INTEGER" }, { "type", "INTEGER" },{"date", "TEXT"},{"state","INTEGER"}};

    private static final String[][] main_menu_sel_icon_name_Schema = { { "menu_sel_icon", "TEXT" } };
    private static final String[][] main_menu_unsel_icon_name_Schema = { { "menu_unsel_icon", "TEXT" } };

    private static boolean bInitDB = false;

    private int counter = 0;

    /**
     * 构造函数
     */
    public AppDatabase(Context context) {
        // The file name is fixed, so any instance opens the same database file.
        super(context, "xg9k9by.db", null, dbVersion);
    }

    /**
     * 获取单例对象
     */
    public static synchronized AppDatabase getInstance(Context context) {
        // A null context yields null, and no instance is stored, so a later call with a real
        // context still creates one.
        if (context == null) { // 上下文为空的情况，返回null
            return null;
        }
        // Only the first context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "sources", sourcesSchema);
        createTable(db, "apps", appsSchema);
        createTable(db, "msq", msqSchema);
        createTable(db,"exp",expSchema);
        createTable(db, "msg_center_system", msg_center_system_Schema);
        createTable(db, "msg_center_feedback", msg_center_feedback_Schema);
        createTable(db,"top_menu",top_menu_Schema);
        createTable(db,"main_menu",main_menu_Schema);
        createTable(db,"main_menu_sel_img",main_menu_sel_icon_name_Schema);
        createTable(db,"main_menu_unsel_img",main_menu_unsel_icon_name_Schema);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds tables that older files may lack. Both blocks can run for the same upgrade, because
        // createTable skips tables that already exist. An oldVersion of 0 adds neither table.
        if (oldVersion > 0 && oldVersion < 12) {
            createTable(db,"msq",msqSchema);
        }
        if (oldVersion > 0 && oldVersion < 14) {
            createTable(db,"exp",expSchema);
        }
    }

    /**
     * 关闭cursor对象
     */
    private synchronized void closeCursor(Cursor c) {
        // Close errors are swallowed so this can run from finally blocks without masking the real
        // result.
        if (null != c && !c.isClosed()) {
            try {
                c.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * 查询表是否存在
     */
    public synchronized boolean tableExists(SQLiteDatabase db, String tablename) {
        boolean exist = false;
        if (CommonUtils.isEmpty(tablename) || !isDatabaseReady(db)) {
            return false;
        }

        Cursor cursor = null;
        try {
            // Counts sqlite_master rows of type table with the trimmed name. A count above 0 means
            // the table exists, and a failed query leaves the result false.
            cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ",
                    new String[] { tablename.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    exist = true;
                }
            }
        } catch (Exception e) {

        } finally {
            closeCursor(cursor);
        }
        return exist;
    }

    /**
     * 表不存在时创建数据表。
     * 
     * @param db
     *            数据库操作对象
     * @param tableName
     *            表名
     * @param columns
     *            表字段
     * @return true-创建表成功 false-数据库不可用或表已存在
     */

    public boolean createTable(SQLiteDatabase db, String tableName, String[][] columns) {

        synchronized (this) {
            // Returns false and changes nothing when the database is closed or the table exists;
            // holding the lock keeps the check and the CREATE together.
            if (!isDatabaseReady(db) || tableExists(db, tableName)) {
                return false;
            }

            // For top_menu this builds "CREATE TABLE IF NOT EXISTS top_menu(Id INTEGER primary key
            // autoincrement,idx INTEGER,title TEXT,type TEXT)".
            String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(Id INTEGER primary key autoincrement";

            int i = 0;
            while (i < columns.length) {
                sql += "," + columns[i][0] + " " + columns[i][1];
                i++;
            }
            sql += ")";
            // Errors from execSQL are not caught here; they reach the caller.
            db.execSQL(sql);
        }
        return true;

    }

    private synchronized boolean isDatabaseReady(SQLiteDatabase db) {
        return (null != db && db.isOpen());
    }


    /**
         *
         * 读取系统消息详情封装
         */
        public MessageSystemDetail readSystemMessage(Cursor cursor) {
            // Maps the current row by column name. The cursor must come from msg_center_system,
            // because getColumnIndex gives -1 for a missing column.
            MessageSystemDetail msgInfo = new MessageSystemDetail();
            msgInfo.msgId = cursor.getInt(cursor.getColumnIndex("msg_id"));
            msgInfo.msgTime = cursor.getString(cursor.getColumnIndex("time"));
            msgInfo.msgTitle = cursor.getString(cursor.getColumnIndex("title"));
            msgInfo.msgContent = cursor.getString(cursor.getColumnIndex("content"));
            return msgInfo;
        }

        public ArrayList<MessageSystemDetail> getSystemMessages() {
            synchronized (this) {
                ArrayList<MessageSystemDetail> records = new ArrayList<MessageSystemDetail>();
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = null;
                try {
                    // Newest first by msg_id. If the query fails partway, the rows already
                    // collected are returned.
                    cursor = db.rawQuery("select * from msg_center_system order by msg_id desc", null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            records.add(readSystemMessage(cursor));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    closeCursor(cursor);
                    // Closing the helper's database means the next call opens it again.
                    if (null != db && db.isOpen()) {
                        db.close();
                    }
                }
                return records;
            }
        }

        /**
         * Keeps the system messages the server sent: a message already stored under its msg_id is
         * replaced, so a repeated fetch does not duplicate rows.
         */
        public void saveSystemMessages(ArrayList<MessageSystemDetail> messages) {
            synchronized (this) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    for (MessageSystemDetail msg : messages) {
                        ContentValues values = new ContentValues();
                        values.put("msg_id", msg.msgId);
                        values.put("time", msg.msgTime);
                        values.put("title", msg.msgTitle);
                        values.put("content", msg.msgContent);
                        // Deleting before inserting inside the loop means two entries with the
                        // same msgId in one list leave only the later one stored.
                        db.delete("msg_center_system", "msg_id=?", new String[] { String.valueOf(msg.msgId) });
                        db.insert("msg_center_system", null, values);
                    }
                } finally {
                    // There is no catch, so an exception from delete propagates after the database
                    // is closed.
                    db.close();
                }
            }
        }

        /**
         *
         * 读取反馈消息详情信息
         */
        public MessageFeedbackDetail readFeedbackMessage(Cursor cursor) {
            MessageFeedbackDetail msgInfo = new MessageFeedbackDetail();
            // isRead is stored as an integer; any value above 0 reads back as true.
            msgInfo.isRead = cursor.getInt(cursor.getColumnIndex("isRead")) > 0;
            msgInfo.msgId = cursor.getInt(cursor.getColumnIndex("msg_id"));
            msgInfo.msgAddTime = cursor.getString(cursor.getColumnIndex("add_time"));
            msgInfo.msgUpdateTime = cursor.getString(cursor.getColumnIndex("update_time"));
            msgInfo.msgTitle = cursor.getString(cursor.getColumnIndex("title"));
            msgInfo.msgAddContent = cursor.getString(cursor.getColumnIndex("add_content"));
            msgInfo.msgUpdateContent = cursor.getString(cursor.getColumnIndex("update_content"));
            return msgInfo;
        }

        public ArrayList<MessageFeedbackDetail> getFeedbackMessages() {
            synchronized (this) {
                ArrayList<MessageFeedbackDetail> records = new ArrayList<MessageFeedbackDetail>();
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery("select * from msg_center_feedback order by msg_id desc", null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            records.add(readFeedbackMessage(cursor));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    closeCursor(cursor);
                    db.close();
                }
                return records;
            }
        }

    public ChildMenuDetail readChildMenu(Cursor cursor) {
        ChildMenuDetail result = new ChildMenuDetail();
        result.menuTitle = cursor.getString(cursor.getColumnIndex("title"));
        result.menuType = cursor.getString(cursor.getColumnIndex("type"));
        return result;
    }

    public ArrayList<ChildMenuDetail> getTopMenus() {
        synchronized (this) {
            ArrayList<ChildMenuDetail> records = new ArrayList<ChildMenuDetail>();
            SQLiteDatabase database = getReadableDatabase();
            Cursor cursor = null;
            try {
                // No ORDER BY is given, so rows come back in the table's natural order.
                cursor = database.query("top_menu",null,null,null,null,null,null);
                if ((null != cursor ) && (cursor.moveToFirst())) {
                    do {
                        records.add(readChildMenu(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
                database.close();
            }
            return records;
        }
    }

    public synchronized ContentValues buildMsqValues(MsqDetail detail) {
        ContentValues values = new ContentValues();
        values.put("pid", detail.pid);
        values.put("type", detail.type);
        // The date column receives the detail's expDate.
        values.put("date", detail.expDate);
        return values;
    }

    public synchronized boolean insertMsq(MsqDetail detail) {
        boolean bResult = false;
        ContentValues values = buildMsqValues(detail);
        if (null != values) {
            SQLiteDatabase database = getWritableDatabase();
            if (!isDatabaseReady(database)) {
                return false;
            }

            // insert returns the new row id, or -1 on failure, so a positive id counts as success.
            bResult = (database.insert("msq", null, values) > 0);
            database.close();
        }

        return bResult;
    }

    public synchronized boolean updateMsq(MsqDetail detail) {
        if (null == detail) {
            return false;
        }


        ContentValues values = buildMsqValues(detail);
        int effects = 0;
        if (null != values) {
            try {
                SQLiteDatabase database = getWritableDatabase();
                if (!isDatabaseReady(database)) {
                    return false;
                }

                // Updates every row carrying this pid, not only the first.
                effects = database.update("msq", values, "pid" + "=? ",
                        new String[] { detail.pid + "" });

                database.close();

                // 更新无效
                if (effects <= 0) {
                    // insertMsq opens a new database because this one is already closed. The lock
                    // is reentrant, so the nested synchronized call does not block.
                    return insertMsq(detail);
                }

                return true;
            } catch (Exception e) {
                // update error
            }
        }
        return false;
    }
    /**
     * 删除指定pid的msq记录
     */
    public synchronized boolean deleteMsq(int pid) {
        boolean deleted = false;
        try {
            SQLiteDatabase database = getWritableDatabase();
            if (!isDatabaseReady(database)) {
                return false;
            }
            int result = 0;
            result = database.delete("msq", "pid" + "=?",
                    new String[] { pid + "" });
            // True only when at least one row had this pid.
            deleted = (result > 0);
            database.close();
        } catch (Exception e) {
        }
        return deleted;
    }


    public synchronized ExpDetail readExp(Cursor cursor) {

            ExpDetail detail = new ExpDetail();
            // If a column read throws, the fields not yet set keep their defaults and the partly
            // filled detail is still returned.
            try {
                detail.lpId = cursor.getInt(cursor.getColumnIndex("lpid"));
                detail.type = cursor.getInt(cursor.getColumnIndex("type"));
                detail.date = cursor.getString(cursor.getColumnIndex("date"));
                detail.state = cursor.getInt(cursor.getColumnIndex("state"));
            } catch (Exception e) {

            }
            return detail;
    }


    public synchronized ContentValues buildExpValues(ExpDetail detail) {
        ContentValues values = new ContentValues();

        values.put("lpid", detail.lpId);
        values.put("type", detail.type);
        values.put("date", detail.date);
        values.put("state", detail.state);
        return values;
    }

    public synchronized boolean insertExp(SQLiteDatabase db, ExpDetail detail) {
        boolean bResult = false;

        // The caller owns db: it is neither opened nor closed here, so many calls can share one
        // connection.
        if (!isDatabaseReady(db))
            return bResult;
        ContentValues values = buildExpValues(detail);

        if (null != values) {
            bResult = (db.insert("exp", null, values) > 0);
        }
        return bResult;
    }

    public synchronized boolean updateExp(SQLiteDatabase db, ExpDetail detail) {

        if (null == detail) {
            return false;
        }

        ContentValues values = buildExpValues(detail);
        if (null != values) {
            try {
                if (!isDatabaseReady(db)) {
                    return false;
                }

                StringBuilder whereClause = new StringBuilder(50);
                // Produces "lpid =? and type =? and date =?", bound in order, e.g. lpId 7 and type
                // 2 give the args {"7", "2", detail.date}.
                whereClause.append("lpid").append(" =? and ").append("type").append(" =? and ").append("date").append(" =?");
                String[] whereArgs = { String.valueOf(detail.lpId), String.valueOf(detail.type),detail.date };
                int effects = 0;
                effects = db.update("exp", values, whereClause.toString(), whereArgs);
                // 更新无效
                if (effects <= 0) {
                    // No row matched the triple, so the detail is inserted on the same connection.
                    return insertExp(db, detail);
                }

                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * 批量更新exp记录，更新无效的记录会被插入
     */
    public synchronized void saveExpList(ArrayList<ExpDetail> exps) {

        // A null list is ignored and the database is not opened.
        if (exps == null) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            for (ExpDetail detail : exps) {
                // One writable connection serves every upsert; each updateExp result is ignored,
                // and the finally block closes the connection once.
                updateExp(db, detail);
            }
        } catch (Exception e) {

        } finally {
            if (null != db && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * 获取数据库中state为0的exp记录
     * 
     * @param info
     *            先被清空，然后其列表中加入查询到的数据
     * @return info中的列表；info为空时返回null
     */
    public ArrayList<ExpDetail> getPendingExps(ExpInfo info) {
        synchronized (this) {

            if (null == info) {
                return null;
            }

            // info.free(true) runs before the query, and the rows are then appended to the list
            // from getExpList. If the database is not open, that list is returned without any rows
            // from the table.
            info.free(true);
            ArrayList<ExpDetail> dllist = info.getExpList();

            SQLiteDatabase db = getReadableDatabase();
            if (!isDatabaseReady(db)) {
                return dllist;
            }

            Cursor cursor = null;
            try {
                StringBuilder whereClause = new StringBuilder(20);
                whereClause.append("state").append(" =? ");
                // state is bound as the string "0"; SQLite's column affinity compares it with the
                // INTEGER state column.
                String[] whereArgs = { String.valueOf(0) };
                cursor = db.query("exp", null, whereClause.toString(), whereArgs, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {
                    do {
                        // 添加到列表
                        dllist.add(readExp(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                closeCursor(cursor);
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
            return dllist;
        }
    }
}
