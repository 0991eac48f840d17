/*
 * Wraps an integer mode code. The companion constants name the codes that the adapters switch on.
 */
package com.bradafen.meter.data

class MeterMode(
    val mode: Int
) {
    companion object {
        const val MEASURE_MODE = 1
        const val READ_MODE = 2
        const val OUTDOOR_MODE = 3
        const val PLANTS_MODE = 4
        const val ALL = 100
    }
}
