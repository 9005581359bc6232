/*
 * Stores recent search strings, with the time each was made, in the searchhistory table of the
 * database HistoryDbHelper opens. saveSearch removes any earlier entry that matches while ignoring
 * case and inserts the string with a yyyyMMddHHmmss stamp. getSearchHistory reads back up to
 * maxEntries strings, newest first, through querySearches. The helper calls createHistoryTable,
 * upgradeHistoryTable or dropAndRecreateHistory as the file version changes. The upgrade path
 * renames the old table, recreates it from searchColumns with an Id column, and copies the old
 * columns by name inside one transaction.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import common.CommonUtils;

public class SearchHistoryStore {
    private static SearchHistoryStore instance;
    private static SimpleDateFormat dateFormat;

    static {
        // The pattern gives a 14-digit string whose text order matches time order, so sorting
        // timesearched sorts by recency.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    }

    /**
     * The layout used when the table is recreated; buildColumnDefs puts an Id column in front of
     * these columns.
     */
    String[][] searchColumns = { { "searchstring", "TEXT" }, { "timesearched", "LONG" } };

    /**
     * Row limit passed to querySearches; getInstance sets it to 20.
     */
    private int maxEntries = 20;
    private HistoryDbHelper helper = null;
    private String idColumn = "Id";

    private SearchHistoryStore(Context context, int maxEntries) {
        // The store and the helper refer to each other's singletons, and both use the application
        // context.
        helper = HistoryDbHelper.getInstance(context.getApplicationContext());
        this.maxEntries = maxEntries;
    }

    public static synchronized SearchHistoryStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchHistoryStore.class) {
                if (instance == null) {
                    instance = new SearchHistoryStore(context.getApplicationContext(), 20);
                }
            }
        }

        return instance;
    }

    /**
     * create the search history table. Called by the HistoryDbHelper
     */
    public void createHistoryTable(SQLiteDatabase db) {
        // This first layout has no Id column, unlike the one recreateTable builds.
        db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring TEXT NOT NULL,timesearched LONG NOT NULL);");
    }

    /**
     * upgrade the search history table. Called by the HistoryDbHelper
     */
    public void upgradeHistoryTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        recreateTable(db, "searchhistory");
    }

    // 将旧表数据迁移到按当前字段重新创建的表中
    private void recreateTable(SQLiteDatabase db, String tableName) {
        try {
            db.beginTransaction();
            String tempTableName = tableName + "_temp";
            String columnnames = buildColumnNames();
            // readColumnNames ends each name with a comma, e.g. "searchstring,timesearched,", so
            // the last character is cut off before the list is used in SQL.
            String columns = readColumnNames(db, tableName);
            columns = columns.substring(0, columns.length() - 1);
            // Renaming first keeps the old rows, while a new table is created under the original
            // name.
            String sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
            db.execSQL(sql);
            // drop tableName
            sql = "drop table if exists " + tableName;
            db.execSQL(sql);
            // 重新创建新的表
            createTableWithColumns(db, tableName, searchColumns);
            // Columns are copied by name, using only the columns the old table has.
            sql = "INSERT INTO " + tableName + " (" + columns + ") "
                    + " SELECT " + columns + " FROM " + tempTableName;
            // Columns the old table lacks are left NULL in the copied rows, and Id, if the old
            // table has none, is filled by autoincrement.
            db.execSQL(sql);
            sql = "DROP TABLE IF EXISTS " + tempTableName;
            db.execSQL(sql);
            // An exception skips this line, so endTransaction rolls back the rename and the copy,
            // and the table stays as it was.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized boolean createTableWithColumns(SQLiteDatabase db, String tableName, String[][] columns) {

        // Returns false when the database is closed or the table already exists.
        if (!isDatabaseReady(db) || tableExists(db, tableName)) {
            return false;
        }

        // The column list comes from searchColumns through buildColumnDefs, not from the columns
        // argument.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(" + buildColumnDefs() + ")";
        db.execSQL(sql);
        return true;
    }

    private String buildColumnDefs() {
        // Gives "Id INTEGER primary key autoincrement,searchstring TEXT,timesearched LONG".
        String columnDefs = idColumn + " INTEGER primary key autoincrement";
        for (int i = 0; i < searchColumns.length; i++) {
            columnDefs += "," + searchColumns[i][0] + " " + searchColumns[i][1];
        }
        return columnDefs;
    }

    private String buildColumnNames() {
        String columnNames = idColumn;
        for (int i = 0; i < searchColumns.length; i++) {
            columnNames += "," + searchColumns[i][0];
        }
        return columnNames;
    }

    public synchronized boolean tableExists(SQLiteDatabase db, String tablename) {
        boolean exist = false;
        if (CommonUtils.isEmpty(tablename) || !isDatabaseReady(db)) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ",
                    new String[] { tablename.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            closeCursor(cursor);
        }
        return exist;
    }

    private synchronized void closeCursor(Cursor c) {
        if (null != c && !c.isClosed()) {
            try {
                c.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    private synchronized boolean isDatabaseReady(SQLiteDatabase db) {
        return (null != db && db.isOpen());
    }

    /**
     * 
     * @param tableName
     *            表名
     * @return 表中字段，以,分割
     */
    protected String readColumnNames(SQLiteDatabase sqLiteDb, String tableName) {

        Cursor cursor = null;
        StringBuffer columns = null;
        try {
            // 初始化sqLiteCursor
            cursor = sqLiteDb.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                // 列名所在的字段
                final String COLUMN_NAME = "name";
                int columnNameIndex = cursor.getColumnIndex(COLUMN_NAME);
                // A result without a name field yields null instead of a list.
                if (-1 == columnNameIndex) {
                    return null;
                }
                columns = new StringBuffer(cursor.getCount());
                // 遍历数据
                String columnName;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnName = cursor.getString(columnNameIndex);
                    columns.append(columnName);
                    columns.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭cursor
            if (null != cursor) {
                cursor.close();
            }
        }

        return columns.toString();
    }

    public void dropAndRecreateHistory(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade keeps no history: the table is dropped and created empty with the first
        // layout.
        db.execSQL("DROP TABLE IF EXISTS searchhistory");
        createHistoryTable(db);
    }

    /**
     * 
     * @param searchstring
     *            保存搜本记录
     */
    public void saveSearch(String searchstring) {
        if (searchstring == null) {
            return;
        }
        // Leading and trailing spaces are trimmed, and blank input is ignored, so " java " is
        // stored as "java".
        searchstring = searchstring.trim();
        if (searchstring.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // 搜索前先删除原有的搜索记录
            db.delete("searchhistory", "searchstring = ? COLLATE NOCASE", new String[] { searchstring });
            ContentValues values = new ContentValues(2);
            values.put("searchstring", searchstring);
            values.put("timesearched", currentTimestamp());
            // 插入
            db.insert("searchhistory", null, values);
            closeCursor(db.query("searchhistory", new String[] { "timesearched" }, null, null, null, null,
                    "timesearched ASC"));
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public void clearHistory() {
        // Deletes all rows at once; no row limit or time filter applies.
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "DELETE FROM " + "searchhistory";
        db.execSQL(sql);
    }

    public String currentTimestamp() {
        return dateFormat.format(new Date());
    }

    public boolean hasHistory() {
        // Reads up to maxEntries rows only to check whether there is at least one.
        ArrayList<String> searchList = getSearchHistory();
        if (searchList == null || searchList.size() <= 0) {
            return false;
        }
        return true;
    }

    public ArrayList<String> getSearchHistory() {
        // The limit travels as text, so maxEntries 20 returns at most the 20 newest searches.
        Cursor searches = querySearches(String.valueOf(maxEntries));
        ArrayList<String> inputs = new ArrayList<String>(maxEntries);
        try {
            if (searches != null && searches.moveToFirst()) {
                int i = searches.getColumnIndex("searchstring");
                do {
                    inputs.add(searches.getString(i));
                } while (searches.moveToNext());
            }
        } finally {
            if (searches != null)
                searches.close();
        }
        return inputs;

    }

    public Cursor querySearches(String limit) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorting on the 14-digit timestamp text in descending order returns the newest searches
        // first.
        return db.query("searchhistory", new String[] { "searchstring", "timesearched" }, null, null, null, null,
                "timesearched DESC", limit);
    }

}
