package com.valdavio.sealslingscanner.helpers

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText

/**
 * Live validation: after each change of the text, the field shows [message] as its error while
 * [validator] refuses the text, and no error once it accepts it.
 */
fun EditText.validate(message: String, validator: (String) -> Boolean) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            error = if (validator(s.toString())) null else message
        }
    })
}

fun String.hasText(): Boolean = isNotBlank()

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isPhoneNumber(): Boolean = Patterns.PHONE.matcher(this).matches()

/** A password has at least six characters. */
fun String.isMinimum(): Boolean = length >= 6

fun String.passwordMatch(password: EditText): Boolean = this == password.text.toString()
