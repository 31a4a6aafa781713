package ir.telsano.tamashakhoneh.exception

/**
 * Thrown by the input validators; its message is shown to the user.
 */
class ApiException(message: String) : RuntimeException(message)
