package ir.telsano.tamashakhoneh.exception

/**
 * A rejected form value; its message is shown to the user.
 */
class ValidationException(message: String) : RuntimeException(message)
