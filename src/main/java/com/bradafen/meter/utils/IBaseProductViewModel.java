package com.bradafen.meter.utils;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.bradafen.meter.data.OrderParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Common base for product view models: the product, order and payment calls, which do nothing
 * unless a subclass overrides them.
 */
public abstract class IBaseProductViewModel extends ViewModel {
    public void registerResultCallback(Function2<Object, Object, Unit> callback) {
    }

    public void registerCallback(Function1<Object, Unit> callback) {
    }

    public void loadProduct() {
    }

    public void createOrder(int payType, String productId) {
    }

    public void pay(Activity activity, OrderParams orderParams, int requestCode) {
    }

    public void queryPayResult(String orderId) {
    }
}
