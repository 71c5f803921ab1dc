package com.op.android.activities;

/** Thrown for a payment type that has no form screen. */
class UnsupportedPaymentMethod extends Exception {
}
