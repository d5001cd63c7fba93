package com.app.foodmandu.util

import android.util.Patterns
import com.app.foodmandu.R

/**
 * Checks of form fields. Each check stores its result in [validation] (the shared state callers
 * may read or replace) and returns it; the message is a string resource id.
 */
object FormValidation {

    private const val MIN_PASSWORD_LENGTH = 6
    private val PHONE = Regex("^\\+?[0-9]{7,15}$")

    /** Result of one check: [isValid] and, when invalid, the string resource of the reason. */
    class Validation {
        var isValid: Boolean? = null
        var message: Int = 0
    }

    @JvmStatic
    var validation: Validation = Validation()

    /** A login user name: an e-mail address or a phone number. */
    @JvmStatic
    fun validate(username: String?): Validation {
        val value = username?.trim().orEmpty()
        return when {
            value.isEmpty() -> result(false, R.string.error_empty_username)
            value.contains("@") && !Patterns.EMAIL_ADDRESS.matcher(value).matches() ->
                result(false, R.string.error_invalid_email)
            !value.contains("@") && !PHONE.matches(value) -> result(false, R.string.error_invalid_username)
            else -> result(true, 0)
        }
    }

    @JvmStatic
    fun validateEmail(email: String?): Validation {
        val value = email?.trim().orEmpty()
        return when {
            value.isEmpty() -> result(false, R.string.error_empty_email)
            !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> result(false, R.string.error_invalid_email)
            else -> result(true, 0)
        }
    }

    @JvmStatic
    fun validatePassword(password: String?): Validation {
        val value = password.orEmpty()
        return when {
            value.isEmpty() -> result(false, R.string.error_empty_password)
            value.length < MIN_PASSWORD_LENGTH -> result(false, R.string.error_short_password)
            else -> result(true, 0)
        }
    }

    private fun result(isValid: Boolean, message: Int): Validation {
        val result = Validation()
        result.isValid = isValid
        result.message = message
        validation = result
        return result
    }
}
