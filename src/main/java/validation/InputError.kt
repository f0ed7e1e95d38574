package validation

/**
 * An input field's error, e.g. InputError("") marks the field without a message.
 */
typealias InputError = app.validation.ValidationError
