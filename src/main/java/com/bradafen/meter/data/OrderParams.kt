/*
 * Groups an order id and payment parameters, such as the prepay id, nonce, timestamp and
 * signature, as strings. info defaults to empty.
 */
package com.bradafen.meter.data

import androidx.annotation.Keep

@Keep
data class OrderParams(
    var orderId: String,
    var orderParams: String,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
    val info: Any = ""
)
