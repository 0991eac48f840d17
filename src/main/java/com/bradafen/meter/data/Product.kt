/*
 * A product entry: its id, original price text and whether it is selected.
 */
package com.bradafen.meter.data

import androidx.annotation.Keep

@Keep
class Product {
    var productId: String = ""
    var originalPrice: String = ""
    var isSelected: Boolean = false
}
