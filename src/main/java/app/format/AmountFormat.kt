package app.format

import java.text.DecimalFormat

/** A price with two decimals, "2.5" as "2.50" (the currency sign is added by the caller). */
fun Double.formatAmount(): String = DecimalFormat("0.00").format(this)
