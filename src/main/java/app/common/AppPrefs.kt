/*
 * Wraps one app-wide Preferences DataStore in blocking getters and setters, so callers read and
 * write typed values by string key without coroutines. Each getter waits for the first snapshot of
 * the store and returns the given default when the key is absent. Each setter blocks until its
 * edit completes. A per-tag daily counter is built on the string getter and setter, stored as
 * "count;date" text with the date from formatDate.
 */
package app.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.bradafen.meter.MeterApplication
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object AppPrefs {
    /**
     * The file name comes from the application's package name, and the delegate is created once
     * here, so every caller shares one store.
     */
    private val dataStoreDelegate = preferencesDataStore(name = "${MeterApplication.appContext.packageName}_preferences")
    val Context.dataStore: DataStore<Preferences> by dataStoreDelegate

    /**
     * Resolved once when the object is first used; every read and write below goes through this
     * instance.
     */
    private val store: DataStore<Preferences> = MeterApplication.appContext.dataStore

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        var value = false
        runBlocking {
            // The predicate always returns true, so first takes the first emitted snapshot and
            // stops; the value is captured as a side effect.
            store.data.first { preferences ->
                value = preferences[booleanPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return value
    }

    fun formatDate(time: Long): String {
        return newDateFormat().format(time)
    }

    fun newDateFormat(): SimpleDateFormat {
        // A new instance is made on each call because SimpleDateFormat is not thread-safe; the
        // default time zone decides where one day ends.
        return SimpleDateFormat("yyyy-MM-dd")
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        var value = 0
        runBlocking {
            store.data.first { preferences ->
                value = preferences[intPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return value
    }

    fun getLong(key: String, defaultValue: Long): Long {
        var value = 0L
        runBlocking {
            store.data.first { preferences ->
                value = preferences[longPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return value
    }

    fun getString(key: String, default: String = ""): String {
        var value = ""
        runBlocking {
            store.data.first { preferences ->
                value = preferences[stringPreferencesKey(key)] ?: default
                true
            }
        }
        return value
    }

    // The per-day counter is stored as "count;yyyy-MM-dd"; a count from another day counts as 0.
    fun hasReachedDailyLimit(tag: String, limit: Int): Boolean {
        // A missing key yields "0;today", so the count is 0. For "3;today" with limit 3 the result
        // is true; for "3;" with an earlier day the count becomes 0, so the result is false.
        val parts = getString(tag, "0;" + formatDate(System.currentTimeMillis())).split(";")
        val count = parseInt(parts[0])
        val date = parts[1]
        return (if (formatDate(System.currentTimeMillis()) != date) 0 else count) >= limit
    }

    fun putBoolean(key: String, value: Boolean) {
        runBlocking {
            store.edit { preferences ->
                preferences[booleanPreferencesKey(key)] = value
            }
        }
    }

    fun putInt(key: String, value: Int) {
        runBlocking {
            store.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }
    }

    fun putLong(key: String, value: Long) {
        runBlocking {
            store.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }
        }
    }

    fun putString(key: String, value: String) {
        runBlocking {
            store.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }
        }
    }

    fun incrementDailyCount(tag: String) {
        val parts = getString(tag, "0;" + formatDate(System.currentTimeMillis())).split(";")
        val count = parseInt(parts[0])
        val date = parts[1]
        // For "4;" with an earlier day, this writes "1;today"; for "4;today" it writes "5;today".
        // An unparsable count becomes -1 and is written back as 0.
        putString(
            tag,
            "${(if (formatDate(System.currentTimeMillis()) == date) count else 0) + 1};" +
                formatDate(System.currentTimeMillis())
        )
    }

    /**
     * Null, empty or non-numeric text returns defaultValue, so "abc" gives -1 after its stack
     * trace is printed.
     */
    fun parseInt(value: String?, defaultValue: Int = -1): Int {
        var result = defaultValue
        if (!value.isNullOrEmpty()) {
            try {
                result = value.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
