package com.welmeria.data.entities.request

import java.io.File

/**
 * Not serialised: ApiServiceProxy sends it as the form fields "to" and "title" and, when a file is
 * attached, the multipart part "content".
 */
class RawMessageParams(
    val receiver: Long,
    val message: String?,
    val content: File?
)
