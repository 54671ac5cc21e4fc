package com.renrabex.network

// --- Paiement ---
data class PaymentInitiateRequest(val plan: String)
