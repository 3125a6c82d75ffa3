/*
 * Builds date-picker data and date helpers. The constructor fills lists of MyDateField for years,
 * months and days, and the companion object formats calendars and derives rune values from a given
 * date plus today's date. The lists and counts sit above init because Kotlin runs initializers in
 * order and init reads them.
 */
package ru.quavorix.tm.utils.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.quavorix.tm.model.gender.Gender

class DateUtils {
    val YEARS_COUNT = 100
    val MONTH_COUNT = 12
    enum class DateField {
        YEAR, MONTH, DAY
    }
    companion object {
        // в миллисекундах
        const val ONE_DAY: Long = 1000 * 60 * 60 * 24
        const val PATTERN_MONTH = "MMMM"
        const val PATTERN_DAY_MONTH_YEAR = "dd MMMM yyyy"

        /**
         * A new formatter per call uses the device's default locale, so month names follow the
         * user's language.
         */
        fun formatCalendar(calendar: Calendar, pattern: String): String {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault());
            return sdf.format(calendar.time)
        }

        /**
         * The % 24 applies to the whole product, as * and % bind equally from left to right, so
         * the index is 0 to 23. The result also depends on today's date, so it changes daily.
         */
        fun  getRuneOfDay(calendar: Calendar, gender: Int): Int {
            val now = Calendar.getInstance()
            return  (calendar.get(Calendar.DAY_OF_MONTH) + (calendar.get(Calendar.MONTH) + 1) +   calendar.get(Calendar.YEAR) +
                    now.get(Calendar.DAY_OF_MONTH) + (now.get(Calendar.MONTH) + 1) + now.get(Calendar.YEAR)) *
                    when(gender) {
                Gender.MAN, Gender.NON_BINARY -> 111113
                else -> 111115
            } % 24
        }

        /**
         * @return are direct the runes on concrete date
         */
        fun isDirectRune(calendar: Calendar, index: Int) : Boolean {
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            val dayOfMonthToday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val dayInWeek: Int = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> 1
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                Calendar.SATURDAY -> 6
                else -> 7
            }
            return (dayOfMonth + dayOfMonthToday + index + dayInWeek) % 2 == 0
        }
    }

    val years: ArrayList<MyDateField> = ArrayList()
    val months: ArrayList<MyDateField> = ArrayList()
    val days: ArrayList<MyDateField> = ArrayList()

    init {
        val currentYear =  Calendar.getInstance().get(Calendar.YEAR)
        val startYears = currentYear - YEARS_COUNT
        // The range is inclusive, giving YEARS_COUNT + 1 entries, from 100 years back up to the
        // current year.
        for (i in 0..YEARS_COUNT) {
            years.add(MyDateField(startYears + i, DateField.YEAR))
        }
        val calendarTmp = Calendar.getInstance()
        // Day 1 stops month changes from rolling over; on the 31st, setting February would move
        // into March.
        calendarTmp.set(Calendar.DAY_OF_MONTH, 1)
        for (month in 0 until MONTH_COUNT) {
            calendarTmp.set(Calendar.MONTH, month)
            val name = formatCalendar(calendarTmp, PATTERN_MONTH).toLowerCase()
            months.add(MyDateField(month,  DateField.MONTH, name ))
        }
        // Day numbers run 0 to 30, zero-based like the months.
        for (day in 0 until 31) {
            days.add(MyDateField(day,  DateField.DAY))
        }
    }
}
