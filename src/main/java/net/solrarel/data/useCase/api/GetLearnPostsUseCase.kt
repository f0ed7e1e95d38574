/*
 * Requests one page of a category's learn posts from the repository and keeps only the response's
 * data list; createSingle delegates to fetchLearnPosts, which can also be called directly.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.learn.response.LearnPost

/**
 * Loads one page of learn-center posts of a category.
 */
class GetLearnPostsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<GetLearnPostsUseCase.LearnPostsParams, GetLearnPostsUseCase.LearnPostsResult>() {

    /**
     * Without explicit values, the request asks for page 1 with 10 posts.
     */
    data class LearnPostsParams(
        val category: String,
        val page: Int = 1,
        val perPage: Int = 10,
    )

    data class LearnPostsResult(val learnPosts: List<LearnPost>)

    override fun createSingle(params: LearnPostsParams): Single<LearnPostsResult> = fetchLearnPosts(params)

    fun fetchLearnPosts(params: LearnPostsParams): Single<LearnPostsResult> =
        appRepository.getLearnPosts(params.category, params.page, params.perPage)
            .map { LearnPostsResult(it.data) }
}
