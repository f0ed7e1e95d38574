/*
 * Holds one learning article for display, built from a LearnPost by fromLearnPost.
 */
package app.learn

import net.solrarel.data.model.remote.learn.response.LearnPost

data class LearnArticleItem(
    val name: String,
    val description: String,
    val imageUrl: String,
    val actionUrl: String,
) {

    companion object {

        /**
         * Copies the fields one to one, renaming title to name, image to imageUrl and url to
         * actionUrl.
         */
        fun fromLearnPost(item: LearnPost): LearnArticleItem {
            return LearnArticleItem(
                name = item.title,
                description = item.description,
                imageUrl = item.image,
                actionUrl = item.url,
            )
        }
    }
}
