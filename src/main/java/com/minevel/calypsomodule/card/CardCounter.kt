/*
 * Pairs a counter's index with its remaining value, both 0 by default.
 */
package com.minevel.calypsomodule.card

import androidx.annotation.Keep

@Keep
data class CardCounter(
    var counterIndex: Int = 0,
    var remainingCounter: Int = 0
)
