/*
 * Opens the search history database file and hands its create, upgrade and downgrade callbacks to
 * the SearchHistoryStore singleton, which holds the table SQL. Both the helper and the store keep
 * a single instance built from the application context.
 */
package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static HistoryDbHelper instance = null;
    private final Context context;

    private HistoryDbHelper(Context context) {
        super(context, "historydb.db", null, 1);
        this.context = context;
    }

    public static synchronized HistoryDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDbHelper.class) {
                if (instance == null) {
                    instance = new HistoryDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table layout lives only in SearchHistoryStore; this helper just forwards the
        // callbacks.
        SearchHistoryStore.getInstance(this.context).createHistoryTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SearchHistoryStore.getInstance(this.context).upgradeHistoryTable(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SearchHistoryStore.getInstance(this.context).dropAndRecreateHistory(db, oldVersion, newVersion);
    }

}
