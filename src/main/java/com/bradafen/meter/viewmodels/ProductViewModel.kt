/*
 * Drives a purchase flow: loads a product, creates a server order, passes the returned OrderParams
 * to BillingManager for payment, then asks the server whether an order was paid. Each server call
 * runs through launchWithRetry on viewModelScope and posts its outcome to a LiveData on the main
 * thread, with onError posting null or false. The billing helper's busy state feeds loading, and
 * the helper is released in onCleared.
 */
package com.bradafen.meter.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradafen.meter.network.ApiServiceProvider
import billing.BillingManager
import com.bradafen.meter.data.OrderParams
import com.bradafen.meter.data.Product
import com.bradafen.meter.utils.IBaseProductViewModel
import app.common.launchWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProductViewModel : IBaseProductViewModel() {
    val product = MutableLiveData<Product?>()
    val orderLiveData = MutableLiveData<String?>()
    val orderResult = MutableLiveData<OrderParams?>()
    val loading = MutableLiveData<Boolean>()
    val payResult = MutableLiveData<Boolean>()
    var resultCallback: ((Any?, Any?) -> Unit)? = null

    private val payHelper = BillingManager()
    /**
     * Copies each loading change reported by the billing helper into loading, so observers follow
     * the payment's busy state.
     */
    private val payListener = object : BillingManager.BillingListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            loading.value = isLoading
        }
    }

    override fun registerResultCallback(callback: (Any?, Any?) -> Unit) {
        // Not needed here.
    }

    override fun createOrder(payType: Int, productId: String) {
        // productId is converted with toInt, which throws for non-numeric text; orderResult
        // receives the response data as is, which may be null.
        viewModelScope.launchWithRetry(
            block = {
                val result = ApiServiceProvider.service.createOrder(payType, productId.toInt())
                withContext(Dispatchers.Main) { orderResult.value = result.data }
            },
            onError = { orderResult.value = null; }
        )
    }

    override fun loadProduct() {
        viewModelScope.launchWithRetry(
            block = {
                val startTime = System.currentTimeMillis()
                withContext(Dispatchers.Main) {
                    // Keep the loading state visible for at least 300 ms.
                    val elapsed = System.currentTimeMillis() - startTime
                    // elapsed is measured right after startTime and before getProduct is called,
                    // so nearly the full 300 ms passes before the request is sent.
                    if (elapsed < 300L) {
                        delay(300L - elapsed)
                    }
                    val result = ApiServiceProvider.service.getProduct()
                    product.value = result.data
                }
            },
            onError = { product.value = null }
        )
    }

    override fun pay(activity: Activity, orderParams: OrderParams, requestCode: Int) {
        // The listener is registered on the BillingManager class rather than on payHelper, and
        // before pay so it is in place when payment begins.
        BillingManager.registerListener(payListener)
        payHelper.pay(activity, orderParams, requestCode)
    }

    override fun queryPayResult(orderId: String) {
        viewModelScope.launchWithRetry(
            block = {
                val result = ApiServiceProvider.service.queryPayResult(orderId)
                withContext(Dispatchers.Main) {
                    // A null data field counts as unpaid, so payResult turns true only on an
                    // explicit true from the server.
                    payResult.value = result.data ?: false
                }
            },
            onError = { payResult.value = false }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Ties the billing helper's lifetime to this ViewModel.
        payHelper.release()
    }

    override fun registerCallback(callback: (Any?) -> Unit) {
        // Not needed here.
    }

    fun setPayCallback(callback: (Int) -> Unit) = registerCallback { callback(it as Int) }
}
