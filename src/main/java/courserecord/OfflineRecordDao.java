/*
 * Stores offline play time per record_id for the student id read from preferences, split into
 * versioned rows that each cover a stretch at one playback rate. saveRecord is the entry point. It
 * marks the record offline, then loads existing rows for the record_id, highest version first,
 * through queryByRecordId. If the rate is unchanged it folds the new time into the latest row
 * through updateRateDur; otherwise it inserts a new row through insertRecord, which numbers it
 * with nextVersion. open() must run first, since all of these use the database field it sets. The
 * instance opens its own RecordDatabaseHelper on the same database file that CourseRecordDao uses.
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
import java.util.List;

public class OfflineRecordDao {
    /**
     * Read once at construction. Queries, inserts and nextVersion filter or stamp rows with it,
     * while updateRateDur matches by rowid alone.
     */
    public final String userId;
    public RecordDatabaseHelper helper;
    public SQLiteDatabase database;
    public OfflineRecordDao(Context context) {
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
     * Uses the same column mapping as CourseRecordDao.cursorToRecord: columns are found by name,
     * rowid is included and user_id is dropped.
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
     * 获取指定record_id的下一个版本号
     */
    public final int nextVersion(String recordId) {
        // Only rows whose status is offline count toward the maximum, so rows with other statuses
        // don't raise the next version.
        String sql = "SELECT MAX(" + RecordDatabaseHelper.RECORD_COLUMN_VERSION + ") as max_version " +
                "FROM " + RecordDatabaseHelper.TABLE_RECORD + " " +
                "WHERE " + RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + " = ? AND " +
                RecordDatabaseHelper.RECORD_COLUMN_STATUS + " = ? AND " +
                RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?";

        Cursor cursor = database.rawQuery(sql, new String[]{recordId, "offline",userId});
        // Any maximum that reads as 0 or less gives 1. So versions 1 and 2 give 3, and no matching
        // row gives 1.
        int nextVersion = 1;

        if (cursor != null && cursor.moveToFirst()) {
            int maxVersion = cursor.getInt(cursor.getColumnIndexOrThrow("max_version"));
            nextVersion = maxVersion > 0 ? maxVersion + 1 : 1;
            cursor.close();
        }
        return nextVersion;
    }

    /**
     * 根据record_id查询记录
     */
    public List<CourseRecord> queryByRecordId(String recordId) {
        // Returns every row of the record_id for this user regardless of status, highest version
        // first. saveRecord relies on that order to take index 0 as the latest. The list is empty
        // when no rows exist.
        List<CourseRecord> records = new ArrayList<>();
        Cursor cursor = database.query(RecordDatabaseHelper.TABLE_RECORD,
                null,
                RecordDatabaseHelper.RECORD_COLUMN_RECORD_ID + " = ?"+"AND "
                        + RecordDatabaseHelper.RECORD_COLUMN_USER_ID+" = ?",
                new String[]{recordId,userId},
                null, null, RecordDatabaseHelper.RECORD_COLUMN_VERSION + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                records.add(cursorToRecord(cursor));
            }
            cursor.close();
        }
        return records;
    }

    /**
     * 插入新记录（自动版本号）
     */
    public final long insertRecord(CourseRecord record) {
        // 设置版本号
        record.version = nextVersion(record.record_id);
        // The version set just above is also written into the caller's record object, so the
        // caller can read the assigned number after the call.
        ContentValues values = new ContentValues();
        values.put(RecordDatabaseHelper.RECORD_COLUMN_NAME, record.name);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_USER_ID, userId);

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

        // Returns the new rowid, or -1 when SQLite rejects the insert.
        long result = database.insert(RecordDatabaseHelper.TABLE_RECORD, null, values);
        new StringBuilder().append("插入新记录: result=").append(result)
                .append(",record_id=").append(record.record_id)
                .append(", version=").append(record.version)
                .append(", rate=").append(record.rate);

        return result;
    }

    /**
     * 更新记录播放时长（rowid，新的rate_dur值）
     */
    public final int updateRateDur(long rowId, int newRateDur,int lecture_at) {
        // Overwrites rate_dur and lecture_at with the given values instead of adding to them, so
        // the caller must pass the already computed value. Matching by rowid alone reaches the row
        // whatever its user or status. Returns the number of rows changed, 0 if the rowid is gone.
        ContentValues values = new ContentValues();
        values.put(RecordDatabaseHelper.RECORD_COLUMN_RATE_DUR, newRateDur);
        values.put(RecordDatabaseHelper.RECORD_COLUMN_LECTURE_AT, lecture_at);

        String whereClause = RecordDatabaseHelper.RECORD_COLUMN_ROWID + " = ?";
        String[] whereArgs = new String[]{String.valueOf(rowId)};

        int result = database.update(RecordDatabaseHelper.TABLE_RECORD, values, whereClause, whereArgs);

        new StringBuilder().append("更新记录播放时长: rowid=").append(rowId)
                .append(", newRateDur=").append(newRateDur);
        return result;
    }

    /**
     * 保存记录到数据库
     * @param newRecord 记录数据
     */
    public long saveRecord(CourseRecord newRecord) {
        // Status is set on the caller's object before any check, so even a refused record comes
        // back marked offline.
        newRecord.status = "offline";
        // 查询数据库中是否有相同record_id的记录
        List<CourseRecord> existingRecords = queryByRecordId(newRecord.record_id);

        CourseRecord existingLatestRecord = null;
        // queryByRecordId returns a list in every case, so only the size check decides whether a
        // latest version exists.
        if (existingRecords != null && existingRecords.size() > 0) {
            // 已按版本号降序排列，第一个就是最新版本
            existingLatestRecord = existingRecords.get(0);
        }
        // A record with both typ and cc_id equal to 0 is refused with -66 and nothing is written.
        // This check runs after the lookup above.
        if(newRecord.getTyp()==0&&newRecord.getCc_id()==0){
            new StringBuilder().append("数据为旧数据无法插入记录:").append(newRecord.getStudy_at());
            return -66;
        }
        // 判断是否添加新版本
        boolean shouldInsertNewVersion = false;
        if (existingLatestRecord == null) {
            // 不存在相同record_id，添加新版本
            shouldInsertNewVersion = true;
        } else {
            // 存在相同record_id，比较rate
            if (existingLatestRecord.rate == newRecord.rate) {
                // 播放速度相同，累计播放时长到最新版本
                int sum = 0;
                // The incoming rate_dur is treated as the total for the whole record_id. The time
                // already stored across all versions is subtracted and the latest row's own share
                // is added back. Example: versions 2 and 1 hold 30 and 20, and a new total of 70
                // arrives at the same rate; 70 - 50 + 30 = 50 becomes version 2's rate_dur. Rates
                // compare with exact float equality.
                for (int i = 0; i < existingRecords.size(); i++) {
                    sum += existingRecords.get(i).getRate_dur();
                }
                newRecord.setRate_dur(newRecord.getRate_dur()-sum+existingLatestRecord.getRate_dur());

                // This path returns the updated row count, not a rowid.
                return updateRateDur(existingLatestRecord.rowid, newRecord.rate_dur,newRecord.lecture_at);
            } else {
                // 播放速度不同，添加新版本
                shouldInsertNewVersion = true;
            }
        }

        if (shouldInsertNewVersion) {
            //减去所有之前播放的记录时长
            int sum = 0;
            // On a new record_id or a rate change, the new version gets only the time not yet
            // stored. With 50 already stored and a total of 70, the new row starts at 20; for a
            // new record_id the sum is 0 and the full value is kept.
            for (int i = 0; i < existingRecords.size(); i++) {
                sum += existingRecords.get(i).getRate_dur();
            }
            newRecord.setRate_dur(newRecord.getRate_dur()-sum);
            // Returns the new rowid, or -1 if the insert fails.
            return insertRecord(newRecord);
        }
        return -1;
    }
}
