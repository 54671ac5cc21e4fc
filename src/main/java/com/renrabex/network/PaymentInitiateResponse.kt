/*
 * Reply to initiatePayment: a widget URL to open, a transaction reference, and the amount with its
 * currency.
 */
package com.renrabex.network

data class PaymentInitiateResponse(
    val widget_url: String,
    val transaction_ref: String,
    val amount: Int,
    val currency: String,
)
