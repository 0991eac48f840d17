/*
 * ViewModel holding LiveData for reward products, loading, errors and payment and query results,
 * plus a billing manager whose listener reports payment outcomes into payResult and which is
 * released when the ViewModel is cleared.
 */
package com.bradafen.meter.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.bradafen.meter.utils.IBaseProductViewModel;

import billing.BillingManager;

public final class RewardProductViewModel extends IBaseProductViewModel {

    public final MutableLiveData rewardProducts = new MutableLiveData();

    public final MutableLiveData loading = new MutableLiveData();

    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData payResult = new MutableLiveData();
    public final MutableLiveData queryResult = new MutableLiveData();

    public final BillingManager billingManager = new BillingManager();

    public final BillingManager.BillingListener billingListener = new BillingManager.BillingListener() {
        @Override
        public void onPayResult(boolean paid) {
            // LiveData.setValue must run on the main thread, so this callback has to be delivered
            // there.
            getPayResult().setValue(paid);
        }
    };

    public final MutableLiveData getPayResult() {
        return payResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releasing here ties the billing manager's lifetime to the ViewModel's.
        this.billingManager.release();
    }
}
