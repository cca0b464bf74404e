package model

/**
 * How an ad SDK's start ended, as its start listener reports it.
 */
enum class AdResult { SUCCESS, FAILURE }
