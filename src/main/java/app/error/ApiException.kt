package app.error

import net.solrarel.data.model.remote.response.ApiError

/**
 * A failure the backend reported with an error body, as opposed to a network or parsing failure.
 */
class ApiException(val error: ApiError?) : RuntimeException(error?.message)
