package com.welmeria.sms.core.ui

import android.net.Uri
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.UploadStatus
import java.io.File

/**
 * A picked local file that also keeps the content Uri it was picked under, so picking the same
 * file again can be recognised. Uri is not Serializable, so it is left out of serialisation.
 */
class LocalUriContent(
    id: Long,
    file: File,
    name: String,
    @Transient val uri: Uri,
    fileType: String,
    url: String? = null,
    status: UploadStatus
) : LocalContent(id, name, file, fileType, status, url)
