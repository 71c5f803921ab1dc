/*
 * Mutable tariff record; @Keep stops code shrinking from removing or renaming it.
 */
package com.minevel.calypsomodule.data

import androidx.annotation.Keep

@Keep
class MinimizedSdkTariff(
    var tariffId: String = "",
    var contractTariffProvider: String = "",
    var type: Int = 0
)
