package com.belvinex.shared.result;

/**
 * Base of the sealed-style result types: Success, Error and Loading.
 */
public abstract class Result {
}
