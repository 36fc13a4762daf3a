/*
 * Models a profile-edit JSON reply: status, message and the updated user data.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class EditProfileResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: EditUserData
)
