/*
 * Shows a list of meter records filtered by a mode, with a delete and an edit action on each row.
 * The mode comes from the launching intent and can then be changed through the filter popup. Each
 * change sets the title, stores the mode and asks the view model to query; the records LiveData
 * observer then fills the adapter and hides the loading view. Delete and edit both go through
 * dialogs that are built once and reused: delete uses the position saved on tap, while edit copies
 * the saved fields back into the list item after the view model reports the update.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResourceHelper
import com.bradafen.meter.R
import com.bradafen.meter.adapter.RecordAdapter
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.ActivityRecordBinding
import com.bradafen.meter.viewmodels.MeterRecordViewModel
import dialog.MeasureModeDialog
import dialog.CommonDialog
import dialog.RecordChangeDialog

class RecordActivity : BaseActivity<ActivityRecordBinding, MeterRecordViewModel>() {
    private val adapter = RecordAdapter()
    /**
     * Current filter; onFilterClick reads it to preselect the popup, and initData uses it for the
     * first query.
     */
    private var mode = MeterMode.MEASURE_MODE
    /**
     * Adapter position of the row whose delete view was tapped last; while it is -1, confirmDelete
     * does nothing.
     */
    private var selectedPosition = -1

    /**
     * The three dialogs are built on first use and then reused for every later tap.
     */
    private val deleteDialog by lazy { createDeleteDialog() }
    private val editDialog by lazy { createEditDialog() }
    private val popupMenu by lazy { createPopupMenu() }

    /**
     * The second popup choice maps to outdoor and the third to read, so the callback order does
     * not follow the order of the filter methods below.
     */
    private fun createPopupMenu(): MeasureModeDialog {
        return MeasureModeDialog(this).apply {
            onFirstSelected = { filterMeasureMode() }
            onThirdSelected = { filterReadMode() }
            onSecondSelected = { filterOutdoorMode() }
            onFourthSelected = { filterAllModes() }
        }
    }

    private fun filterMeasureMode() {
        // The loading view shown here is hidden by onRecordsChanged when the query result arrives;
        // the other filters follow the same sequence.
        showLoading()
        binding.tvTitle.text = ResourceHelper.getString(R.string.n0)
        mode = MeterMode.MEASURE_MODE
        viewModel.query(mode)
    }

    private fun filterReadMode() {
        showLoading()
        binding.tvTitle.text = ResourceHelper.getString(R.string.p0)
        mode = MeterMode.READ_MODE
        viewModel.query(mode)
    }

    private fun filterOutdoorMode() {
        showLoading()
        binding.tvTitle.text = ResourceHelper.getString(R.string.o0)
        mode = MeterMode.OUTDOOR_MODE
        viewModel.query(mode)
    }

    private fun filterAllModes() {
        showLoading()
        binding.tvTitle.text = ResourceHelper.getString(R.string.b)
        mode = MeterMode.ALL
        viewModel.query(mode)
    }

    private fun createEditDialog(): RecordChangeDialog {
        return RecordChangeDialog(this).apply {
            onConfirm = { saveEdit(this) }
        }
    }

    /**
     * Sends the dialog's own record, which was set from record.clone() before the dialog was
     * shown; when it is null, no update is sent.
     */
    private fun saveEdit(dialog: RecordChangeDialog) {
        dialog.record?.let { record ->
            viewModel.update(record) {
                applyRecordUpdate(dialog, record)
            }
        }
    }

    private fun applyRecordUpdate(dialog: RecordChangeDialog, updatedRecord: MeterRecord) {
        val targetId = dialog.record?.id
        // Finds the row by id rather than by a stored position; if no row has that id, nothing
        // changes.
        val position = adapter.data.indexOfFirst { it.id == targetId }
        if (position != -1) {
            adapter.data.getOrNull(position)?.let { record ->
                record.remark = updatedRecord.remark
                record.startTimeStamp = updatedRecord.startTimeStamp
                record.endTimeStamp = updatedRecord.endTimeStamp
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun createDeleteDialog(): CommonDialog {
        return CommonDialog(this).apply {
            setTitle(ResourceHelper.getString(R.string.r0))
            setContent(ResourceHelper.getString(R.string.g))
            setButtons(ResourceHelper.getString(R.string.P), ResourceHelper.getString(R.string.I0))
            setOnConfirm { confirmDelete() }
        }
    }

    /**
     * The row is removed from the adapter right after the delete request, without waiting for a
     * result from the view model.
     */
    private fun confirmDelete() {
        if (selectedPosition != -1) {
            val item = adapter.getItem(selectedPosition)
            viewModel.delete(item)
            adapter.remove(item)
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Defaults to 1 when the extra is absent; a value of 100 leaves the title unset here,
        // unlike filterAllModes.
        mode = intent.getIntExtra("MODE", MeterMode.MEASURE_MODE)
        when (mode) {
            MeterMode.MEASURE_MODE -> binding.tvTitle.text = ResourceHelper.getString(R.string.n0)
            MeterMode.READ_MODE -> binding.tvTitle.text = ResourceHelper.getString(R.string.p0)
            MeterMode.OUTDOOR_MODE -> binding.tvTitle.text = ResourceHelper.getString(R.string.o0)
        }

        binding.ivFilter.setOnClickListener { onFilterClick(it) }

        // Only these two child views reach the listener below: e1 opens the delete dialog and w1
        // opens the edit dialog.
        adapter.addChildClickViewIds(R.id.e1, R.id.w1)
        adapter.setOnItemChildClickListener { _, v, position ->
            val record = adapter.data[position]
            when (v.id) {
                R.id.e1 -> {
                    selectedPosition = position
                    deleteDialog.show()
                }
                R.id.w1 -> {
                    // Outdoor records open read-only.
                    if (record.mode == MeterMode.OUTDOOR_MODE) {
                        editDialog.hideTimeViews()
                    } else {
                        editDialog.showTimeViews()
                    }
                    // The dialog gets record.clone() instead of the list item; applyRecordUpdate
                    // later finds the list item by id and copies the changed fields onto it.
                    editDialog.record = record.clone()
                    editDialog.show()
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFilterClick(view: View) {
        // Passes the active mode so the popup opens with the current filter.
        popupMenu.showWithMode(mode)
    }

    override fun initData() {
        super.initData()
        // The observer is registered before the first query, so the first result reaches
        // onRecordsChanged.
        viewModel.records.observe(this) { onRecordsChanged(it) }
        showLoading()
        viewModel.query(mode)
    }

    private fun onRecordsChanged(records: List<MeterRecord>) {
        // An empty result shows the empty view, and in both branches the adapter takes the new
        // list, so old rows do not remain.
        if (records.isEmpty()) {
            setEmptyImage(R.drawable.h)
            setEmptyText(ResourceHelper.getString(R.string.h))
            showEmptyView()
        } else {
            hideEmptyView()
        }
        adapter.setList(records)
        hideLoading()
    }

    override fun getImmersiveView(): View = binding.statusBar

    override fun createViewModel(): MeterRecordViewModel = ViewModelProvider(this)[MeterRecordViewModel::class.java]

    override fun createBinding(): ActivityRecordBinding = DataBindingUtil.setContentView(this, R.layout.activity_record)

    companion object Launcher {
        // Returns the companion object itself.
        val launcher get() = this

        // Puts the mode under the "MODE" extra, which initView reads back.
        fun start(context: Context, mode: Int) {
            val intent = Intent(context, RecordActivity::class.java).also {
                it.putExtra("MODE", mode)
            }
            context.startActivity(intent)
        }
    }
}
