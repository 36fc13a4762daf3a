/*
 * Wraps a status string and the list of BkModel records that come with it.
 */
package com.prisatec.guruadmpaibanjar.data

data class BkResponse(
    val status: String,
    val data: List<BkModel>
)
