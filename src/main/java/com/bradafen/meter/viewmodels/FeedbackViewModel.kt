/*
 * Runs feedback submission and list queries through launchWithRetry, writing each response's data
 * into LiveData; each call's second block writes a fallback value.
 */
package com.bradafen.meter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bradafen.meter.network.ApiServiceProvider
import app.common.launchWithRetry
import com.bradafen.meter.data.Feedback

class FeedbackViewModel: ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val feedbackList = MutableLiveData<ArrayList<Feedback>>()

    fun submitFeedback(content: String) {
        viewModelScope.launchWithRetry({
            withContext(Dispatchers.Main) {
                // Set inside withContext(Main) because LiveData.value may only be assigned on the
                // main thread.
                loading.value = ApiServiceProvider.service.feedback(content).data
            }
        }, {
            loading.value = false
        })
    }

    fun query() {
        viewModelScope.launchWithRetry({
            withContext(Dispatchers.Main) {
                feedbackList.value = ApiServiceProvider.service.feedbackList().data
            }
        }, {
            // The fallback is an empty list, not null, so observers always get a list.
            feedbackList.value = ArrayList()
        })
    }
}
