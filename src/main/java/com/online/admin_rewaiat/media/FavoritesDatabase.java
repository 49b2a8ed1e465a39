/*
 * Wraps a local SQLite file that holds a favorites table and offers raw helpers. One runs any
 * query and returns its rows as JSON array text, one inserts a row, and one executes a statement.
 * The table is created the first time the file is opened. Each helper reopens the database and
 * stores it in the shared db field.
 */
package com.online.admin_rewaiat.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

// Database class for managing SQLite database 
public final class FavoritesDatabase extends  SQLiteOpenHelper {

    /**
     * Reassigned by every helper; insertRow and execSql close it before they return.
     */
    public SQLiteDatabase db = null;

    private static String dbName = "abo_loka_db.sqlite";
    public static int dbVersion = 18;

    public String tableName = "tbl_fav";

    /**
     * Two Integer columns, song_name and id, with no key or constraint, so duplicate rows are
     * accepted.
     */
    final String createTableSql = "CREATE TABLE " + tableName + " " + "(song_name " + "Integer" + "," + "id " + "Integer" + ");";

    //constructor 
    public FavoritesDatabase(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * Every column value becomes a string keyed by column name, and SQL null is written as "0". A
     * row with song_name 5 and a null id gives [{"song_name":"5","id":"0"}], and a query with no
     * rows gives "[]".
     */
    public String queryToJson(String q, String Title) {
        String result = "";

        db = getReadableDatabase();
        Cursor c = db.rawQuery(q, null);
        JSONArray json_data = new JSONArray();
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int colCount = c.getColumnCount();
                JSONObject json_data_line = new JSONObject();
                for (int i = 0; i < colCount; i++) {
                    if (c.getColumnName(i) != null)
                        try {

                            if (c.getString(i) != null) {
                                json_data_line.put(c.getColumnName(i), c.getString(i));
                            } else {
                                json_data_line.put(c.getColumnName(i), "0");
                            }
                        } catch (Exception e) {

                        }
                }
                json_data.put(json_data_line);
                c.moveToNext();
            }
            result = json_data.toString();
        }
        c.close();
        return result;
    }

    public boolean insertRow(ContentValues map, String tableName) {

        db = getWritableDatabase();
        // insert returns -1 when it fails, so the result is false only in that case.
        long row = db.insert(tableName, null, map);//set tableName

        db.close(); // Closing database connection

        return row != -1;
    }

    public boolean execSql(String query) {

        db = getReadableDatabase();
        // Runs the statement exactly as given; an SQL error propagates, and otherwise the method
        // returns true.
        db.execSQL(query);

        db.close(); // Closing database connection
        return true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the database file is first created, not on later opens.
        db.execSQL(createTableSql);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);
    }
}
