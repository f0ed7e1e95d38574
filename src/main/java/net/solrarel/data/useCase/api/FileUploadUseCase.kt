/*
 * Submits a support request with category, subcategory, description and optional attachments
 * through the repository and reduces the HTTP response to a success flag.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.FileResultBody
import retrofit2.Response
import app.error.SingleUseCase

class FileUploadUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    /**
     * Any argument that is not a FileUploadParams throws ClassCastException.
     */
    override fun createSingle(params: Any): Single<FileUploadResult> {
        return createSupport(params as FileUploadParams)
    }

    fun createSupport(params: FileUploadParams): Single<FileUploadResult> {
        return appRepository.createSupport(
            params.category,
            params.subcategory,
            params.description,
            params.attachments,
        ).flatMap(UploadResponseMapper)
    }

    private object UploadResponseMapper : Function<Response<*>, Single<FileUploadResult>> {
        override fun apply(response: Response<*>): Single<FileUploadResult> {
            // A non-2xx response yields isSuccessful false instead of an error; only failures of
            // the createSupport Single itself reach the subscriber as errors.
            return Single.fromCallable {
                return@fromCallable FileUploadResult(
                    isSuccessful = response.isSuccessful,
                )
            }
        }
    }

    /**
     * attachments may be null, and it is passed to createSupport unchanged.
     */
    data class FileUploadParams(
        val category: Int,
        val subcategory: Int,
        val description: String,
        val attachments: List<FileResultBody>?,
    )

    data class FileUploadResult(
        val isSuccessful: Boolean,
    )
}
