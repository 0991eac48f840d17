/*
 * Gives the UI meter records, a formatted total of today's recorded time, and a plant list through
 * LiveData. Database work runs on the IO dispatcher inside viewModelScope, so it stops when the
 * view model is cleared. Results are set on the Main dispatcher, where observers read them. Insert
 * and update call their callback on Main after the write finishes. Delete and query give no such
 * signal, so callers refresh the list by calling query again.
 */
package com.bradafen.meter.viewmodels

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ResourceHelper
import app.common.launchWithRetry
import com.bradafen.meter.R
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.data.Plant
import com.bradafen.meter.network.ApiServiceProvider
import com.symelix.code.database.MeterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeterRecordViewModel : ViewModel() {
    val records = MutableLiveData<List<MeterRecord>>()
    val durationText = MutableLiveData<String>()
    val plants = MutableLiveData<ArrayList<Plant>>()

    fun delete(record: MeterRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            MeterDatabase.getInstance().recordDao().delete(record)
        }
    }

    fun loadPlants() {
        viewModelScope.launchWithRetry({
            // LiveData.value may only be set on the main thread, so the fetch result is assigned
            // inside a Main context.
            withContext(Dispatchers.Main) {
                plants.value = ApiServiceProvider.service.queryPlants().data
            }
        }, {
            plants.value = ArrayList()
        })
    }

    fun loadDuration(meterModeType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // ALL selects today's records of every mode
            val records = when (meterModeType) {
                // For ALL, every record is loaded and filtered in memory by startTimeStamp, while
                // other modes leave the today filter to the DAO query.
                MeterMode.ALL -> MeterDatabase.getInstance().recordDao().query().filter { DateUtils.isToday(it.startTimeStamp) }
                else -> MeterDatabase.getInstance().recordDao().queryTodayByMode(meterModeType)
            }
            withContext(Dispatchers.Main) {
                // The branches pick the largest whole unit, and integer division truncates: 3725 s
                // gives 1 (hours), 125 s gives 2 (minutes), and 45 s stays 45.
                val totalSeconds = records.sumOf { it.seconds }
                durationText.value = when {
                    totalSeconds == 0L -> {
                        ResourceHelper.getString(R.string.Q)
                    }

                    totalSeconds >= 3600 -> {
                        ResourceHelper.getFormattedString(R.string.y0, totalSeconds / (60 * 60))
                    }

                    totalSeconds >= 60 -> {
                        ResourceHelper.getFormattedString(R.string.z0, totalSeconds / 60)
                    }

                    else -> {
                        ResourceHelper.getFormattedString(R.string.A0, totalSeconds)
                    }
                }
            }
        }
    }

    fun insert(record: MeterRecord, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            MeterDatabase.getInstance().recordDao().insert(record)
            withContext(Dispatchers.Main) {
                // This runs only after the insert has returned, so the callback can touch views
                // and re-query the new row.
                callback()
            }
        }
    }

    fun query(meterModeType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each query waits 500 ms before it reads, so results arrive at least that late.
            delay(500)
            // ALL selects the records of every mode
            val result = when (meterModeType) {
                MeterMode.ALL -> MeterDatabase.getInstance().recordDao().query()
                else -> MeterDatabase.getInstance().recordDao().query(meterModeType)
            }
            withContext(Dispatchers.Main) {
                records.value = result
            }
        }
    }

    fun update(record: MeterRecord, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            MeterDatabase.getInstance().recordDao().update(record)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }
}
