/*
 * Drives phone-number confirmation. initialize seeds an LceState from the payload, and the digit
 * methods build a code of up to four characters inside that state. sendVerificationCode submits
 * that code through one use case, and resendVerificationCode asks for a new code through the
 * other. Each request's observer sets isLoading when it starts. On success it keeps the data and
 * posts a one-off event (submit, resend or error message); on a thrown error it drops the data and
 * stores a UseCaseError. Every action reads the current state, so nothing happens before
 * initialize.
 */
package net.solrarel.onboarding.phoneregister.phonecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel
import timber.log.Timber
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationBody
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationCodeBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.VerifyPhoneNumber
import net.solrarel.data.useCase.api.VerifyPhoneNumberUseCase

internal class PhoneNumberConfirmViewModel(
   private val createUserPhoneNumberVerificationCode: VerifyPhoneNumberUseCase,
   private val createUserPhoneNumberVerification: VerifyPhoneNumber,
   private val resourceProvider: ScreenContext
) : BaseViewModel() {
   /**
    * Holds the form data together with the loading and error flags; every update assigns a new
    * LceState.
    */
   private val _state = MutableLiveData<LceState<PhoneNumberConfirmState>>()
   val state: LiveData<LceState<PhoneNumberConfirmState>>
       get() = _state
   /**
    * One-off outcomes (submit, resend, error text), kept apart from the rendered state.
    */
   private val _event = SingleLiveEvent<PhoneNumberConfirmEvent>()
   val event: LiveData<PhoneNumberConfirmEvent>
       get() = _event

   private var payload: PhoneNumberConfirmPayload? = null

   /**
    * Starts with an empty code and a disabled action. The message joins the country code and
    * number with a space, e.g. "+1" and "5550100" give "+1 5550100", which is inserted into the
    * string resource.
    */
   fun initialize(payload: PhoneNumberConfirmPayload) {
       this.payload = payload

       Timber.e("[app] withdrawalPhone initialize $payload")

       _state.value = LceState(
          isLoading = false,
          data = PhoneNumberConfirmState(
             phoneCountryCode = payload.phoneCountryCode,
             phoneNumber = payload.phoneNumber,
             phoneVerificationCode = "",
             phoneNumberConcatenated = resourceProvider.getFormattedString(
                R.string.withdraw_phone_confirm_bottom_message,
                "${payload.phoneCountryCode} ${payload.phoneNumber}"
             ),
             actionEnabled = false
          )
       )
   }

   /**
    * Sends the code held in state, not a parameter. The method does not check actionEnabled or the
    * code length itself, and with no state it does nothing.
    */
   fun sendVerificationCode() {
       _state.value?.data?.let {
          createUserPhoneNumberVerificationCode.subscribeSingle(
             observer = SendCodeObserver(),
             params = VerifyPhoneNumberUseCase.Params(
                body = UserPhoneNumberVerificationCodeBody(
                   confirmationCode = it.phoneVerificationCode
                )
             ),
             transformers = SchedulerTransformers.defaultSchedulers()
          )
       }
   }

   fun appendDigit(value: String) {
       _state.value?.data?.let {
          // Appends value whole while the code is shorter than four characters, and actionEnabled
          // is true exactly when the result has length 4. E.g. "123" plus "4" gives "1234" and
          // enables the action; a further call is then ignored.
          if (it.phoneVerificationCode.length < 4) {
              val newCode = it.phoneVerificationCode + value
              _state.value = LceState(
                 isLoading = false,
                 data = _state.value?.data?.copy(
                    phoneVerificationCode = newCode,
                    actionEnabled = newCode.length == 4
                 )
              )
          }
       }
   }

   /**
    * Empties the code and disables the action, keeping the phone fields and message.
    */
   fun clearCode() {
       if (_state.value?.data != null) {
          _state.value = LceState(
             isLoading = false,
             data = _state.value?.data?.copy(
                phoneVerificationCode = "",
                actionEnabled = false
             )
          )
       }
   }

   fun deleteDigit() {
       _state.value?.data?.let {
          // An empty code stays empty. actionEnabled is true only if exactly four characters
          // remain, so deleting from "1234" leaves "123" with the action disabled.
          val newCode = it.phoneVerificationCode.dropLast(1)
          _state.value = LceState(
             isLoading = false,
             data = _state.value?.data?.copy(
                phoneVerificationCode = newCode,
                actionEnabled = newCode.length == 4
             )
          )
       }
   }

   /**
    * Requests a new code for the number and country code held in state; the typed code is left as
    * it is.
    */
   fun resendVerificationCode() {
       _state.value?.data?.let {
          createUserPhoneNumberVerification.subscribeSingle(
             observer = ResendCodeObserver(),
             params = VerifyPhoneNumber.Params(
                body = UserPhoneNumberVerificationBody(
                   number = it.phoneNumber,
                   countryCallingCode = it.phoneCountryCode
                )
             ),
             transformers = SchedulerTransformers.defaultSchedulers()
          )
       }
   }

   inner class SendCodeObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<VerifyPhoneNumberUseCase.Result>() {
       // Called when the subscription starts.
       override fun onStart() {
           super.onStart()
           Timber.e("[app] withdrawalPhoneCode onStart")

           // Keeps the current data while loading, so the form stays visible.
           _state.value = LceState(
              isLoading = true,
              data = _state.value?.data
           )

       }

       override fun onSuccess(response: VerifyPhoneNumberUseCase.Result) {
           Timber.e("[app] withdrawalPhoneCode onSuccess response:$response")

           // A successful response keeps the data unchanged. An unsuccessful one posts the parsed
           // error body, or a fallback string when parsing yields null, then clears the code and
           // disables the action so it must be typed again.
           var newState = if (response.response.isSuccessful()) {
              if (_state.value?.data != null) {
                 // postValue delivers the event later on the main thread, while the state
                 // assignment below takes effect immediately.
                 _event.postValue(PhoneNumberConfirmSubmit.INSTANCE)
              }
              _state.value?.data?.copy()
           } else {
              val error = ApiError.parse(response.response.errorBody()?.string())

              _event.postValue(PhoneNumberErrorEvent(error ?: resourceProvider.getString(R.string.phone_verification_validation_error)))
              _state.value?.data?.copy(phoneVerificationCode = "", actionEnabled = false)
           }


           _state.value = LceState(
              isLoading = false,
              data = newState,
              error = null
           )
       }

       /**
        * A thrown error, unlike an unsuccessful response, drops the form data. Until initialize
        * runs again, every data-guarded method does nothing.
        */
       override fun onError(e: Throwable) {
           Timber.e("[app] withdrawalPhoneCode onError:$e")

           _state.value = LceState(
              isLoading = false,
              data = null,
              error = UseCaseError(
                 description = "",
                 error = e,
                 obj = Unit
              )
              )
       }
   }

   inner class ResendCodeObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<VerifyPhoneNumber.Result>() {
       // Called when the subscription starts.
       override fun onStart() {
           super.onStart()
           Timber.e("[app] withdrawalPhoneCode resend onStart")
           _state.value = LceState(
              isLoading = true,
              data = _state.value?.data
           )

       }

       override fun onSuccess(response: VerifyPhoneNumber.Result) {
           Timber.e("[app] withdrawalPhoneCode resend onSuccess response:$response")

           // Success posts the resend event only while data exists; failure posts the parsed or
           // fallback message. In both cases the typed code is kept.
           if (response.response.isSuccessful()) {
              if (_state.value?.data != null) {
                 _event.postValue(PhoneNumberConfirmResend.INSTANCE)
              }
           } else {
              val error = ApiError.parse(response.response.errorBody()?.string())
              _event.postValue(PhoneNumberErrorEvent(error ?: resourceProvider.getString(R.string.phone_verification_validation_error)))
           }

              // Clears loading and any earlier error while keeping the data.
              _state.value = LceState(
                 isLoading = false,
                 data = _state.value?.data?.copy(),
                 error = null
              )
       }

       override fun onError(e: Throwable) {
           Timber.e("[app] withdrawalPhoneCode resend onError:$e")

           // Same as the send path: data becomes null and the UseCaseError wraps the throwable
           // with an empty description.
           _state.value = LceState(
              isLoading = false,
              data = null,
              error = UseCaseError(
                 description = "",
                 error = e,
                 obj = Unit
              )
           )
       }
   }

   fun onAttach() {
   }

   /**
    * Runs when the owner is finished with this ViewModel; both use cases are disposed here.
    */
   override fun onCleared() {
       super.onCleared()
       createUserPhoneNumberVerificationCode.dispose()
       createUserPhoneNumberVerification.dispose()
   }
}
