package comparison

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * The cast is unchecked. The two objects return each other as their reversal.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder as Comparator<Comparable<Any>>
}
