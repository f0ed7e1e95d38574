package app.validation

/** Which pin check an error belongs to; value keys the error in InputFieldPin. */
enum class ValidationType(val value: Int) {
    LENGTH(0),
    MATCH(1),
    OLD(2),
    ERROR(3),
}
