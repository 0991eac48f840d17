/*
 * Runs a bottom-sheet purchase dialog. It binds a product's price, lets the user pick one of two
 * plans, and drives order creation, payment and the result query through a ProductViewModel. The
 * init block builds the window, creates an embedded LoginDialog on the activity-scoped
 * LoginViewModel, and wires plans and text in a fixed order. Once observeViewModel is called,
 * submitOrder's createOrder leads to handleOrderParams, then pay, handlePaymentResult,
 * queryPayResult and finally handleSubscribeResult, which tells resultListener. payType,
 * selectedProduct and pendingOrder carry state between these steps, and loadingListener is toggled
 * at each stage.
 */
package dialog

import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.AppUtils
import app.common.LocaleManager
import app.common.ResourceHelper
import app.common.TextSizes
import app.common.ToastHelper
import app.common.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bradafen.meter.R
import com.bradafen.meter.activity.BaseActivity
import com.bradafen.meter.activity.WebActivity
import com.bradafen.meter.data.OrderParams
import com.bradafen.meter.data.Product
import com.bradafen.meter.databinding.DialogProBinding
import com.bradafen.meter.viewmodels.AdConfigViewModel
import com.bradafen.meter.viewmodels.LoginViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import kotlin.jvm.internal.FunctionAdapter
import event.PurchaseEvent

class VipPurchaseDialog(val activity: BaseActivity<*, *>, adViewModel: AdConfigViewModel) {
    
    // Core properties
    private val dialog: Dialog = Dialog(activity, R.style.BottomDialog)
    private val binding: DialogProBinding = DataBindingUtil.inflate(
        activity.layoutInflater, R.layout.dialog_pro, null, false
    )
    
    // Payment state
    private var payType: Int = PayType.WECHAT.value
    /**
     * Replaced on every product emission, including null. submitOrder will not order while it is
     * null.
     */
    private var selectedProduct: Product? = null
    /**
     * Holds the last non-null order so handlePaymentResult can query its result by orderId.
     */
    private var pendingOrder: OrderParams? = null
    
   
    // Login dialog - initialized after dialog setup
    private var loginDialog: LoginDialog? = null
    
    // Listeners and callbacks
    private var loadingListener: ((Boolean) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private var resultListener: ((Boolean) -> Unit)? = null
    /**
     * When true, the purchase dialog opens without a login and login is requested at pay time
     * instead; see showDialog and onPayClick.
     */
    private var needsLogin: Boolean = false
    private var onBuy: (() -> Unit)? = null
    
    /**
     * setupLoginDialog first forces this lazy during init. ViewModelProvider(activity) returns the
     * activity-scoped instance, so the login dialog and onActivityResult share one LoginViewModel
     * with the rest of the activity.
     */
    private val loginViewModelLazy = lazy { createLoginViewModel() }
    val loginViewModel: LoginViewModel by loginViewModelLazy
    
    private fun createLoginViewModel(): LoginViewModel {
        return ViewModelProvider(activity).get(LoginViewModel::class.java)
    }
    
    // Payment types
    enum class PayType(val value: Int) {
        WECHAT(1),
        ALIPAY(2),
        GOOGLE(3)
    }
    
    /**
     * Order matters. setupLoginDialog forces the lazy loginViewModel and builds LoginDialog, which
     * registers its own observer, before the remaining view wiring runs.
     */
    init {
        setupDialog()
        setupLoginDialog(adViewModel)
        setupClickListeners()
        setupVersionSpecificUI()
        setupPrivacyText()
        setupDefaultPlanSelection()
    }
    
    // MARK: - Initialization Methods
    
    private fun setupDialog() {
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation) // Use themed animation
        
        // 允许点击外部区域关闭对话框
        dialog.setCanceledOnTouchOutside(true)
        
        // 允许通过系统按钮关闭对话框
        dialog.setCancelable(true)
    }
    
    private fun setupLoginDialog(adViewModel: AdConfigViewModel) {
        // Inside apply, this is the LoginDialog and activity resolves to its property, so the cast
        // checks the login dialog's activity. Only success starts the ad-config fetch; on failure,
        // LoginDialog has already shown its toast and hidden loading.
        loginDialog = LoginDialog(activity, loginViewModel).apply {
            setResultListener { success ->
                // 登录对话框必须依附于 BaseActivity
                activity as BaseActivity<*, *>
                if (success) {
                    adViewModel.fetchAdConfig { success ->
                        handleLoginSuccess(this, success)
                    }
                }
            }
        }
    }
    
