/*
 * Fetches the current user's info and turns it into a PersonalInformationModel; createSingle
 * delegates to loadPersonalInformation, which maps the fetched UserInfo through
 * toPersonalInformation, while fetch errors pass through unchanged.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.model.PersonalInformationModel
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class GetPersonalInformationUseCase(
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Unit, PersonalInformationModel>() {

    override fun createSingle(params: Unit): Single<PersonalInformationModel> {
        return loadPersonalInformation(params)
    }

    fun loadPersonalInformation(params: Unit): Single<PersonalInformationModel> {
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()).map {
            toPersonalInformation(it)
        }
    }

    private fun toPersonalInformation(userInfo: UserInfo): PersonalInformationModel {
        // Arguments are positional, so their order must match the model's constructor; the last
        // one inverts isManagedUser, making it true for users who are not managed.
        return PersonalInformationModel(
            userInfo.username,
            userInfo.firstName,
            userInfo.lastName,
            userInfo.dateOfBirth,
            userInfo.phoneNumberWithCallingCode,
            userInfo.email,
            userInfo.fullAddress,
            !userInfo.isManagedUser
        )
    }
}
