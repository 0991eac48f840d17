/*
 * Wires the settings rows to the legal pages, the website, the update check, the personalized-ads
 * switch and account logout or deletion. Several rows are hidden when AppUtils.isGoogleChannel is
 * true, and the delete-account row is recomputed from login state on every onResume. initData
 * observes update info before starting the check; the update row becomes clickable only when that
 * info arrives, and hasUpdate then decides whether a tap opens the update dialog or shows a toast.
 * Account deletion passes through two dialogs and a loading view, and the logoff LiveData status
 * closes it out.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.AdManager
import app.common.AppPrefs
import app.common.AppUtils
import app.common.LocaleManager
import app.common.MarketLauncher
import app.common.PersonalAdsManager
import app.common.ResourceHelper
import app.common.ToastHelper
import app.common.UserSession
import com.bradafen.meter.R
import com.bradafen.meter.data.AppVersionInfo
import com.bradafen.meter.databinding.ActivitySettingBinding
import com.bradafen.meter.viewmodels.AppUpdateViewModel
import dialog.CommonDialog
import dialog.DeleteAccountDialog

class SettingActivity : BaseActivity<ActivitySettingBinding, AppUpdateViewModel>() {

    /**
     * Set to true when version info reports an update, and never set back to false while the
     * activity lives.
     */
    private var hasUpdate = false

    private val updateDialog by lazy { createUpdateDialog() }
    private val deleteAccountDialog by lazy { createDeleteAccountDialog() }
    private val deleteAccountConfirmDialog by lazy { createDeleteAccountConfirmDialog() }

    override fun createBinding() = DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting)

    override fun initView() {
        super.initView()
        binding.layoutUserProtocol.setOnClickListener { openUserProtocol(it) }
        binding.layoutPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }

        binding.layoutCheckUpdate.setOnClickListener { onUpdateClick(it) }
        // The row stays unclickable until onVersionInfoLoaded runs, so taps cannot reach
        // onUpdateClick before the check result is known.
        binding.layoutCheckUpdate.setClickable(false)

        binding.layoutPersonalizedAds.visibility = if (AppUtils.isGoogleChannel()) View.GONE else View.VISIBLE
        // Loads the stored preference (true when unset) without firing the listener registered on
        // the next line.
        binding.switchPersonalizedAds.setCheckedImmediatelyNoEvent(AppPrefs.getBoolean("personalized_advertising", true))
        binding.switchPersonalizedAds.setOnCheckedChangeListener { buttonView, isChecked -> onPersonalizedAdsChanged(buttonView, isChecked) }

        // The empty handler makes the blocker consume its taps.
        binding.clickBlocker.setOnClickListener { onEmptyClick(it) }

        val url = "https://app-home.example"
        // On the Google channel this hides the channel-only view as INVISIBLE, which keeps its
        // space, and sets the ads row to GONE a second time.
        if (AppUtils.isGoogleChannel()) {
            binding.channelOnlyView.visibility = View.INVISIBLE
            binding.layoutPersonalizedAds.visibility = View.GONE
        }
        binding.layoutWebsite.setOnClickListener { openWebUrl(url, it) }
        // onResume sets this visibility again each time, using the same channel check together
        // with login state.
        if (AppUtils.isGoogleChannel()) {
            binding.layoutDeleteAccount.visibility = View.GONE
        }
        binding.layoutDeleteAccount.setOnClickListener { showDeleteAccountDialog(it) }
    }

    private fun onPersonalizedAdsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The manager receives "1" or "0", while the preference stores the boolean under the same
        // key that initView reads.
        val type = if (isChecked) "1" else "0"
        PersonalAdsManager.updatePersonalAdsType(type)
        AppPrefs.putBoolean("personalized_advertising", isChecked)
    }

    // Intentionally does nothing
    private fun onEmptyClick(view: View) {

    }

    override fun initData() {
        super.initData()
        // The observer is attached before checkAppUpdate is called.
        viewModel.updateInfoLiveData.observe(this) { onVersionInfoLoaded(it) }
        viewModel.checkAppUpdate()
        viewModel.logoffLiveData.observe(this) { onAccountStatus(it) }
    }

    private fun onVersionInfoLoaded(info: AppVersionInfo) {
        binding.layoutCheckUpdate.setClickable(true)
        if (info.isUpdated()) {
            updateDialog.setTitle("${ResourceHelper.getString(R.string.I)}${info.versionName}")
            // Both Chinese tags use describeInfo_zh and every other tag uses describeInfo_en; a
            // null description becomes an empty string.
            if (LocaleManager.getLanguageTag() == "zh_CN") {
                updateDialog.setContent(info.describeInfo_zh ?: "")
            } else if (LocaleManager.getLanguageTag() == "zh_TW") {
                updateDialog.setContent(info.describeInfo_zh ?: "")
            } else {
                updateDialog.setContent(info.describeInfo_en ?: "")
            }
            binding.tvVersion.text = "${ResourceHelper.getString(R.string.J)}${info.versionName}"
            hasUpdate = true
        } else {
            // Without an update, the same string is shown here and in the toast from
            // onUpdateClick.
            binding.tvVersion.text = ResourceHelper.getString(R.string.L)
        }
    }

    private fun onAccountStatus(status: Int?) {
        // Status 2 turns VIP off, shows a toast, hides the row and closes the screen; status 3
        // only hides the loading view and shows a toast; any other value, including null, leaves
        // the loading view showing.
        if (status == 2) {
            hideLoading()
            AdManager.getConfig().setVip(false)
            ToastHelper.show(ResourceHelper.getString(R.string.D))
            binding.layoutDeleteAccount.visibility = View.GONE
            finish()
        } else if (status == 3) {
            hideLoading()
            ToastHelper.show(ResourceHelper.getString(R.string.C))
        }
    }

    override fun getImmersiveView(): View = binding.vStatusBar

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so login changes made on other screens show up when the user
        // returns here.
        binding.layoutDeleteAccount.visibility = if (UserSession.isLoggedIn() && !AppUtils.isGoogleChannel()) View.VISIBLE else View.GONE
    }

    private fun createDeleteAccountConfirmDialog(): CommonDialog {
        return CommonDialog(this).apply {
            setTitle(ResourceHelper.getString(R.string.v))
            setContent(ResourceHelper.getString(R.string.E))
            setButtons(ResourceHelper.getString(R.string.P), ResourceHelper.getString(R.string.I0))
            setOnConfirm { deleteAccount() }
        }
    }

    private fun deleteAccount() {
        // The loading view shown here is hidden by onAccountStatus once status 2 or 3 arrives.
        showLoading()
        viewModel.logoff()
    }

    private fun createUpdateDialog(): CommonDialog {
        return CommonDialog(this).apply {
            // The title and content are filled in by onVersionInfoLoaded, which runs before
            // hasUpdate can allow this dialog to show.
            setButtons(ResourceHelper.getString(R.string.R), ResourceHelper.getString(R.string.B0))
            setOnConfirm { downloadUpdate() }
        }
    }

    private fun downloadUpdate() {
        // Confirming sends the user to the app market instead of downloading inside the app.
        MarketLauncher.openAppMarket(this)
    }

    private fun createDeleteAccountDialog(): DeleteAccountDialog {
        return DeleteAccountDialog(this).apply {
            onTopClick = { logOut() }
            // The second button removes the account on the server, after one more confirmation.
            onBottomClick = { showDeleteAccountConfirmDialog() }
        }
    }

    private fun logOut() {
        // Clears the session and closes the screen right away, without waiting on any LiveData.
        viewModel.logoutAndClearSession()
        binding.layoutDeleteAccount.visibility = View.GONE
        ToastHelper.show(ResourceHelper.getString(R.string.F))
        finish()
    }

    private fun showDeleteAccountConfirmDialog() {
        deleteAccountConfirmDialog.show()
    }

    private fun showDeleteAccountDialog(view: View) {
        deleteAccountDialog.show()
    }

    private fun openUserProtocol(view: View) {
        UserProtocolActivity.start(this)
    }

    private fun openPrivacyPolicy(view: View) {
        UserPrivateActivity.start(this)
    }

    private fun onUpdateClick(view: View) {
        if (hasUpdate) {
            updateDialog.show()
        } else {
            ToastHelper.show(ResourceHelper.getString(R.string.L))
        }
    }

    private fun openWebUrl(url: String, view: View) {
        // The url is passed on unchanged, and the page title comes from a string resource.
        WebActivity.start(this, ResourceHelper.getString(R.string.S), url)
    }

    override fun createViewModel() = ViewModelProvider(this)[AppUpdateViewModel::class.java]

    companion object Launcher {
        /**
         * Starts the activity with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
