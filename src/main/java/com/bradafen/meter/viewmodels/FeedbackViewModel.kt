package com.bradafen.meter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import s3.ApiServiceProvider
import app.common.launchWithRetry

class FeedbackViewModel: ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val feedbackList = MutableLiveData<List<Feedback>?>()

    fun submitFeedback(content: String) {
        launchWithRetry(viewModelScope, {
            withContext(Dispatchers.Main) {
                // The value assigned to loading is the response's data, so the spinner state
                // follows whatever the server returns rather than being reset to false on success.
                loading.value = ApiServiceProvider.getService().feedback(content).data
            }
        }, {
            loading.value = false
        })
    }

    fun query() {
        launchWithRetry(viewModelScope, {
            withContext(Dispatchers.Main) {
                feedbackList.value = ApiServiceProvider.getService().feedbackList().data
            }
        }, {
            // On failure the list is set to an empty list, not null, so observers can tell a
            // failed load from no load yet.
            feedbackList.value = ArrayList()
        })
    }
}
