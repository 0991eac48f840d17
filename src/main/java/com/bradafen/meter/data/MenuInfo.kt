/*
 * One menu entry: a label, a drawable resource id and a type code.
 */
package com.bradafen.meter.data

data class MenuInfo(
    var text: String,
    val drawableId: Int,
    var type:Int,
)
