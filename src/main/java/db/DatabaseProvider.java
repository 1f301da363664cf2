/*
 * Owns one SQLiteOpenHelper bound to the application context and creates the five tables the first
 * time the file is opened. Every DAO and listener goes through getDatabase, which rebuilds the
 * helper only when the application context differs and returns the writable database on each call.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's one database, "censimento.db". */
public class DatabaseProvider extends SQLiteOpenHelper {
    private static DatabaseProvider instance;
    private final Context app;

    private DatabaseProvider(Context app) {
        // Version 1 with a null cursor factory; onCreate runs only when the file does not exist
        // yet.
        super(app, "censimento.db", null, 1);
        this.app = app;
    }

    /**
     * Synchronized, so the UI thread and SearchFilter's worker can't build two helpers at the same
     * moment; comparing application contexts lets repeated calls reuse one helper.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new DatabaseProvider(app);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE points (id INTEGER PRIMARY KEY, connection_subject TEXT, address TEXT,"
                + " address_number TEXT, locality TEXT, zip_code TEXT, fraction TEXT)");
        db.execSQL("CREATE TABLE point_plants (id INTEGER PRIMARY KEY, point_id INTEGER, plant_code TEXT,"
                + " customer_name TEXT, serial_number TEXT, contract TEXT, customer_phone TEXT,"
                + " customer_phone_2 TEXT, notes TEXT)");
        db.execSQL("CREATE TABLE points_group (id INTEGER PRIMARY KEY, address TEXT, connections INTEGER,"
                + " load_plants INTEGER)");
        // closed defaults to 0 and delete_date stays null until set, and these are what the
        // open-box query in DialogButtonListener tests.
        db.execSQL("CREATE TABLE boxs (id INTEGER PRIMARY KEY, code TEXT, point_id INTEGER,"
                + " closed INTEGER DEFAULT 0, delete_date TEXT)");
        db.execSQL("CREATE TABLE box_plants (id INTEGER PRIMARY KEY, box_id INTEGER, plant_id INTEGER,"
                + " plant_code TEXT, latitude TEXT, longitude TEXT, autogenerate INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
