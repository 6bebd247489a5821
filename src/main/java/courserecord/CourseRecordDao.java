/*
 * Reads and writes the course play-record table for the student id read from preferences at
 * construction. Callers must call open() before any other method, because every query, update and
 * delete goes through the database field that open() fills. Every query, update and delete adds a
 * user_id condition, so rows saved under another student id are neither seen nor changed. queryAll
 * loads rows with the highest version first within each record_id, and groupByRecordId buckets
 * them by record_id. Status updates and deletes address one record_id, optionally narrowed to a
 * single version.
 */
package courserecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.PrefsHelper;

import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecordDao {
    /**
     * Read once in the constructor and final, so if the stored student id changes later, this
     * instance keeps filtering by the old one.
     */
    public final String userId ;
    /**
     * Null until open() runs, and every query, update and delete dereferences it.
     */
    public SQLiteDatabase database;
    public RecordDatabaseHelper helper;
    public String logTag="CourseRecordDAO统计";
    public CourseRecordDao(Context context) {
        helper = new RecordDatabaseHelper(context);
        userId = PrefsHelper.getInstance(context).getString(Constants.stu_id);
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * Copies one row into a new CourseRecord, finding each column by name so the query's column
     * order doesn't matter. A missing column throws IllegalArgumentException. rowid can be read
     * because the table declares it as a real column, so a null projection includes it. user_id is
     * not copied into the record.
     */
    public final CourseRecord cursorToRecord(Cursor cursor) {
        CourseRecord record = new CourseRecord();
        record.rowid = cursor.getLong(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_ROWID));
        record.name = cursor.getString(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_NAME));
        record.total_at = cursor.getLong(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_TOTAL_AT));
        record.typ = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_TYP));
        record.project_id = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_PROJECT_ID));
        record.cc_id = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_CC_ID));
        record.url = cursor.getString(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_URL));
        record.years = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_YEARS));
        record.course_id = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_COURSE_ID));
        record.record_id = cursor.getString(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID));
        record.version = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_VERSION));
        record.study_at = cursor.getLong(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_STUDY_AT));
        record.lecture_at = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_LECTURE_AT));
        record.rate = cursor.getFloat(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_RATE));
        record.rate_dur = cursor.getInt(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_RATE_DUR));
        record.status = cursor.getString(cursor.getColumnIndexOrThrow(RecordDatabaseHelper.RECORD_COLUMN_STATUS));
        return record;
    }

    /**
     * Removes every version of the record_id for this user and returns how many rows went.
     */
    public int deleteRecord(String recordId) {
        return database.delete(RecordDatabaseHelper.TABLE_RECORD, RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + " = ? AND " +RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?",
                new String[]{recordId,userId});
    }

    /**
     * Removes only the row with this version; the int is bound as its decimal string, so version 3
     * binds as "3".
     */
    public int deleteRecordVersion(String recordId, int version) {
        return database.delete(RecordDatabaseHelper.TABLE_RECORD,
                RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + " = ? AND " +
                        RecordDatabaseHelper.RECORD_COLUMN_VERSION + " = ? AND " +
                        RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?",
                new String[]{recordId, String.valueOf(version),userId});
    }

    /**
     * The order clause sorts record_id ascending and version descending, since DESC binds only to
     * the version term, so within each record_id the highest version comes first. Returns an empty
     * list when the user has no rows.
     */
    public List<CourseRecord> queryAll() {
        List<CourseRecord> records = new ArrayList<>();
        Cursor cursor = database.query(RecordDatabaseHelper.TABLE_RECORD,
                null,
                RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?",
                new String[]{userId},
                null, null,
                RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + ", " +
                        RecordDatabaseHelper.RECORD_COLUMN_VERSION + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                records.add(cursorToRecord(cursor));
            }
            cursor.close();
        }
        return records;
    }

    /**
     * Buckets fill in the order queryAll returns rows, so each list starts with its highest
     * version. The map is a HashMap and iterates record_ids in no set order. Rows with a null
     * record_id share one bucket under the null key.
     */
    public Map<String, List<CourseRecord>> groupByRecordId() {
        List<CourseRecord> records = queryAll();
        Map<String, List<CourseRecord>> groupedRecords = new HashMap<>();

        for (CourseRecord record : records) {
            String recordId = record.record_id;
            if (!groupedRecords.containsKey(recordId)) {
                groupedRecords.put(recordId, new ArrayList<CourseRecord>());
            }
            groupedRecords.get(recordId).add(record);
        }
        new StringBuilder().append("获取到 ")
                .append(records.size())
                .append(" 条记录，分布在 ")
                .append(groupedRecords.size()).append(" 个record_id中");
        return groupedRecords;
    }

    /**
     * Gives the same result as groupByRecordId, which queries the table again on every call.
     */
    public Map<String, List<CourseRecord>> getGroupedRecords() {
        return groupByRecordId();
    }

    /**
     * Writes version and status exactly as the record holds them; no version is assigned here.
     * rowid is left out so SQLite assigns it, and user_id comes from this instance, not from the
     * record. Returns the new rowid, or -1 when the insert fails.
     */
    public long insertRecord(CourseRecord record) {
        ContentValues values = new ContentValues();
        values.put(RecordDatabaseHelper.RECORD_COLUMN_USER_ID, userId);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_NAME, record.name);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_TOTAL_AT, record.total_at);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_TYP, record.typ);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_PROJECT_ID, record.project_id);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_CC_ID, record.cc_id);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_URL, record.url);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_YEARS, record.years);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_COURSE_ID, record.course_id);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID, record.record_id);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_VERSION, record.version);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_STUDY_AT, record.study_at);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_LECTURE_AT, record.lecture_at);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_RATE, record.rate);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_RATE_DUR, record.rate_dur);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_STATUS, record.status);
        return database.insert(RecordDatabaseHelper.TABLE_RECORD, null, values);
    }

    /**
     * Tags exactly one version of the record_id with status abnormal. Returns the number of rows
     * changed, which is 0 if that version doesn't exist for this user.
     */
    public int markAbnormal(String recordId, int version) {
        return updateStatus(recordId, version, "abnormal");
    }
    /**
     * Replaces only the status column; all other columns of the matched row keep their values.
     */
    public int updateStatus(String recordId, int version, String status) {
        ContentValues values = new ContentValues();
        values.put(RecordDatabaseHelper.RECORD_COLUMN_STATUS, status);

        String whereClause = RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + " = ? AND " +
                RecordDatabaseHelper.RECORD_COLUMN_VERSION + " = ? AND " +
                RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?";
        String[] whereArgs = new String[]{recordId, String.valueOf(version),userId};

        return database.update(RecordDatabaseHelper.TABLE_RECORD, values, whereClause, whereArgs);
    }
}
