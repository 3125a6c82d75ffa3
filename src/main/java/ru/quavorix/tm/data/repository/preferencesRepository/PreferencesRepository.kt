/*
 * Stores each setting under its own key in a private SharedPreferences file named after the
 * app_name string. Every getter reads the stored value with a fixed default. Every setter writes
 * through apply(), which updates the in-memory values at once and writes to disk asynchronously.
 * Birth date and gender also mark whether the profile is complete: informationIsEmpty relies on
 * their defaults of 0 and Gender.NOT.
 */
package ru.quavorix.tm.data.repository.preferencesRepository

import android.content.Context
import android.content.SharedPreferences
import ru.quavorix.tm.R
import ru.quavorix.tm.model.gender.Gender

class PreferencesRepository(val context: Context) : IPreferencesRepository {

    /**
     * The file name comes from a localized string resource, so a different resolved string would
     * open a different file.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )


    private val DATE_OF_BIRTH = "DATE_OF_BIRTH"
    override var dateOfBirth: Long
        get() = sharedPreferences.getLong(DATE_OF_BIRTH, 0)
        set(date) {
            sharedPreferences.edit().putLong(DATE_OF_BIRTH, date).apply()
        }


    private val GENDER = "GENDER"
    /**
     * Gender.NOT means unset, so valid gender values must not be Gender.NOT.
     */
    override var gender: Int
        get() = sharedPreferences.getInt(GENDER, Gender.NOT)
        set(type) {
            sharedPreferences.edit().putInt(GENDER, type).apply()
        }


    private val FIRST_LAUNCH = "FIRST_LAUNCH"
    override fun getIsFirstLaunch(): Boolean {
        // Defaults to true, so a fresh install reports a first launch until
        // setIsFirstLaunch(false) is called.
        return sharedPreferences.getBoolean(FIRST_LAUNCH, true)
    }

    override fun setIsFirstLaunch(value: Boolean) {
        sharedPreferences.edit().putBoolean(FIRST_LAUNCH, value).apply()
    }

    override fun informationIsEmpty(): Boolean {
        // True if either field still holds its default. For example, a stored birth date with
        // gender still at Gender.NOT gives true.
        return dateOfBirth == 0L || gender == Gender.NOT
    }


    private val APP_WORKS = "APP_WORKS"
    override fun getIsAppWorks(): Boolean {
        return sharedPreferences.getBoolean(APP_WORKS, false)
    }

    override fun setIsAppWorks(value: Boolean) {
        sharedPreferences.edit().putBoolean(APP_WORKS, value).apply()
    }


    private val NOTIFICATIONS = "NOTIFICATIONS"
    override fun getIsNotificationsAllowed(): Boolean {
        // Notifications count as allowed until they are turned off.
        return sharedPreferences.getBoolean(NOTIFICATIONS, true)
    }

    override fun setIsNotificationsAllowed(value: Boolean) {
        sharedPreferences.edit().putBoolean(NOTIFICATIONS, value).apply()
    }


    private val SCREEN_FOR_SHOW = "SCREEN_FOR_SHOW"
    /**
     * The non-null "" default means an unset key returns an empty string, which makes the !! hold.
     */
    override var screenForShow: String
        get() = sharedPreferences.getString(SCREEN_FOR_SHOW, "")!!
        set(value) {
            sharedPreferences.edit().putString(SCREEN_FOR_SHOW, value).apply()
        }


    private val LANG = "LANG"
    override var lang: String
        get() = sharedPreferences.getString(LANG, "")!!
        set(value) {
            sharedPreferences.edit().putString(LANG, value).apply()
        }


    private val ADS_REMOVED = "ADS_REMOVED"
    override fun getIsAdsRemoved(): Boolean {
        return sharedPreferences.getBoolean(ADS_REMOVED, false)
    }

    override fun setIsAdsRemoved(value: Boolean) {
        sharedPreferences.edit().putBoolean(ADS_REMOVED, value).apply()
    }
}
