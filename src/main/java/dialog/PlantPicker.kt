/*
 * A bottom sheet that lists plants in a three-column grid. setPlants fills the adapter. Tapping an
 * item moves the selection flag to that item, redraws the list, passes the plant to
 * onPlantSelected and closes the sheet. Selection is stored in the isSelected flags of the Plant
 * objects, so it carries across shows as long as the same list is kept.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bradafen.meter.R
import com.bradafen.meter.adapter.PlantsAdapter
import com.bradafen.meter.data.Plant
import com.bradafen.meter.databinding.DialogPlantsBinding
import java.util.ArrayList

class PlantPicker(
    val activity: Activity,
) {
    private val dialog = Dialog(activity, R.style.DialogTheme)
    private val binding: DialogPlantsBinding
    private val plantsAdapter: PlantsAdapter

    init {
        binding = DataBindingUtil.inflate(
            activity.layoutInflater, R.layout.dialog_plants, null, false
        )
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        plantsAdapter = PlantsAdapter()
        // The first flagged item is cleared before the tapped item is flagged, which keeps at most
        // one item selected when the list started with at most one. Tapping the item that is
        // already selected clears it and sets it again, so it stays selected. notifyDataSetChanged
        // redraws every cell, because both the old position and the new position change.
        plantsAdapter.setOnItemClickListener { adapter, _, position ->
            val item = plantsAdapter.getItem(position)

            (plantsAdapter.data.firstOrNull { it.isSelected })?.isSelected = false

            item.isSelected = true
            plantsAdapter.notifyDataSetChanged()
            onPlantSelected?.invoke(item)
            dismiss()
        }
        binding.plantList.layoutManager = GridLayoutManager(activity, 3)
        binding.plantList.adapter = plantsAdapter
        binding.actionButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * When this is null, a tap still moves the selection and closes the sheet.
     */
    var onPlantSelected: ((Plant) -> Unit)? = null

    /**
     * While the activity is finishing, this returns without dismissing.
     */
    fun dismiss() {
        if (activity.isFinishing) {
            return
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Replaces the adapter contents; the selection shown comes from the isSelected flags of the
     * Plant objects passed in.
     */
    fun setPlants(data: ArrayList<Plant>) {
        plantsAdapter.setList(data)
    }

    fun show() {
        if (activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
