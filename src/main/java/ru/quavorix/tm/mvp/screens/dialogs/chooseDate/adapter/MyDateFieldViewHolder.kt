/*
 * Shows one MyDateField in a list row and sends taps back through the callback it got from the
 * adapter. The text depends on the field type: a month shows its content string, a day shows its
 * number plus one, and any other type shows the plain number.
 */
package ru.quavorix.tm.mvp.screens.dialogs.chooseDate.adapter

import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_date_field.view.*
import me.codezfox.extension.onClick
import ru.quavorix.tm.R
import ru.quavorix.tm.ui.views.AbstractViewHolder
import ru.quavorix.tm.utils.date.DateUtils
import ru.quavorix.tm.utils.date.MyDateField

class MyDateFieldViewHolder(parent: ViewGroup, private val callback: (item: MyDateField, pos: Int) -> Unit) : AbstractViewHolder<MyDateField>(parent, VIEW_TYPE) {

    companion object {
        const val VIEW_TYPE = R.layout.item_date_field
    }

    override fun onBindViewHolder(item: MyDateField) {
        super.onBindViewHolder(item)
        itemView.run {
            when (item.type) {

                DateUtils.DateField.MONTH -> {
                    itemView.contentTV.text = item.content
                }

                DateUtils.DateField.DAY -> {
                    // Day numbers are stored from zero, so a stored 0 is shown as 1.
                    itemView.contentTV.text = "${item.number + 1}"
                }

                else -> {
                    itemView.contentTV.text = "${item.number}"
                }
            }
            // The position is read when the tap happens, not when the row is bound, so it matches
            // the row's current place.
            onClick {
                callback(item, adapterPosition)
            }
        }
    }
}
