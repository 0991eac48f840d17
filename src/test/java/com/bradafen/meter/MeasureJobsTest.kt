/*
 * Drives MainActivity's measuring pages by adding a shadow light sensor and sending lux values
 * through SensorManager to whatever listener the shown page registered on it. The tests then check
 * the min, avg and max texts, status texts, chart labels and the records written to MeterDatabase.
 * setUp empties the record table and zeroes "outdoor_start" before each test, so no saved record
 * or open outdoor session carries over. open writes the home page index before MainActivity is
 * created, page() finds that page's fragment, and saves go through the remark input dialog and are
 * read back by mode with awaitRecords.
 */
package com.bradafen.meter

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.common.AppPrefs
import app.common.TextSizes
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.fragment.LightMeasureFragment
import com.bradafen.meter.fragment.OutdoorFragment
import com.bradafen.meter.fragment.PlantsFragment
import com.bradafen.meter.fragment.ReadModeFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.symelix.code.database.MeterDatabase
import event.ResultEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.Calendar

/**
 * The home page's four measuring pages in the running MainActivity, with light readings fed through
 * the sensor manager into the real fragments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeasureJobsTest {
    /**
     * Taken from the application context; its shadow holds the sensor list and delivers the events
     * that feed builds.
     */
    private val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The one light sensor for the whole test: setUp registers it and feed addresses every event
     * to it.
     */
    private val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
    /**
     * A getter, so each use asks MeterDatabase.getInstance() for the DAO again rather than keeping
     * one.
     */
    private val dao get() = MeterDatabase.getInstance().recordDao()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Read only for the access; the value is not kept.
        TestServer.server
        // Registered before any test opens an activity, so the sensor is there whenever a page
        // registers for it.
        shadowOf(sensors).addSensor(light)
        // Deletes every row that query() returns, so single() in awaitRecords only sees records
        // this test saved.
        runBlocking { dao.delete(dao.query()) }
        // 0 is the value the outdoor test reads back once a session is closed, so each test starts
        // with no session running.
        AppPrefs.putLong("outdoor_start", 0L)
    }

    @After
    fun tearDown() = closeActivities()

    /**
     * page is a home page index, one less than the record mode: open(0) shows light metering (mode
     * 1), open(2) outdoor, open(3) plants.
     */
    private fun open(page: Int) {
        AppPrefs.putInt("current_mode", page)
        main = open(MainActivity::class.java)
        // Runs the posted work and fragment transactions, so page() finds the fragments in place.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single() throws if there is no fragment of type T or more than one.
     */
    private inline fun <reified T : Fragment> page(): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Each int becomes one event carrying a single float value, sent in argument order; feed(100,
     * 300, 200) is three readings.
     */
    private fun feed(vararg lux: Int) = lux.forEach {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(it.toFloat())).build())
    }

    /**
     * The newest dialog that is still showing and holds a view with id; throws
     * NoSuchElementException when none does.
     */
    private fun shown(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** Types [text] into the shown text input dialog and confirms it. */
    private fun confirmInput(text: String) {
        val dialog = shown(R.id.input_edit_text)
        dialog.findViewById<EditText>(R.id.input_edit_text).setText(text)
        dialog.findViewById<View>(R.id.input_confirm_text).performClick()
    }

    /**
     * The query is run again after the wait, so the list returned is the one that satisfied the
     * condition, not an earlier empty one.
     */
    private fun awaitRecords(mode: Int): List<MeterRecord> {
        awaitMain { runBlocking { dao.query(mode) }.isNotEmpty() }
        return runBlocking { dao.query(mode) }
    }

    /** Lets the gauge's needle animation finish, then takes the picture. */
    private fun screen(name: String) {
        // 400 ms of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        showScreen(name, main.window.decorView)
    }

    /**
     * Ordered min, avg, max to match the order the tests list the three value texts in.
     */
    private fun MeterRecord.values() = listOf(meterMinValue, meterAvgValue, meterMaxValue)

    /**
     * Throws ClassCastException for a view that is not a TextView.
     */
    private fun View.text() = (this as android.widget.TextView).text.toString()

    @Test
    fun lightMeteringShowsMinAvgMaxPausesAndSavesTheRemark() {
        open(0)
        val b = page<LightMeasureFragment>().binding
        // Readings 100, 300, 200 give min 100, max 300 and avg (100 + 300 + 200) / 3 = 200.
        feed(100, 300, 200)
        assertEquals(listOf("100", "200", "300"), listOf(b.minValueText, b.avgValueText, b.maxValueText).map { it.text() })
        // iconCenter pauses: the 5000 fed next is ignored, so max stays 300 until the second click
        // resumes.
        b.iconCenter.performClick()
        feed(5000)
        assertEquals("300", b.maxValueText.text())
        b.iconCenter.performClick()
        screen("measure-light")

        b.iconRight.performClick()
        confirmInput("desk")
        // Page 0 saves under mode 1.
        val record = awaitRecords(1).single()
        assertEquals(listOf(100, 200, 300), record.values())
        assertEquals("desk", record.remark)
        // The title's right icon starts the next activity with the page's mode in the "MODE"
        // extra.
        b.title.findViewById<View>(R.id.title_right_icon).performClick()
        assertEquals(1, shadowOf(main).nextStartedActivity.getIntExtra("MODE", 0))
    }

    /** The y axis labels the chart draws (right-aligned, from the bottom up). */
    private fun yLabels(chart: View): List<String> {
        val labels = mutableListOf<String>()
        // A Canvas over a bitmap the chart's size, whose drawText records right-aligned strings
        // instead of drawing anything; left or centred text is never collected.
        chart.draw(object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                if (paint.textAlign == Paint.Align.RIGHT) labels += text
            }
        })
        return labels
    }

    @Test
    fun theChartLabelsSmallReadingsAndAResetDropsAHeldPointsSelection() {
        open(0)
        val b = page<LightMeasureFragment>().binding
        val chart = b.waveformChart
        feed(1, 2)
        val labels = yLabels(chart)
        // The labels must already be ascending and distinct, so tiny readings like 1 and 2 never
        // yield two equal labels.
        assertEquals(labels.map { it.toInt() }.sorted().distinct(), labels.map { it.toInt() })
        // The top label reaches at least the largest reading, 2.
        assertTrue(labels.last().toInt() >= 2)

        // enough readings to scroll, so the newest point sits half a step from the right edge
        feed(*IntArray(60) { 2 })
        // Half of a 24 dp step left of the right edge, where the newest point sits once the series
        // scrolls.
        val x = chart.width - TextSizes.dp(24) / 2f
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, chart.height / 2f, 0))
        // 200 ms of looper time pass before the selected point's index text is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, b.pointIndexText.visibility)
        // iconLeft resets the readings; one new reading then starts a fresh series.
        b.iconLeft.performClick()
        feed(3)
        // drawing the new one-reading series highlights no point of the old one
        yLabels(chart)
    }

    @Test
    fun savingWithNoReadingShowsTheAlertAndSavesNothing() {
        open(0)
        val b = page<LightMeasureFragment>().binding
        feed(100)
        // After the reset there is no reading, so avg shows "--".
        b.iconLeft.performClick()
        assertEquals("--", b.avgValueText.text())
        b.iconRight.performClick()
        val alert = shown(R.id.T1)
        assertEquals("r0", alert.findViewById<View>(R.id.T1).text())
        assertEquals("H", alert.findViewById<View>(R.id.b1).text())
        // Runs any pending work before the empty table is checked, so a late save would be caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(runBlocking { dao.query() }.isEmpty())
    }

    @Test
    fun readingModeShowsItsThreeBandsAndSavesAMode2Record() {
        open(0)
        // Scene mode 2 is home page 1, which is what "current_mode" is expected to hold.
        switchTo(2)
        assertEquals(1, AppPrefs.getInt("current_mode", 0))
        val b = page<ReadModeFragment>().binding
        // 299 and 501 fall in the outer bands while 300 and 500 share one, so the middle band
        // includes both of its ends.
        val bands = listOf(299, 300, 500, 501).map { feed(it); b.statusText.text() }
        assertEquals(listOf("N", "M", "M", "d"), bands)
        // Avg is (299 + 300 + 500 + 501) / 4 = 400.
        assertEquals(listOf("299", "400", "501"), listOf(b.minValueText, b.avgValueText, b.maxValueText).map { it.text() })
        screen("measure-read")

        b.iconRight.performClick()
        confirmInput("book")
        val record = awaitRecords(2).single()
        assertEquals(listOf(299, 400, 501), record.values())
        assertEquals("book", record.remark)
    }

    /** Shows [mode]'s page through the scene switch that MainActivity listens for. */
    private fun switchTo(mode: Int) {
        // Posted on the event bus, then the looper runs so MainActivity's observer switches page
        // before the caller continues.
        LiveEventBus.get(ResultEvent::class.java).post(ResultEvent(mode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the plants page's picker from its title and taps the plant at [position]. */
    private fun PlantsFragment.pick(position: Int) {
        binding.title.findViewById<View>(R.id.title_right_icon).performClick()
        val list = shown(R.id.plants_list).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.plants_list)
        // The picker list is laid out asynchronously; the row at position has no view holder until
        // then.
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aResetOrAnotherPlantStartsTheStatisticsOver() {
        // Plant id 6 is shown as "Peace lily" in the plants title.
        AppPrefs.putInt("plant_id", 6)
        open(0)
        val light = page<LightMeasureFragment>().binding
        feed(432, 185, 960)
        light.iconLeft.performClick()
        // After each reset a single reading makes min, avg and max all equal to it (820 here, 611
        // and 318 below).
        feed(820)
        assertEquals(listOf("820", "820", "820"), listOf(light.minValueText, light.avgValueText, light.maxValueText).map { it.text() })

        switchTo(2)
        val read = page<ReadModeFragment>().binding
        feed(432, 185)
        read.iconLeft.performClick()
        feed(611)
        assertEquals(listOf("611", "611", "611"), listOf(read.minValueText, read.avgValueText, read.maxValueText).map { it.text() })

        switchTo(4)
        val plants = page<PlantsFragment>().binding
        val values = { listOf(plants.minValueText, plants.avgValueText, plants.maxValueText).map { it.text() } }
        // Waits for the stored plant's name before feeding, so readings are rated against that
        // plant.
        awaitMain { texts(plants.title).contains("Peace lily") }
        feed(432)
        plants.iconLeft.performClick()
        feed(318)
        assertEquals(listOf("318", "318", "318"), values())
        // Choosing another plant restarts the statistics just as the reset does: 960 alone fills
        // all three values.
        page<PlantsFragment>().pick(1)
        feed(960)
        assertEquals(listOf("960", "960", "960"), values())
    }

    @Test
    fun outdoorClosesYesterdaysSessionAtItsEndAndSavesAStartedAndStoppedOne() {
        // 14:00 yesterday: a session left open across midnight.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 14) }
        AppPrefs.putLong("outdoor_start", yesterday.timeInMillis)
        AppPrefs.putInt("outdoor_start_lux", 1500)
        open(2)
        // Opening the outdoor page closes the old session at once, saving it as one mode 3 record.
        val closed = awaitRecords(3).single()
        // The expected end is the last millisecond of the start's day, 23:59:59.999.
        yesterday.apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }
        assertEquals(yesterday.timeInMillis, closed.endTimeStamp)
        // With no readings kept, the start lux 1500 stands for min, avg and max.
        assertEquals(listOf(1500, 1500, 1500), closed.values())
        assertEquals(0L, AppPrefs.getLong("outdoor_start", -1L))

        val b = page<OutdoorFragment>().binding
        // With no session running only the bottom panel is expected.
        assertEquals(View.VISIBLE, b.bottomPanel.visibility)
        feed(2000)
        // iconRight starts a session and stores the current reading, 2000, as its start lux.
        b.iconRight.performClick()
        assertEquals(View.VISIBLE, b.topPanel.visibility)
        assertEquals(2000, AppPrefs.getInt("outdoor_start_lux", -1))
        // a minute passes
        val start = System.currentTimeMillis() - 61_000
        AppPrefs.putLong("outdoor_start", start)
        feed(30000, 3000)
        assertEquals("The light is normal.", b.subtitleText.text())
        screen("measure-outdoor")
        b.iconLeft.performClick()
        val before = System.currentTimeMillis()
        confirmInput("park")
        awaitMain { runBlocking { dao.query(3) }.size == 2 }
        val saved = runBlocking { dao.query(3) }.single { it.remark == "park" }
        // The saved start is the moved value, taken from "outdoor_start".
        assertEquals(start, saved.startTimeStamp)
        assertTrue(saved.endTimeStamp >= before && saved.endTimeStamp <= System.currentTimeMillis())
        // Min is the start lux 2000 and max the highest reading 30000.
        assertEquals(listOf(2000, 3000, 30000), saved.values())
        // Stopping and saving sets "outdoor_start" back to 0.
        assertEquals(0L, AppPrefs.getLong("outdoor_start", -1L))
        awaitMain { b.statusText.text() == "z0 1" }
    }

    @Test
    fun plantsModePicksTheStoredPlantAndRatesTheLightAgainstItsBounds() {
        // Plant 6, "Peace lily", rated with bounds 300 to 10000 lux.
        AppPrefs.putInt("plant_id", 6)
        open(3)
        val b = page<PlantsFragment>().binding
        awaitMain { texts(b.title).contains("Peace lily") }
        // Both bounds count as suitable: 299 is too dark, 300 and 10000 suitable, 10001 too
        // bright.
        val rated = listOf(299, 300, 10000, 10001).map { feed(it); b.statusText.text() }
        assertEquals(listOf("Too dark", "Suitable", "Suitable", "Too bright"), rated.map { it.substringBefore(':') })
        assertEquals("Too dark: this plant grows in 300 to 10000 lux, best 1000 to 5000 lux.", rated[0])
        screen("measure-plants")

        // Row 1 of the picker is plant id 2, "Pothos"; the change also clears the readings, so avg
        // shows "--".
        page<PlantsFragment>().pick(1)
        assertEquals(2, AppPrefs.getInt("plant_id", -1))
        assertTrue(texts(b.title).contains("Pothos"))
        assertEquals("--", b.avgValueText.text())
    }
}
