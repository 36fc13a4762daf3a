/*
 * Holds a status plus a message, Google email and semester, any of which may be null.
 */
package com.prisatec.guruadmpaibanjar.data

data class CekStatusResponse(
    val status: String,
    val message: String?,
    val email_google: String?,
    val semester_user: String?
)
