/*
 * Maps MeterRecord objects to rows of the `record` table and back, with each operation exposed as
 * a suspending call that takes a Kotlin Continuation. The constructor builds three statement
 * adapters over the shared RoomDatabase. Insert, update and both delete methods run their adapter
 * through CoroutinesRoom.execute inside an explicit begin, mark-successful, end transaction, so an
 * exception rolls the change back. The four read methods each acquire a RoomSQLiteQuery and bind
 * its arguments on the calling thread. They then run it in a cancellable callable that copies
 * cursor columns into new MeterRecord objects and, in a finally block, closes the cursor and
 * releases the query.
 */
package y3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradafen.meter.data.MeterRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RoomRecordDao implements RecordDao {
    /**
     * Shared by every adapter and every callable below; all transactions and cursors in this class
     * are opened on this one database.
     */
    public final RoomDatabase database;
    /**
     * Binds only the id, so a delete matches on the primary key alone and ignores every other
     * field of the passed record.
     */
    public final EntityDeletionOrUpdateAdapter<MeterRecord> deletionAdapter;
    public final EntityInsertionAdapter<MeterRecord> insertionAdapter;
    /**
     * Used only by update(); it holds a separate UPDATE statement rather than reusing
     * deletionAdapter.
     */
    public final EntityDeletionOrUpdateAdapter<MeterRecord> updateAdapter;

    public RoomRecordDao(RoomDatabase __db) {
        this.database = __db;
        // Placeholders are filled by 1-based position in bind(), so the column list in the SQL and
        // the bind order must stay in step; adding a column means editing both.
        this.insertionAdapter = new EntityInsertionAdapter<MeterRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a record that has not been
                // saved yet does not store a literal 0 key. OR ABORT makes a constraint conflict
                // throw, which the surrounding transaction in insert() then rolls back.
                return "INSERT OR ABORT INTO `record` (`id`,`mode`,`meterMinValue`,`meterAvgValue`,`meterMaxValue`,`remark`,`startTimeStamp`,`endTimeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MeterRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.mode);
                stmt.bindLong(3, value.meterMinValue);
                stmt.bindLong(4, value.meterAvgValue);
                stmt.bindLong(5, value.meterMaxValue);
                // remark is the only nullable column. A null must go through bindNull, and any
                // other value is bound as text.
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                stmt.bindLong(7, value.startTimeStamp);
                stmt.bindLong(8, value.endTimeStamp);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MeterRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MeterRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        // Binds nine values: the eight columns, then the id again for the WHERE clause. The row is
        // found by its current id, and id is rewritten with the same value.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MeterRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `record` SET `id` = ?,`mode` = ?,`meterMinValue` = ?,`meterAvgValue` = ?,`meterMaxValue` = ?,`remark` = ?,`startTimeStamp` = ?,`endTimeStamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MeterRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.mode);
                stmt.bindLong(3, value.meterMinValue);
                stmt.bindLong(4, value.meterAvgValue);
                stmt.bindLong(5, value.meterMaxValue);
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                stmt.bindLong(7, value.startTimeStamp);
                stmt.bindLong(8, value.endTimeStamp);
                // Position 9 is the WHERE id. It reuses value.id, so update() can never move a row
                // to a different key.
                stmt.bindLong(9, value.id);
            }
        };
    }

    /**
     * Returns no converters because every column maps directly to a long, int or String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Resolves to the new row's id as reported by insertAndReturnId. The write runs in a
     * transaction, so a failure from OR ABORT rethrows to the caller and leaves the table
     * unchanged.
     */
    @Override
    public Object insert(final MeterRecord meterRecord, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // setTransactionSuccessful is reached only if the insert did not throw.
                // endTimeStamp in finally then commits or rolls back depending on whether that
                // flag was set.
                RoomRecordDao.this.database.beginTransaction();
                try {
                    long _result = RoomRecordDao.this.insertionAdapter.insertAndReturnId(meterRecord);
                    RoomRecordDao.this.database.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    RoomRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the number of rows changed. For example, a record whose id is not in the table
     * yields 0 and raises no error.
     */
    @Override
    public Object update(final MeterRecord meterRecord, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                RoomRecordDao.this.database.beginTransaction();
                try {
                    // handle() executes the update for this one record and returns the
                    // affected-row count that update() passes back.
                    int _total = RoomRecordDao.this.updateAdapter.handle(meterRecord);
                    RoomRecordDao.this.database.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    RoomRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to Unit whether or not a row with that id existed; the affected count from handle()
     * is discarded.
     */
    @Override
    public Object delete(final MeterRecord meterRecord, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                RoomRecordDao.this.database.beginTransaction();
                try {
                    RoomRecordDao.this.deletionAdapter.handle(meterRecord);
                    RoomRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each record of the list by id inside one transaction, so either all of the deletes
     * commit or, on an exception, none do. An empty list commits an empty transaction.
     */
    @Override
    public Object delete(final List<MeterRecord> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                RoomRecordDao.this.database.beginTransaction();
                try {
                    // handleMultiple runs the same prepared DELETE once per element.
                    RoomRecordDao.this.deletionAdapter.handleMultiple(list);
                    RoomRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the matching record, or to null when no row matches. A null id is bound as SQL
     * NULL, and since id = NULL is never true in SQL, that case always yields null.
     */
    @Override
    public Object query(String id, Continuation<? super MeterRecord> continuation) {
        // The second argument is the number of placeholders; it must match the count of ? in the
        // SQL or binding fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM record WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The signal lets a cancelled coroutine interrupt the running read. The false passed to
        // execute means the read is not wrapped in a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<MeterRecord>() {
            @Override
            @Nullable
            public MeterRecord call() throws Exception {
                MeterRecord _result;
                Cursor _cursor = DBUtil.query(RoomRecordDao.this.database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // schema that drops or renames a column fails here before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfMeterMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMinValue");
                    int _cursorIndexOfMeterAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterAvgValue");
                    int _cursorIndexOfMeterMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMaxValue");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
                    int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
                    // Only the first row is read. Because id is matched for equality, at most one
                    // row is expected, and any further rows would be ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new MeterRecord();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        _result.mode = _cursor.getInt(_cursorIndexOfMode);
                        _result.meterMinValue = _cursor.getInt(_cursorIndexOfMeterMinValue);
                        _result.meterAvgValue = _cursor.getInt(_cursorIndexOfMeterAvgValue);
                        _result.meterMaxValue = _cursor.getInt(_cursorIndexOfMeterMaxValue);
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _result.remark = null;
                        } else {
                            _result.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.startTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                        _result.endTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even when mapping
                    // throws; releasing returns the query object for reuse, so _statement must not
                    // be touched afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every record, newest first by startTimeStamp. An empty table gives an empty list,
     * never null.
     */
    @Override
    public Object query(Continuation<? super List<MeterRecord>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM record order by startTimeStamp desc", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<MeterRecord>>() {
            @Override
            @NonNull
            public List<MeterRecord> call() throws Exception {
                Cursor _cursor = DBUtil.query(RoomRecordDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfMeterMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMinValue");
                    int _cursorIndexOfMeterAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterAvgValue");
                    int _cursorIndexOfMeterMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMaxValue");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
                    int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
                    // getCount() pre-sizes the list to the exact row count so the loop's adds
                    // never grow it.
                    List<MeterRecord> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so this loop visits every row once,
                    // in the ORDER BY order.
                    while (_cursor.moveToNext()) {
                        MeterRecord _item = new MeterRecord();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.mode = _cursor.getInt(_cursorIndexOfMode);
                        _item.meterMinValue = _cursor.getInt(_cursorIndexOfMeterMinValue);
                        _item.meterAvgValue = _cursor.getInt(_cursorIndexOfMeterAvgValue);
                        _item.meterMaxValue = _cursor.getInt(_cursorIndexOfMeterMaxValue);
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.startTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                        _item.endTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same mapping as the unfiltered query, restricted to rows whose mode equals the argument and
     * still ordered newest first.
     */
    @Override
    public Object query(int mode, Continuation<? super List<MeterRecord>> continuation) {
        // The mode is bound as a parameter rather than concatenated into the SQL, so any int value
        // is passed through unchanged.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM record where mode = ?  order by startTimeStamp desc", 1);
        _statement.bindLong(1, mode);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<MeterRecord>>() {
            @Override
            @NonNull
            public List<MeterRecord> call() throws Exception {
                Cursor _cursor = DBUtil.query(RoomRecordDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfMeterMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMinValue");
                    int _cursorIndexOfMeterAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterAvgValue");
                    int _cursorIndexOfMeterMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMaxValue");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
                    int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
                    List<MeterRecord> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        MeterRecord _item = new MeterRecord();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.mode = _cursor.getInt(_cursorIndexOfMode);
                        _item.meterMinValue = _cursor.getInt(_cursorIndexOfMeterMinValue);
                        _item.meterAvgValue = _cursor.getInt(_cursorIndexOfMeterAvgValue);
                        _item.meterMaxValue = _cursor.getInt(_cursorIndexOfMeterMaxValue);
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.startTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                        _item.endTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the records of the given mode whose start falls on the current local calendar day.
     * There is no ORDER BY here, so row order is whatever SQLite yields.
     */
    @Override
    public Object queryTodayByMode(int mode, Continuation continuation) {
        // startTimeStamp is divided by 1000 because 'unixepoch' expects seconds. With integer
        // values the division drops the fraction, so 5,999 becomes second 5. Both sides use
        // 'localtime', so the day boundary is the device's local midnight, not UTC.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM record where mode = ? and DATE(startTimeStamp / 1000, 'unixepoch', 'localtime') = DATE('now', 'localtime')", 1);
        _statement.bindLong(1, mode);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<MeterRecord>>() {
            @Override
            @NonNull
            public List<MeterRecord> call() throws Exception {
                Cursor _cursor = DBUtil.query(RoomRecordDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfMeterMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMinValue");
                    int _cursorIndexOfMeterAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterAvgValue");
                    int _cursorIndexOfMeterMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "meterMaxValue");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
                    int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
                    // The mapping below matches the other list queries column for column; a change
                    // to MeterRecord's fields must be applied to all four read methods.
                    List<MeterRecord> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        MeterRecord _item = new MeterRecord();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.mode = _cursor.getInt(_cursorIndexOfMode);
                        _item.meterMinValue = _cursor.getInt(_cursorIndexOfMeterMinValue);
                        _item.meterAvgValue = _cursor.getInt(_cursorIndexOfMeterAvgValue);
                        _item.meterMaxValue = _cursor.getInt(_cursorIndexOfMeterMaxValue);
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.startTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                        _item.endTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                        _result.add(_item);
                    }
                    // Returns an empty list when no record of that mode started today.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
