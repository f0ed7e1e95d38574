package comparison

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * The two objects return each other as their reversal.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
