package r8

/** A price with two decimals, in the default locale (12.5 gives "12.50" or "12,50"). */
fun Double.formatPrice(): String = String.format("%.2f", this)
