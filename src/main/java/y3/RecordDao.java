package y3;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bradafen.meter.data.MeterRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the record table. Every call suspends through its Continuation and completes
 * with the value shown in its generic type.
 */
public interface RecordDao {
    @Insert
    Object insert(MeterRecord record, Continuation<? super Long> continuation);

    @Update
    Object update(MeterRecord record, Continuation<? super Integer> continuation);

    @Delete
    Object delete(MeterRecord record, Continuation<? super Unit> continuation);

    @Delete
    Object delete(List<MeterRecord> record, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM record WHERE id = :id")
    Object query(String id, Continuation<? super MeterRecord> continuation);

    /**
     * Returns all records, newest first by start time.
     */
    @Query("SELECT * FROM record order by startTimeStamp desc")
    Object query(Continuation<? super List<MeterRecord>> continuation);

    @Query("SELECT * FROM record where mode = :mode  order by startTimeStamp desc")
    Object query(int mode, Continuation<? super List<MeterRecord>> continuation);

    /**
     * Completes with the records of the given mode whose start time falls on the current local
     * day.
     */
    Object queryTodayByMode(int mode, Continuation continuation);
}
