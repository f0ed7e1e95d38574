/*
 * Groups a titled list of row models into one section and supplies placeholder sections.
 */
package net.solrarel.common.preview.models

internal data class PreviewSectionItem(
    val title: String,
    val rows: List<PreviewModel>,
    val isVisible: Boolean = true,
) : PreviewModels {
    /**
     * models is a getter, so each read rebuilds dummySections and flattens it, which here yields
     * three empty name-value rows: two from the first section and one from the second.
     */
    companion object {
        /**
         * The rows of the placeholder sections, in order.
         */
        val models: List<PreviewModel>
            get() = dummySections().flatMap { it.rows }

        /**
         * Both placeholder sections use the same title and empty names and values.
         */
        fun dummySections() = listOf(
            PreviewSectionItem(
                title = "dummy title",
                rows = listOf(
                    PreviewRowNameValueItem(name = "", value = ""),
                    PreviewRowNameValueItem(name = "", value = ""),
                ),
            ),
            PreviewSectionItem(
                title = "dummy title",
                rows = listOf(PreviewRowNameValueItem(name = "", value = "")),
            ),
        )
    }
}
