/*
 * Shows a full-screen date picker built from three vertical slider lists for day, month and year,
 * whose scroll positions update the chosen fields. A month or year change refills the day list to
 * that month's length and clamps the chosen day. OK builds a Calendar from the three fields and
 * passes it to the callback set through setCallBack, but only if it falls before the end of today;
 * otherwise it shows a toast and stays open.
 */
package ru.quavorix.tm.mvp.screens.dialogs.chooseDate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.codezfox.extension.onClick
import me.codezfox.extension.toast
import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.screens.dialogs.chooseDate.adapter.MyDateFieldAdapter
import ru.quavorix.tm.ui.views.SliderLayoutManager
import ru.quavorix.tm.utils.date.DateUtils
import ru.quavorix.tm.utils.date.MyDateField

class DialogChooseDate : DialogFragment() {

    private val dateUtils = DateUtils()


    /**
     * Starts at the current date for the initial scroll positions, then is reused as scratch space
     * by onFieldChange to count the days of the chosen month.
     */
    private val calendar = Calendar.getInstance()
    private val calendarToday = Calendar.getInstance()
    private var chosenDay = 0
    private var chosenMonth = 0
    private var chosenYear = 0
    /**
     * Stays null until setCallBack is called; in that case OK still dismisses but delivers
     * nothing.
     */
    private var callbackSetDate: ((Calendar) -> Unit)? = null

    init {
        // Midnight of today, so adding ONE_DAY in the OK check gives the start of tomorrow.
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_choose_date, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen and clears its background, so the
        // layout's own views draw the whole backdrop.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true

        initViews()
    }

    private fun initViews() {
        chosenDay = calendar.get(Calendar.DAY_OF_MONTH)
        chosenMonth = calendar.get(Calendar.MONTH)
        chosenYear = calendar.get(Calendar.YEAR)

        // Tapping the area around the picker or the cancel button closes the dialog without
        // calling the callback.
        requireView().findViewById<RelativeLayout>(R.id.cancelLayout).onClick {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.cancelButton).onClick {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.okButton).onClick {
            // A fresh instance keeps the current time of day, so choosing today gives a moment
            // before tomorrow's midnight and passes the check below.
            val calendarChoosen = Calendar.getInstance()
            calendarChoosen.set(Calendar.DAY_OF_MONTH, chosenDay)
            calendarChoosen.set(Calendar.MONTH, chosenMonth)
            calendarChoosen.set(Calendar.YEAR, chosenYear)
            // Dates later than the end of today are rejected
            if (calendarChoosen.timeInMillis <
                (calendarToday.timeInMillis + DateUtils.ONE_DAY)
            ) {
                callbackSetDate?.invoke(calendarChoosen)
                dismiss()
            } else {
                toast(R.string.bad_date)
            }
        }
        // Fills the day adapter for the current month before it is attached; adapterDay is already
        // built, since property initializers run at construction, long before onViewCreated.
        onFieldChange()

        requireView().findViewById<RecyclerView>(R.id.dateRV).adapter =
            adapterDay
        requireView().findViewById<RecyclerView>(R.id.dateRV)
            .layoutManager = SliderLayoutManager(context, RecyclerView.VERTICAL) {
            onDayChange(it)
        }
        // chosenDay (today's DAY_OF_MONTH) is 1-based and positions are 0-based, so the 15th
        // scrolls to position 14.
        requireView().findViewById<RecyclerView>(R.id.dateRV).scrollToPosition(
            chosenDay - 1
        )

        val adapterM =
            MyDateFieldAdapter() { dayField, i ->  }
        adapterM.insertData(dateUtils.months)

        requireView().findViewById<RecyclerView>(R.id.monthRV)
            .adapter = adapterM
        requireView().findViewById<RecyclerView>(R.id.monthRV)
            .layoutManager = SliderLayoutManager(context, RecyclerView.VERTICAL) {
            onMonthChange(it)
        }
        // Calendar.MONTH is 0-based, so March scrolls to position 2 of the months list.
        requireView().findViewById<RecyclerView>(R.id.monthRV)
            .scrollToPosition(calendar.get(Calendar.MONTH))


        val adapterY =
            MyDateFieldAdapter() { dayField, i ->  }
        adapterY.insertData(dateUtils.years)

        requireView().findViewById<RecyclerView>(R.id.yearRV)
            .adapter = adapterY
        requireView().findViewById<RecyclerView>(R.id.yearRV)
            .layoutManager = SliderLayoutManager(context, RecyclerView.VERTICAL) {
            onYearChange(it)
        }

        requireView().findViewById<RecyclerView>(R.id.yearRV)
            .scrollToPosition(dateUtils.years.indexOfFirst {
                it.number == chosenYear
            })
    }


    private fun onDayChange(i: Int) {
        // The day adapter holds a prefix of dateUtils.days, so position i indexes the full list
        // directly. chosenDay is that entry's number plus one, and is not clamped here.
        chosenDay = dateUtils.days[i].number + 1
    }

    private fun onMonthChange(i: Int) {
        // Each month or year change refreshes the day list and may lower chosenDay, e.g. from 31
        // to 30 when moving to April.
        chosenMonth = dateUtils.months[i].number
        onFieldChange()
    }

    private fun onYearChange(i: Int) {
        chosenYear = dateUtils.years[i].number
        onFieldChange()
    }

    private fun onFieldChange() {
        // Month and year must be set before getActualMaximum so the count matches them. Day 1
        // keeps them from rolling over, e.g. the 30th moved to February.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, chosenMonth)
        calendar.set(Calendar.YEAR, chosenYear)
        val daysInThisMonthCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // A day past the end of a shorter month becomes its last day, so OK stays in that month.
        chosenDay = minOf(chosenDay, daysInThisMonthCount)
        // subList(0, n) shares the first n entries, so February in a leap year shows 29 entries.
        val daysList = dateUtils.days.subList(0, daysInThisMonthCount)
        adapterDay.insertData(daysList)
    }


    private val adapterDay =
        MyDateFieldAdapter() { _: MyDateField, _: Int -> }


    /**
     * Must be called before the user presses OK for the chosen date to be delivered; a later call
     * replaces the earlier callback.
     */
    fun setCallBack(callbackSetDate: (Calendar) -> Unit) {
        this.callbackSetDate = callbackSetDate
    }

}
