/*
 * Defines the single record table that both record stores use, and creates it in a local SQLite
 * file. Column names are public constants so the stores build their queries from them. The
 * SQLiteOpenHelper base class opens the file and calls onCreate the first time, or onUpgrade when
 * the stored schema version is lower than DATABASE_VERSION.
 */
package courserecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDatabaseHelper extends SQLiteOpenHelper {


    public static final String TABLE_RECORD = "record";
    public static final String RECORD_COLUMN_ROWID = "rowid";
    public static final String RECORD_COLUMN_USER_ID = "user_id";
    public static final String RECORD_COLUMN_NAME = "name";
    public static final String RECORD_COLUMN_TOTAL_AT = "total_at";
    public static final String RECORD_COLUMN_TYP = "typ";
    public static final String RECORD_COLUMN_PROJECT_ID = "project_id";
    public static final String RECORD_COLUMN_CC_ID = "cc_id";
    public static final String RECORD_COLUMN_URL = "url";
    public static final String RECORD_COLUMN_YEARS = "years";
    public static final String RECORD_COLUMN_COURSE_ID = "course_id";
    public static final String RECORD_COLUMN_RECORD_ID = "record_id";
    public static final String RECORD_COLUMN_VERSION = "version";
    public static final String RECORD_COLUMN_STUDY_AT = "study_at";
    public static final String RECORD_COLUMN_LECTURE_AT = "lecture_at";
    public static final String RECORD_COLUMN_RATE = "rate";
    public static final String RECORD_COLUMN_RATE_DUR = "rate_dur";
    public static final String RECORD_COLUMN_STATUS = "status";
    /**
     * Every helper instance points at this same file, so both stores read and write the same rows.
     */
    private static final String DATABASE_NAME = "courserecordlog.db";
    /**
     * Raising this runs onUpgrade on existing installs, which wipes the table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * rowid is declared INTEGER PRIMARY KEY, making it SQLite's own row id under that name, and
     * AUTOINCREMENT keeps ids from being reused after deletes. No constraint makes record_id,
     * version and user_id unique together.
     */
    private static final String CREATE_RECORD_TABLE = "CREATE TABLE " + TABLE_RECORD + " (" +
            RECORD_COLUMN_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            RECORD_COLUMN_USER_ID + " TEXT, " +
            RECORD_COLUMN_NAME + " TEXT, " +
            RECORD_COLUMN_URL + " TEXT, " +
            RECORD_COLUMN_YEARS + " INTEGER, " +
            RECORD_COLUMN_VERSION + " INTEGER, " +
            RECORD_COLUMN_TYP + " INTEGER, " +
            RECORD_COLUMN_PROJECT_ID + " INTEGER, " +
            RECORD_COLUMN_CC_ID + " INTEGER, " +
            RECORD_COLUMN_COURSE_ID + " INTEGER, " +
            RECORD_COLUMN_RECORD_ID + " TEXT, " +
            RECORD_COLUMN_TOTAL_AT + " INTEGER, " +
            RECORD_COLUMN_STUDY_AT + " INTEGER, " +
            RECORD_COLUMN_LECTURE_AT + " INTEGER, " +
            RECORD_COLUMN_RATE + " REAL, " +
            RECORD_COLUMN_RATE_DUR + " INTEGER, " +
            RECORD_COLUMN_STATUS + " TEXT" +
            ");";



    public RecordDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_RECORD_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with every stored record before recreating it, so no rows carry over
        // from an older schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD);
        onCreate(db);
    }
}
