/*
 * Opens RecordActivity with the intent RecordActivity.launcher.start builds from a plain host
 * activity, over rows inserted straight into the record DAO. The tests check listing order, the
 * mode filter dialog, per-row labels, the delete and edit dialogs, and the empty view. Every test
 * starts from an empty table, so the ids save returns are the only rows, and awaitRows compares
 * the adapter's ids in order, so order is part of each check.
 */
package com.bradafen.meter

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bradafen.meter.activity.RecordActivity
import com.bradafen.meter.adapter.RecordAdapter
import com.bradafen.meter.data.MeterRecord
import com.symelix.code.database.MeterDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The records screen, opened the way the measuring pages open it (RecordActivity.launcher.start
 * with the page's mode), over records stored in the app's Room database.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordScreenTest {
    /**
     * A getter, so each use asks the database singleton for the DAO again.
     */
    private val dao get() = MeterDatabase.getInstance().recordDao()

    @Before
    fun clearRecords() = runBlocking { dao.delete(dao.query()) }

    /**
     * Returns the new row's id; each record lasts one minute, end = start + 60000.
     */
    private fun save(mode: Int, start: Long, remark: String = ""): Long = runBlocking {
        dao.insert(MeterRecord().also {
            it.mode = mode; it.startTimeStamp = start; it.endTimeStamp = start + 60_000; it.remark = remark
        })
    }

    private fun open(mode: Int): RecordActivity {
        // A plain Activity hosts the launcher; nextStartedActivity captures the intent it started,
        // which then builds RecordActivity, so the mode arrives as it does from a measuring page.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecordActivity.launcher.start(page, mode)
        val intent = shadowOf(page).nextStartedActivity
        return Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
    }

    /**
     * The adapter's own data list, which can change before the rows are laid out.
     */
    private fun RecordActivity.rows() = (binding.recyclerView.adapter as RecordAdapter).data

    private fun RecordActivity.awaitRows(ids: List<Long>) = awaitMain { rows().map { it.id } == ids }

    /**
     * Waits until the row at position has a view holder, then looks up the child id inside it.
     */
    private fun RecordActivity.row(position: Int, id: Int): View {
        awaitMain { binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    private fun shownDialogWith(id: Int): Dialog =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun listsTheRecordsOfTheChosenModeNewestFirst() {
        val older = save(2, 1_000_000)
        save(1, 2_000_000)
        val newer = save(2, 3_000_000)
        val screen = open(2)
        // Only mode 2 rows, newest start first: 3_000_000 before 1_000_000; the mode 1 row is left
        // out.
        screen.awaitRows(listOf(newer, older))
        assertEquals("p0", screen.binding.tvTitle.text.toString())
        showScreen("records-mode-2", screen.window.decorView)
    }

    @Test
    fun filterShowsAllMode2Mode3AndEveryMode() {
        val one = save(1, 1_000_000)
        val two = save(2, 2_000_000)
        val three = save(3, 3_000_000)
        val screen = open(3)
        screen.awaitRows(listOf(three))
        // Each filter button with the title it sets and the ids it lists: first gives mode 1,
        // third mode 2, second mode 3, fourth all modes newest first; the buttons do not follow
        // mode order.
        for ((button, title, ids) in listOf(
            Triple(R.id.mode_first_button, "n0", listOf(one)),
            Triple(R.id.mode_third_button, "p0", listOf(two)),
            Triple(R.id.mode_second_button, "o0", listOf(three)),
            Triple(R.id.mode_fourth_button, "b", listOf(three, two, one)),
        )) {
            // The filter dialog is opened again for each choice.
            screen.binding.ivFilter.performClick()
            shownDialogWith(button).findViewById<View>(button).performClick()
            assertEquals(title, screen.binding.tvTitle.text.toString())
            screen.awaitRows(ids)
        }
    }

    @Test
    fun eachRowShowsItsOwnLabelsAfterTheFilterShowedOutdoorRows() {
        // An outdoor record with min 1500 and avg 2100, inserted directly; its end time is left at
        // the default.
        val outdoor = runBlocking { dao.insert(MeterRecord().also { it.mode = 3; it.startTimeStamp = 1_000_000; it.meterMinValue = 1500; it.meterAvgValue = 2100 }) }
        val reading = save(2, 2_000_000)
        val light = save(1, 3_000_000)
        val screen = open(3)
        screen.awaitRows(listOf(outdoor))
        // On an outdoor row the label carries the value and unit.
        assertEquals("Min 1500 lux", (screen.row(0, R.id.u1) as TextView).text.toString())
        screen.binding.ivFilter.performClick()
        shownDialogWith(R.id.mode_fourth_button).findViewById<View>(R.id.mode_fourth_button).performClick()
        screen.awaitRows(listOf(light, reading, outdoor))
        val labels = (0..2).map { listOf(R.id.u1, R.id.q1).map { id -> (screen.row(it, id) as TextView).text.toString() } }
        // Mode 1 and 2 rows show bare "Min" and "Avg" even though the views first showed an
        // outdoor row, so each row's labels are set for its own mode.
        assertEquals(listOf(listOf("Min", "Avg"), listOf("Min", "Avg"), listOf("Min 1500 lux", "Avg 2100 lux")), labels)
    }

    @Test
    fun deleteAsksThenRemovesTheRowAndTheDatabaseRow() {
        val kept = save(1, 1_000_000)
        val gone = save(1, 2_000_000)
        val screen = open(1)
        screen.awaitRows(listOf(gone, kept))
        screen.row(0, R.id.e1).performClick()
        val ask = shownDialogWith(R.id.confirm_button)
        // Opening the confirmation alone removes nothing.
        assertEquals(listOf(gone, kept), screen.rows().map { it.id })
        ask.findViewById<View>(R.id.confirm_button).performClick()
        // The adapter drops the row as soon as the delete is confirmed; the database row goes
        // later, hence the wait below.
        assertEquals(listOf(kept), screen.rows().map { it.id })
        awaitMain { runBlocking { dao.query(1) }.map { it.id } == listOf(kept) }
    }

    @Test
    fun editSavesTheRemarkAndTimesOnTheRecordsDayToTheRowAndTheDatabase() {
        val id = save(2, 1_000_000, "old")
        val screen = open(2)
        screen.awaitRows(listOf(id))
        screen.row(0, R.id.w1).performClick()
        val edit = shownDialogWith(R.id.change_remark_input)
        assertEquals("old", edit.findViewById<EditText>(R.id.change_remark_input).text.toString())
        edit.findViewById<EditText>(R.id.change_remark_input).setText("window seat")
        edit.findViewById<View>(R.id.change_start_time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // 9:30 confirmed with the picker's positive button.
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        edit.findViewById<View>(R.id.change_confirm_button).performClick()
        // 09:30 on the record's own day
        val nineThirty = Calendar.getInstance().apply {
            timeInMillis = 1_000_000
            set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // The row is updated asynchronously, so its remark is awaited before the start time is
        // checked.
        awaitMain { screen.rows()[0].remark == "window seat" }
        assertEquals(nineThirty, screen.rows()[0].startTimeStamp)
        val stored = runBlocking { dao.query(2) }.single()
        assertEquals("window seat", stored.remark)
        assertEquals(nineThirty, stored.startTimeStamp)
    }

    @Test
    fun outdoorRecordsOpenWithoutTheTimeFields() {
        save(3, 1_000_000)
        val screen = open(3)
        awaitMain { screen.rows().size == 1 }
        screen.row(0, R.id.w1).performClick()
        // Mode 3 records hide change_time_label in the edit dialog.
        assertEquals(View.GONE, shownDialogWith(R.id.change_remark_input).findViewById<View>(R.id.change_time_label).visibility)
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        val screen = open(2)
        // The empty view is attached only once the empty result arrives, so its parent is awaited.
        awaitMain { screen.emptyView.parent != null }
        assertTrue(screen.emptyView.isShown)
        assertTrue(texts(screen.emptyView).contains("h"))
        showScreen("records-empty", screen.window.decorView)
    }
}
