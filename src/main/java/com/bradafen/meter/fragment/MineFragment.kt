/*
 * Shows the user's profile header and a menu list whose entries depend on the distribution channel
 * and the account state. initViews builds the menu from MenuInfo items keyed by integer type
 * codes, and onMenuItemClick dispatches on those codes. The lazily created VipPurchaseDialog
 * drives the purchase flow: it opens directly when products are already loaded, or else
 * productViewModel loads them first. The dialog's callbacks toggle the loading overlay, submit
 * orders and start an ad-reward check. updateViewState is the shared refresh path, reached from
 * onResume, dialog dismissal, a successful retry and the userInfo observer; it ends in
 * updateUserInfo for the header.
 */
package com.bradafen.meter.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bradafen.meter.R
import com.bradafen.meter.activity.BaseActivity
import com.bradafen.meter.activity.ChatActivity
import com.bradafen.meter.activity.SettingActivity
import com.bradafen.meter.adapter.MenuAdapter
import com.bradafen.meter.data.MenuInfo
import com.bradafen.meter.data.User
import com.bradafen.meter.databinding.FragmentMineBinding
import com.bradafen.meter.viewmodels.EmptyViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import com.bradafen.meter.viewmodels.UserViewModel
import app.common.AppUtils
import app.common.ImageLoader
import app.common.MarketLauncher
import app.common.PersonalAdsManager
import app.common.AppPrefs
import app.common.ResourceHelper
import app.common.TextSizes
import app.common.ToastHelper
import app.common.UserSession
import com.bradafen.meter.activity.WebActivity
import dialog.LanguageDialog
import dialog.VipPurchaseDialog
import event.PurchaseEvent

/**
 * 我的Fragment
 * 显示用户信息和功能菜单
 */
class MineFragment : BaseFragment<FragmentMineBinding, EmptyViewModel>() {

    /**
     * onStop sets this to the account state at stop time. onResume clears it and fetches the ad
     * config only when it is set and the account is not enabled at resume.
     */
    private var pendingRefresh = false

