package com.app.foodmandu.util.extensions

import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON = "application/json; charset=utf-8".toMediaType()

/** The object as a JSON request body (Gson field names; nulls left out). */
fun Any.toRequestBody(): RequestBody = Gson().toJson(this).toRequestBody(JSON)

/** The profile update as a JSON request body. */
fun profileRequestBody(updateProfile: UpdateProfile): RequestBody = updateProfile.toRequestBody()

/** The voucher to add as a JSON request body. */
fun voucherRequestBody(request: AddVoucherRequest): RequestBody = request.toRequestBody()
