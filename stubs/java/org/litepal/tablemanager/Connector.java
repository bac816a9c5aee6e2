// Stands in for org.litepal.tablemanager.Connector of the LitePal ORM (not served): opens the app's
// SQLite database (file litepal.db) through the context of LitePalApplication.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** The writable database, opened again if it was closed. Tables are made as classes use them. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                // An empty body, unlike LitePal, whose helper creates the mapped tables here.
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
