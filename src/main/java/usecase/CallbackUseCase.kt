package usecase

/**
 * Base of the use cases that report their outcome through a callback instead of a returned Rx
 * type.
 */
abstract class CallbackUseCase
