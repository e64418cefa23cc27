/*
 * A runtime exception whose message names the missing params and prints the received object.
 */
package com.welmeria.data.common

class EssentialParamMissingException(missingParam: String, rawObject: Any) :
    RuntimeException("The params: $missingParam are missing in received object: $rawObject")