    companion object {
        /**
         * The fragment takes no arguments, so a bare instance is enough.
         */
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    // ========== ViewModel延迟初始化 ==========
    private val productViewModel by lazy { createProductViewModel() }
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is first touched in
     * initObservers, which registers the user observer.
     */
    val userViewModel by lazy { createUserViewModel() }

    /**
     * onMenuItemClick indexes this adapter's data by click position, so the list order set in
     * initViews is also the lookup order.
     */
    private val menuAdapter = MenuAdapter()

    // ========== UI组件延迟初始化 ==========
    val languageDialog by lazy { createLanguageDialog() }
    /**
     * It is built on first access and needs an attached host activity that is a BaseActivity.
     * initObservers touches it first and links it to productViewModel.
     */
    val purchaseDialog by lazy { createPurchaseDialog() }

    override fun createBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        binding.recyclerMenu.layoutManager = LinearLayoutManager(activity)
        binding.recyclerMenu.adapter = menuAdapter

        // With change animations off, the notifyDataSetChanged calls that relabel the type-1 item
        // rebind rows in place instead of cross-fading them.
        val itemAnimator = binding.recyclerMenu.itemAnimator
        if (itemAnimator != null && itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        binding.btnLogin.setOnClickListener { v -> onLoginClick(v) }
        binding.tvLoginHint.setOnClickListener { v -> onLoginHintClick(v) }

        // 根据渠道和账户状态构建菜单项
        val menuList = ArrayList<MenuInfo>()

        // Google channel with no account and personal ads disabled gives types [1, 9, 7, 3, 2, 4].
        // Any other channel gives [6, 3, 2, 4]. The type-1 label is picked from the account state
        // here and updated later in place.
        if (AppUtils.isGoogleChannel()) {
            if (UserSession.isAccountEnabled()) {
                menuList.add(MenuInfo(ResourceHelper.getString(R.string.C0), R.drawable.f, 1))
            } else {
                menuList.add(MenuInfo(ResourceHelper.getString(R.string.s0), R.drawable.f, 1))
            }
        }
        // 按渠道添加菜单项
        if (!AppUtils.isGoogleChannel()) {
            menuList.add(MenuInfo(ResourceHelper.getString(R.string.T), R.drawable.k, 6))
        } else {
            menuList.add(MenuInfo(ResourceHelper.getString(R.string.s), R.drawable.j, 9))
            if (PersonalAdsManager.isPersonalAdsDisabled()) {
                menuList.add(MenuInfo(ResourceHelper.getString(R.string.g0), R.drawable.l, 7))
            }
        }

        menuList.add(MenuInfo(ResourceHelper.getString(R.string.m), R.drawable.i, 3))
        menuList.add(MenuInfo(ResourceHelper.getString(R.string.u0), R.drawable.m, 2))
        menuList.add(MenuInfo(ResourceHelper.getString(R.string.v0), R.drawable.n, 4))

        // setList replaces the adapter data, so the order built above is the displayed order.
        menuAdapter.setList(menuList)
        menuAdapter.setOnItemClickListener { adapter, v, position -> onMenuItemClick(adapter, v, position) }

        // 设置版本号
        binding.tvVersion.text = "V" + AppUtils.getVersionName()

        binding.btnRetryLogin.setOnClickListener { v -> onRetryClick(v) }
    }

    override fun initObservers() {
        super.initObservers()
        // Hands productViewModel and the host activity to the dialog before any click handler can
        // call loadProduct.
        purchaseDialog.observeViewModel(productViewModel, requireActivity() as AppCompatActivity)
        // observeForever is not tied to the view lifecycle, so onCleanup must remove this
        // observer. Every emission, null included, triggers updateViewState.
        userViewModel.userInfo.observeForever(userStateObserver)

        // The user is fetched only for logged-in users outside the Google channel, the only case
        // where updateUserInfo shows user details.
        if (UserSession.isLoggedIn() && !AppUtils.isGoogleChannel()) {
            userViewModel.loadUser()
        }
    }

    /**
     * When the account is already enabled, the click does nothing. Otherwise the dialog opens if
     * products are cached, or the loading overlay appears while products load. Menu type 1 repeats
     * this logic.
     */
    private fun onLoginClick(v: View?) {
        if (UserSession.isAccountEnabled()) {
            return
        }
        if (purchaseDialog.hasProduct) {
            purchaseDialog.showDialog()
        } else {
            showLoading()
            productViewModel.loadProduct()
        }
    }

    private fun onLoginHintClick(v: View?) {
        // Outside the Google channel, a logged-out user who taps the hint gets the purchase
        // dialog.
        if (AppUtils.isGoogleChannel()) return
        if (!UserSession.isLoggedIn()) {
            purchaseDialog.showDialog()
        }
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The when has no else branch, so a type not listed below does nothing.
        val menuInfo = menuAdapter.data[position]
        when (menuInfo.type) {
            1 -> {
                if (UserSession.isAccountEnabled()) {
                    return
                }
                if (purchaseDialog.hasProduct) {
                    purchaseDialog.showDialog()
                } else {
                    showLoading()
                    productViewModel.loadProduct()
                }
            }

            2 -> {
                SettingActivity.start(requireActivity())
            }

            3 -> {
                MarketLauncher.openAppMarket(requireActivity(), true)
            }

            4 -> {
                WebActivity.start(
                    requireActivity(),
                    ResourceHelper.getString(R.string.c),
                    ResourceHelper.getFormattedString(
                        R.string.w0,
                        "https://vendor.example"
                    )
                )
            }

            6 -> {
                // Type 6 exists only in non-Google menus. A logged-in user opens chat; anyone else
                // gets the purchase dialog.
                if (UserSession.isLoggedIn()) {
                    ChatActivity.start(requireActivity())
                } else {
                    purchaseDialog.showDialog()
                }
            }

            7 -> {
                // Type 7 is in the menu only if isPersonalAdsDisabled returned true when initViews
                // ran.
                PersonalAdsManager.onActivityCreated(requireActivity())
            }

            9 -> {
                languageDialog.show()
            }
        }
    }

    private fun onRetryClick(v: View?) {
        // The overlay stays up until the pay callback reaches onRetryResult, which is the only
        // place this path hides it.
        showLoading()
        productViewModel.setPayCallback { payResult -> onRetryResult(payResult) }
    }

    private fun onRetryResult(payResult: Int) {
        // A result of 1 refreshes with purchaseComplete = true, which posts a PurchaseEvent when
        // the account is enabled. Any other value shows a toast.
        if (payResult == 1) {
            updateViewState(true)
        } else {
            ToastHelper.show(getString(R.string.i))
        }
        hideLoading()
    }

    private fun createLanguageDialog(): LanguageDialog {
        val activity = requireActivity()
        val dialog = LanguageDialog(activity)
        dialog.setOnLanguageSelectedListener { language -> onLanguageSelected(language) }
        return dialog
    }

    private fun onLanguageSelected(language: String) {
        // The choice is saved before triggerRebirth restarts the app process, so the new process
        // reads the value stored under "language".
        AppPrefs.putString("language", language)
        ProcessPhoenix.triggerRebirth(requireActivity())
    }

    private fun createProductViewModel(): ProductViewModel {
        return ViewModelProvider(this).get(ProductViewModel::class.java)
    }

    private fun createPurchaseDialog(): VipPurchaseDialog {
        // The cast throws if the host activity is not a BaseActivity.
        val activity = requireActivity() as BaseActivity<*, *>
        val viewModel = adConfigViewModel
        val dialog = VipPurchaseDialog(activity, viewModel)

        // These callbacks send buy, loading, dismiss and reward results back into this fragment.
        dialog.setOnBuy { submitOrder() }
        dialog.setLoadingListener { isLoading -> onLoadingChanged(isLoading) }
        dialog.setDismissListener { onDialogDismissed() }
        dialog.setResultListener { rewardVerified -> onAdRewardCheck(rewardVerified) }

        return dialog
    }

    private fun submitOrder() {
        purchaseDialog.submitOrder(productViewModel)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onDialogDismissed() {
        updateViewState()
    }

    /**
     * An unverified reward does nothing here, so any loading overlay stays as it is.
     */
    private fun onAdRewardCheck(isRewardVerified: Boolean) {
        if (isRewardVerified) {
            adConfigViewModel.fetchAdConfig { adResult -> onAdRewardVerified(adResult) }
        }
    }

    /**
     * On success with an enabled account, a PurchaseEvent is posted and the first type-1 item gets
     * the enabled-account label. For example, in menu [1, 9, 3, 2, 4] the item at position 0 is
     * relabeled. The dialog is dismissed whatever the account state, and the overlay is always
     * hidden.
     */
    private fun onAdRewardVerified(adResult: Boolean) {
        if (adResult) {
            if (UserSession.isAccountEnabled()) {
                // 发布购买事件
                LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent())
                val menuList = menuAdapter.data
                val userMenuList = ArrayList<MenuInfo>()
                for (menuInfo in menuList) {
                    if (menuInfo.type == 1) {
                        userMenuList.add(menuInfo)
                    }
                }
                // Non-Google menus have no type-1 item, so getOrNull returns null and only the
                // redraw happens.
                val item = userMenuList.getOrNull(0)
                if (item != null) {
                    item.text = ResourceHelper.getString(R.string.C0)
                }
                menuAdapter.notifyDataSetChanged()
            }
            purchaseDialog.dismissDialog()
        }
        hideLoading()
    }

    private fun createUserViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    /**
     * The user value is ignored; updateViewState reads the state from UserSession.
     */
    private val userStateObserver: Observer<User?> = object : Observer<User?> {
        override fun onChanged(user: User?) {
            updateViewState()
        }
    }

    override fun onFirstResume() {
    }

    /**
     * purchaseComplete is true only when called from onRetryResult, and the event is posted only
     * if the account is enabled at that moment.
     */
    fun updateViewState(purchaseComplete: Boolean = false) {
        val hasAccount = UserSession.isAccountEnabled()
        if (hasAccount) {
            if (purchaseComplete) {
                LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent())
            }
            if (AppUtils.isGoogleChannel()) {
                val menuList = menuAdapter.data
                val userMenuList = ArrayList<MenuInfo>()
                for (menuInfo in menuList) {
                    if (menuInfo.type == 1) {
                        userMenuList.add(menuInfo)
                    }
                }
                val item = userMenuList.getOrNull(0)
                if (item != null) {
                    item.text = ResourceHelper.getString(R.string.C0)
                }
                menuAdapter.notifyDataSetChanged()
            }
        }
        // The menu's top margin is 102dp while the retry button shows and 58dp while it is gone.
        // The cast fails if the RecyclerView's layout params are not MarginLayoutParams.
        if (AppUtils.isGoogleChannel()) {
            binding.btnRetryLogin.visibility = if (UserSession.isAccountEnabled()) View.GONE else View.VISIBLE
            val params = binding.recyclerMenu.layoutParams
            if (params != null) {
                val marginParams = params as ViewGroup.MarginLayoutParams
                if (binding.btnRetryLogin.visibility == View.VISIBLE) {
                    marginParams.topMargin = TextSizes.dp(102)
                } else {
                    marginParams.topMargin = TextSizes.dp(58)
                }
                binding.recyclerMenu.layoutParams = params
            }
        }
        updateUserInfo()
    }

