package app.model.exception

import java.util.ArrayList

/**
 * Keeps the list of missing fields alongside the message and cause.
 */
class MissingFieldsException (val missingFields: ArrayList<*>, message: String?, cause: MissingFieldsException?) :
    DataException(message, cause)
