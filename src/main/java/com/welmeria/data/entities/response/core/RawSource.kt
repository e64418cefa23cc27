/*
 * Declares RawSource, an empty class with no properties or behaviour.
 */
package com.welmeria.data.entities.response.core

class RawSource
