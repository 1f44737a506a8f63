package com.raldario.base.exception

/**
 * Error kinds an ApiException is built from; code is what ApiException.errCode carries.
 */
enum class Error(val code: Int, val message: String) {
    UNKNOWN(1000, "Unknown error"),
    PARSE_ERROR(1001, "Data parse error"),
    NETWORK_ERROR(1002, "Network error"),
    SSL_ERROR(1003, "Certificate error"),
    TIMEOUT_ERROR(1004, "Connection timed out"),
    CANCEL_ERROR(1005, "Request cancelled"),

    // Server business codes
    TOKEN_ERROR(10013, "Session expired, please log in again"),
    INSUFFICIENT_BALANCE(10014, "Insufficient balance"),
}
