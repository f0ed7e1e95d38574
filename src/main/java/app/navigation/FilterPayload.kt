package app.navigation

/** The filter an ItemSelectedEvent asks the markets lists to show. */
sealed class FilterPayload

/** Back to all currencies. */
object ResetFilterPayload : FilterPayload()

/** Top gainers. */
object ApplyFilterPayload : FilterPayload()
