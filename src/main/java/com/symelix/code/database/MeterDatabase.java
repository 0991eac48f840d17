/*
 * Builds the Room database file meter.db once per process, with one entity table at schema version
 * 1, and hands out that shared instance.
 */
package com.symelix.code.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bradafen.meter.MeterApplication;
import com.bradafen.meter.data.MeterRecord;

import y3.RecordDao;

/**
 * The app's one database, holding the saved records; Room opens it through MeterDatabase_Impl.
 */
@Database(entities = {MeterRecord.class}, version = 1, exportSchema = false)
public abstract class MeterDatabase extends RoomDatabase {
    // The field is volatile so that the double-checked lock below hands other threads a fully
    // built instance.
    private static volatile MeterDatabase instance;

    public abstract RecordDao recordDao();

    public static MeterDatabase getInstance() {
        if (instance == null) {
            synchronized (MeterDatabase.class) {
                // Checked again inside the lock so that two racing threads build it only once.
                if (instance == null) {
                    instance = Room.databaseBuilder(MeterApplication.Companion.getAppContext(), MeterDatabase.class, "meter.db").build();
                }
            }
        }
        return instance;
    }
}
