/*
 * Uploads audit photos in one request. Each MediaStoreFile is resolved to a file by
 * mediaStoreUtils and wrapped as a multipart form part named "file". The collected parts go to the
 * car or office endpoint, chosen by audit type.
 */
package ru.wb.go.core.data.repo.network

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.utils.camera.MediaStoreFile

internal suspend fun AppRemoteRepositoryImpl.sendAuditPhotosInIO(
    files: List<MediaStoreFile>,
    auditType: AuditType,
    officeId: Int,
) {
    // An empty files list still sends a request, with no parts.
    val multiparts = mutableListOf<MultipartBody.Part>()

    files.forEach {
        val file = mediaStoreUtils.createFileBy(it)
        // The body streams the file's contents with the multipart/form-data media type and keeps
        // the file's own name as the part filename.
        val requestBody = file.asRequestBody(MultipartBody.FORM)
        val multipartBody = MultipartBody.Part.createFormData(
            name = PROPERTY_FILE,
            filename = file.name,
            body = requestBody
        )
        multiparts.add(multipartBody)
    }

    when (auditType) {
        AuditType.CAR -> remoteRepo.sendCarPhotos(files = multiparts)
        // officeId is used only for PVZ audits; CAR uploads ignore it.
        AuditType.PVZ -> remoteRepo.sendOfficePhotos(officeId = officeId, files = multiparts)
    }
}

const private val PROPERTY_FILE = "file"
