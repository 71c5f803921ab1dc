package installments

/** State of the delay field: several delays to choose from, or the single delay 0. */
internal enum class DelayState { NORMAL, DELAY_0 }

/** State of the installments field: options to choose from, or only the no-installments entry. */
internal enum class InstallmentState { NORMAL, NO_INSTALLMENT }
