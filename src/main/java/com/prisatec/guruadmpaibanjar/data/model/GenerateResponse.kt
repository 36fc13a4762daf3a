/*
 * Holds a status, a message and a file_url that may be null.
 */
package com.prisatec.guruadmpaibanjar.data.model

data class GenerateResponse(
    val status: String,
    val message: String,
    val file_url: String?
)
