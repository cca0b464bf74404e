package app.model.exception

import java.util.ArrayList
import kotlinx.serialization.SerializationException

/**
 * Keeps the list of missing fields alongside the message and cause.
 */
class MissingFieldsException (val missingFields: ArrayList<*>, message: String?, cause: MissingFieldsException?) :
    SerializationException(message, cause)
