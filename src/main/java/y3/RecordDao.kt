package y3

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.bradafen.meter.data.MeterRecord

/**
 * Data access for the record table. Every call suspends and completes with the value of its
 * return type.
 */
@Dao
interface RecordDao {
    /**
     * Completes with the new row id.
     */
    @Insert
    suspend fun insert(record: MeterRecord): Long

    /**
     * Completes with the number of rows changed, 0 when no row has this record's key.
     */
    @Update
    suspend fun update(record: MeterRecord): Int

    @Delete
    suspend fun delete(record: MeterRecord)

    @Delete
    suspend fun delete(record: List<MeterRecord>)

    /**
     * Null when no record has this id.
     */
    @Query("SELECT * FROM record WHERE id = :id")
    suspend fun query(id: String): MeterRecord?

    /**
     * Returns all records, newest first by start time.
     */
    @Query("SELECT * FROM record order by startTimeStamp desc")
    suspend fun query(): List<MeterRecord>

    /**
     * Filtered to one mode, newest start time first, like the unfiltered query.
     */
    @Query("SELECT * FROM record where mode = :mode  order by startTimeStamp desc")
    suspend fun query(mode: Int): List<MeterRecord>

    /**
     * Completes with the records of the given mode whose start time falls on the current local
     * day.
     */
    suspend fun queryTodayByMode(mode: Int): List<MeterRecord>
}