    /**
     * On the Google channel, this only hides layoutGoogleBtn and returns. The header details are
     * filled only for other channels.
     */
    fun updateUserInfo() {
        if (AppUtils.isGoogleChannel()) {
            if (AppUtils.isGoogleChannel()) {
                binding.layoutGoogleBtn.visibility = View.GONE
            }
            return
        } else {
            if (UserSession.isLoggedIn()) {
                binding.tvLoginHint.visibility = View.GONE
                binding.llUserInfo.visibility = View.VISIBLE

                val user = UserSession.getUser()
                if (user != null) {
                    if (!AppUtils.isGoogleChannel()) {
                        binding.btnLogin.visibility = View.VISIBLE
                        var vipText: String?

                        when (user.userType) {
                            1 -> {
                                vipText = ResourceHelper.getString(R.string.z)
                                binding.tvVip.setBackgroundResource(R.drawable.b)
                                binding.tvVip.setTextColor(
                                    ResourceHelper.getColor(R.color.a)
                                )
                            }

                            2 -> {
                                vipText = ResourceHelper.getString(R.string.A)
                                binding.tvVip.setBackgroundResource(R.drawable.c)
                                binding.tvVip.setTextColor(
                                    ResourceHelper.getColor(R.color.f)
                                )
                            }

                            else -> {
                                vipText = ""
                            }
                        }

                        // 设置用户名和会员标签
                        binding.tvUserName.text = user.userName
                        binding.tvVip.text = vipText

                        // 加载头像
                        if (TextUtils.isEmpty(user.avatarUrl)) {
                            binding.ivAvatar.setImageResource(R.drawable.g)
                        } else {
                            ImageLoader.loadImageWithFragment(this, binding.ivAvatar, user.avatarUrl)
                        }
                    }

                    // The button text and ripple follow the account state on every refresh, so a
                    // state change is reflected the next time this runs.
                    if (UserSession.isAccountEnabled()) {
                        // 有账户
                        binding.btnLogin.text = ResourceHelper.getString(R.string.b0)
                        setRippleForeground(false)
                    } else {
                        // 无账户
                        binding.btnLogin.text = ResourceHelper.getString(R.string.U)
                        // Only the no-account state adds the ripple; the account state removes it.
                        setRippleForeground(true)
                    }
                }
            } else {
                // ========== 未登录状态 ==========
                showGuestState()
            }
        }
    }