    private fun setupClickListeners() {
        binding.payButton.setOnClickListener { onPayClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }
    
    /**
     * INVISIBLE hides the agreement row but keeps its space. Because submitOrder only checks the
     * box while that row is VISIBLE, the Google channel skips the agreement check.
     */
    private fun setupVersionSpecificUI() {
        // Google channel configuration
        if (AppUtils.isGoogleChannel()) {
            binding.planGroup.visibility = View.GONE
            binding.agreementLayout.visibility = View.INVISIBLE
        }
    }
    
    private fun setupPrivacyText() {
        // 添加自定义的隐私政策文本，包含可点击的VIP协议
        val privacyText = ResourceHelper.getFormattedString(R.string.vip_protocol_tip, ResourceHelper.getString(R.string.vip_protocol))
        val spannableString = SpannableStringBuilder(privacyText)

        val protocolText = ResourceHelper.getString(R.string.vip_protocol)
        // As in LoginDialog, the span range relies on indexOf, so the formatted tip must contain
        // the protocol name verbatim.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    activity,
                    ResourceHelper.getString(R.string.vip_protocol_title),
                    "https://docs.example/resource/${LocaleManager.webAssetPath}/vip_protocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
            }
        }, privacyText.indexOf(protocolText), privacyText.indexOf(protocolText) + protocolText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置链接颜色
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.link)),
            privacyText.indexOf(protocolText),
            privacyText.indexOf(protocolText) + protocolText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.protocolText.text = spannableString
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
    }
    
    private fun setupDefaultPlanSelection() {
        // Starts on the first plan, which matches payType's initial WECHAT value. Tapping a row
        // forwards to its option's performClick, so the row and the option share one selection
        // handler.
        binding.firstPlanOption.isSelected = true
        binding.firstPlanLayout.setOnClickListener { onFirstPlanClick(it) }
        binding.firstPlanOption.setOnClickListener { selectFirstPlan(it) }
        binding.secondPlanLayout.setOnClickListener { onSecondPlanClick(it) }
        binding.secondPlanOption.setOnClickListener { selectSecondPlan(it) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must forward its activity results here for the login view model to
        // receive them.
        loginViewModel.handleActivityResult(requestCode, resultCode, data)
    }

    // MARK: - Public Configuration Methods
    
    fun setLoadingListener(value: (Boolean) -> Unit) {
        loadingListener = value
    }
    
    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
    
    fun setResultListener(value: (Boolean) -> Unit) {
        resultListener = value
    }
    
    fun setNeedsLogin(value: Boolean) {
        needsLogin = value
    }
    
    fun setOnBuy(listener: () -> Unit) {
        onBuy = listener
    }
    
    // MARK: - Dialog Control Methods
    
    fun showDialog() {
        // 检查activity是否已经被销毁或即将销毁
        if (activity.isFinishing) return

        // With no session and needsLogin false, the login dialog appears instead. With needsLogin
        // true, the purchase dialog shows and login is requested later from onPayClick.
        if (!UserSession.isLoggedIn() && !needsLogin) {
            loginDialog?.showDialog()
        } else if (!dialog.isShowing) {
            dialog.show()
        }
    }
    
    fun dismissDialog() {
        // 检查activity是否已经被销毁或即将销毁
        if (activity.isFinishing) return

        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
    
    /**
     * Property form of hasProduct(). Both are true only after a non-null product has been
     * observed.
     */
    val hasProduct: Boolean get() = hasProduct()

    fun hasProduct(): Boolean {
        return selectedProduct != null
    }
    
    // MARK: - Plan Selection Methods

    private fun onFirstPlanClick(view: View) {
        // 通过点击binding.firstPlanOption来触发它的onClick监听器
        binding.firstPlanOption.performClick()
    }

    private fun onSecondPlanClick(view: View) {
        // 通过点击binding.secondPlanOption来触发它的onClick监听器
        binding.secondPlanOption.performClick()
    }

    /**
     * Returning when already selected stops a repeated tap from rewriting payType. The two
     * handlers always leave exactly one option selected.
     */
    private fun selectFirstPlan(view: View) {
        if (binding.firstPlanOption.isSelected) return
        payType = PayType.WECHAT.value
        binding.firstPlanOption.isSelected = true
        binding.secondPlanOption.isSelected = false
    }

    private fun selectSecondPlan(view: View) {
        if (binding.secondPlanOption.isSelected) return
        payType = PayType.ALIPAY.value
        binding.firstPlanOption.isSelected = false
        binding.secondPlanOption.isSelected = true
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    // 定义内部类实现Observer接口和FunctionAdapter接口
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*>
            = function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    /**
     * All four observers use the passed activity as lifecycle owner. The loading stream is treated
     * as the payment outcome, and payResult as the final subscription outcome.
     */
    fun observeViewModel(viewModel: ProductViewModel, activity: AppCompatActivity) {
        // 观察商品信息
        viewModel.product.observe(activity, FunctionObserver(this::handleProductLoaded))

        // 观察订单结果
        viewModel.orderResult.observe(activity, FunctionObserver { orderParams ->
            handleOrderParams(viewModel, activity, orderParams)
        })

        // 观察支付结果
        viewModel.loading.observe(activity, FunctionObserver { success ->
            handlePaymentResult(viewModel, success)
        })

        // 观察另一个支付结果
        viewModel.payResult.observe(activity, FunctionObserver(this::handleSubscribeResult))
    }

    // 处理商品加载后的UI更新
    private fun handleProductLoaded(product: Product?) {
        // Price binding and stopping the loader happen for null too. The dialog is shown only for
        // a real product, and a null emission clears selectedProduct, so a later submitOrder
        // returns early.
        bindProductPrice(product)
        loadingListener?.invoke(false)
        if (product != null) {
            showDialog()
        }
        selectedProduct = product
    }



    // 处理订单参数
    private fun handleOrderParams(
        viewModel: ProductViewModel,
        activity: AppCompatActivity,
        orderParams: OrderParams?
    ) {
        loadingListener?.invoke(false)
        // A null order stops the loader, shows a toast, and leaves pendingOrder unchanged.
        if (orderParams == null) {
            ToastHelper.show(ResourceHelper.getString(R.string.order_failed))
            return
        }
        pendingOrder = orderParams
        // Payment starts only while a product is selected, and the loader is turned back on for
        // it.
        if (selectedProduct != null) {
            loadingListener?.invoke(true)
            viewModel.pay(activity, orderParams, payType)
        }
    }

    // 处理支付结果
    private fun handlePaymentResult(viewModel: ProductViewModel, success: Boolean) {
        if (success) {
            loadingListener?.invoke(true)
            // Without a pending order, the query is made with an empty id.
            val orderId = pendingOrder?.orderId ?: ""
            viewModel.queryPayResult(orderId)
        } else {
            loadingListener?.invoke(false)
            // Only a failure with the Google pay type shows a toast; for the other types only the
            // loader stops.
            if (payType == PayType.GOOGLE.value) {
                ToastHelper.show(R.string.pay_failed)
            }
        }
    }

    // 处理订阅结果
    private fun handleSubscribeResult(success: Boolean) {
        // Success only tells the owner and leaves the loader running; failure also stops the
        // loader.
        if (success) {
            resultListener?.invoke(true)
        } else {
            resultListener?.invoke(false)
            loadingListener?.invoke(false)
        }
    }

    // 处理广告配置获取
    private fun handleLoginSuccess(loginDialog: LoginDialog, success: Boolean) {
        (loginDialog.activity as BaseActivity<*, *>).hideLoading()
        // Reached only after a successful login and ad-config fetch. By this point the loading
        // view that LoginDialog showed for state 1 has already been hidden.
        dismissListener?.invoke()
        
        // With needsLogin set and the account not enabled, the purchase dialog is reopened. With
        // the account enabled, a PurchaseEvent is posted on LiveEventBus and this dialog closes.
        // In any other case nothing more happens.
        if (needsLogin && !UserSession.isAccountEnabled()) {
            if (!(loginDialog.activity as BaseActivity<*, *>).isFinishing && !dialog.isShowing) {
                dialog.show()
            }
        } else if (UserSession.isAccountEnabled()) {
            // 发送事件
            LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent())
            dismissDialog()
        }
    }
    
    // 处理商品价格绑定
    fun bindProductPrice(product: Product?) {
        if (product != null) {
            // Outside the Google channel, the plan row and agreement row are revealed once a price
            // exists.
            if (!AppUtils.isGoogleChannel()) {
                binding.firstPlanLayout.visibility = View.VISIBLE
                binding.agreementLayout.visibility = View.VISIBLE
            }
            // Non-Google prices get a ¥ prefix. The first character is sized TextSizes.dp(12) and
            // the rest TextSizes.dp(16), so originalPrice 30 becomes ¥30 with ¥ small and 30
            // larger. The span over 0..1 requires at least one character.
            val showPrice = if (AppUtils.isGoogleChannel()) product.originalPrice else "¥${product.originalPrice}"
            val priceSpannableStr = SpannableString(showPrice)
            priceSpannableStr.setSpan(
                AbsoluteSizeSpan(TextSizes.dp(12)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceSpannableStr.setSpan(
                AbsoluteSizeSpan(TextSizes.dp(16)),
                1,
                showPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.priceText.text = priceSpannableStr
        }
    }

    private fun onPayClick(view: View) {
        // With needsLogin set, a tap while logged out opens the login dialog instead of buying.
        // Otherwise the owner's onBuy callback decides what follows.
        if (needsLogin && !UserSession.isLoggedIn()) {
            loginDialog?.showDialog()
        } else {
            onBuy?.invoke()
        }
    }

    fun submitOrder(viewModel: ProductViewModel) {
        // The checkbox is only enforced while the agreement row is VISIBLE.
        if (binding.agreementLayout.visibility == View.VISIBLE && !binding.agreementCheckBox.isChecked) {
            ToastHelper.show(R.string.agree_protocol_tip)
            return
        }
        // -1 marks "no product", so a missing product, or one whose id is -1, ends here without
        // any feedback.
        val productId = selectedProduct?.productId?: "-1"

        if  (productId == "-1") return


        // 应用版本：根据用户选择的支付方式设置 payType
        payType = if (binding.firstPlanOption.isSelected) {
            PayType.WECHAT.value
        } else if (binding.secondPlanOption.isSelected) {
            PayType.ALIPAY.value
        } else {
            // 如果都没有选中，使用Google支付
            PayType.GOOGLE.value
        }

        // Google渠道使用Google支付
        if (AppUtils.isGoogleChannel()) {
            payType = PayType.GOOGLE.value
        }

        // The loader stays on until handleOrderParams reports the created order.
        loadingListener?.invoke(true)

        viewModel.createOrder(payType, productId)
    }
    
}
