/*
 * Room database implementation for a single `record` table at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the schema, with the
 * identity hash written into room_master_table so Room can detect a schema mismatch on open. The
 * RecordDao is created lazily with double-checked locking on a volatile field. clearAllTables
 * deletes all rows inside a transaction and then checkpoints the write-ahead log and vacuums the
 * file.
 */
package com.symelix.code.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y3.RecordDao;
import y3.RoomRecordDao;

public final class MeterDatabase_Impl extends MeterDatabase {
    public volatile RecordDao _recordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built with version 1, and the two strings after it are Room's identity
        // hash and legacy hash for this schema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These columns must stay in step with the expected table built in
                // onValidateSchema and with the identity hash, or validation fails on open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` INTEGER NOT NULL, `meterMinValue` INTEGER NOT NULL, `meterAvgValue` INTEGER NOT NULL, `meterMaxValue` INTEGER NOT NULL, `remark` TEXT NOT NULL, `startTimeStamp` INTEGER NOT NULL, `endTimeStamp` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room compares on every open.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9950908bb22eda7a25205e1d2a5b608e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `record`");
                // mCallbacks may be null when no callbacks were registered, hence the check before
                // notifying them of the destructive migration.
                List<? extends RoomDatabase.Callback> list = MeterDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<? extends RoomDatabase.Callback> list = MeterDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The opened database is stored before the invalidation tracker and callbacks run,
                // so both see the live handle.
                MeterDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                MeterDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = MeterDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
                // Column arguments are name, type, not-null, primary-key position, default value
                // and origin; only id has position 1, and the rest are 0.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                hashMap.put("meterMinValue", new TableInfo.Column("meterMinValue", "INTEGER", true, 0, null, 1));
                hashMap.put("meterAvgValue", new TableInfo.Column("meterAvgValue", "INTEGER", true, 0, null, 1));
                hashMap.put("meterMaxValue", new TableInfo.Column("meterMaxValue", "INTEGER", true, 0, null, 1));
                hashMap.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
                hashMap.put("startTimeStamp", new TableInfo.Column("startTimeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("endTimeStamp", new TableInfo.Column("endTimeStamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("record", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "record");
                // The expected schema is compared with the one read from disk; any difference
                // fails validation with both printed in the message.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "record(com.bradafen.meter.data.MeterRecord).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "9950908bb22eda7a25205e1d2a5b608e", "9bf7acc7a3dac01a90102db6862cc77b")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only `record` is tracked for change notifications.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "record");
    }

    @Override
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Converters are keyed by the DAO class that needs them.
        hashMap.put(RecordDao.class, RoomRecordDao.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public RecordDao recordDao() {
        RecordDao recordDao;
        // This fast path skips the lock once the DAO exists; the volatile field makes a fully
        // constructed instance visible to other threads.
        if (this._recordDao != null) {
            return this._recordDao;
        }
        synchronized (this) {
            // Checking again under the lock stops two racing callers from each creating a DAO.
            if (this._recordDao == null) {
                this._recordDao = new RoomRecordDao(this);
            }
            recordDao = this._recordDao;
        }
        return recordDao;
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so it is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so the deletions reach the main file;
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