    /**
     * Resets the avatar. Outside the Google channel, it hides the login button and user info and
     * shows the hint and the VIP tag.
     */
    fun showGuestState() {
        binding.ivAvatar.setImageResource(R.drawable.g)
        if (AppUtils.isGoogleChannel()) {
            binding.layoutGoogleBtn.visibility = View.GONE
        } else {
            binding.btnLogin.visibility = View.GONE
            // 显示"未登录"提示，隐藏用户相关信息
            binding.tvLoginHint.visibility = View.VISIBLE
            binding.llUserInfo.visibility = View.GONE
            binding.tvVip.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the dialog and removes the observeForever observer, which would otherwise stay
     * attached after this fragment is cleaned up.
     */
    override fun onCleanup() {
        super.onCleanup()
        purchaseDialog.dismissDialog()
        userViewModel.userInfo.removeObserver(userStateObserver)
    }

    /**
     * The theme's selectableItemBackground is resolved to a resource id. When it resolves to 0,
     * the current foreground is left as it is.
     */
    fun setRippleForeground(ripple: Boolean) {
        if (ripple) {
            val outValue = TypedValue()
            val theme = requireActivity().theme
            theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            if (outValue.resourceId != 0) {
                binding.btnLogin.foreground = ResourceHelper.getDrawable(outValue.resourceId)
            }
        } else {
            binding.btnLogin.foreground = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity
        // Results are forwarded to the dialog only while the host activity is attached and neither
        // finishing nor destroyed.
        if (activity != null && !activity.isFinishing && getActivity() != null && !requireActivity().isDestroyed) {
            purchaseDialog.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The base class's view model is an EmptyViewModel; the real state lives in productViewModel
     * and userViewModel.
     */
    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The header and menu are refreshed on every resume, so changes made in other screens show
        // up on return.
        updateViewState()

        if (pendingRefresh && !UserSession.isAccountEnabled()) {
            pendingRefresh = false
            adConfigViewModel.fetchAdConfig { adResult -> onAdResult(adResult) }
        }
    }

    fun onAdResult(adResult: Boolean) {
    }

    override fun onStop() {
        super.onStop()
        // The account state at stop time is recorded for the check in onResume.
        pendingRefresh = UserSession.isAccountEnabled()
    }
}
