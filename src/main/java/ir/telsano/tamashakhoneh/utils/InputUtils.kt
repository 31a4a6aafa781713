package ir.telsano.tamashakhoneh.utils

import android.content.Context
import ir.telsano.tamashakhoneh.exception.ApiException

/**
 * Form checks of the sign-in and password screens. Each throws ApiException with the text to show.
 */
object InputUtils {

    /**
     * A mobile number (11 digits starting with 09) or a received code (4 to 6 digits).
     */
    fun validateInput(context: Context?, input: String) {
        when {
            input.isEmpty() -> throw ApiException("لطفا مقدار را وارد کنید")
            !input.all { it.isDigit() } -> throw ApiException("فقط عدد وارد کنید")
            input.startsWith("09") && input.length != 11 && input.length !in 4..6 -> throw ApiException("شماره موبایل معتبر نیست")
            !input.startsWith("09") && input.length !in 4..6 ->
                throw ApiException(if (input.length > 6) "شماره موبایل معتبر نیست" else "کد وارد شده معتبر نیست")
        }
    }

    fun checkPasswordsMatch(context: Context?, password: String, repeatPassword: String) {
        if (password != repeatPassword) throw ApiException("رمز عبور و تکرار آن یکسان نیستند")
    }

    fun validatePassword(context: Context?, password: String) {
        if (password.length < 6) throw ApiException("رمز عبور باید حداقل ۶ کاراکتر باشد")
    }
}
