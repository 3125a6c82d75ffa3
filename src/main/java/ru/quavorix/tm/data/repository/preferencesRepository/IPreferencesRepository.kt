/*
 * Contract for reading and writing persisted user settings and flags, with informationIsEmpty
 * reporting whether the profile data is still unset.
 */
package ru.quavorix.tm.data.repository.preferencesRepository

interface IPreferencesRepository {

    var dateOfBirth: Long

    var gender: Int

    fun getIsFirstLaunch(): Boolean

    fun setIsFirstLaunch(value: Boolean)

    fun informationIsEmpty(): Boolean

    fun getIsAppWorks(): Boolean

    fun setIsAppWorks(value: Boolean)

    fun getIsNotificationsAllowed(): Boolean

    fun setIsNotificationsAllowed(value: Boolean)

    var screenForShow: String

    var lang: String

    fun getIsAdsRemoved(): Boolean

    fun setIsAdsRemoved(value: Boolean)

}
