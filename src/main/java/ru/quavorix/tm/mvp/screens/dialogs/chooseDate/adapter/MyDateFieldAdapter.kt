/*
 * Shows MyDateField items with the item_date_field layout by registering a cell factory with
 * CoolAdapter, so no view holder code lives here.
 */
package ru.quavorix.tm.mvp.screens.dialogs.chooseDate.adapter

import android.view.ViewGroup
import ru.quavorix.tm.R
import ru.quavorix.tm.ui.views.AbstractViewHolder
import ru.quavorix.tm.ui.views.CoolAdapter
import ru.quavorix.tm.utils.date.MyDateField

class MyDateFieldAdapter(val callback: (item: MyDateField, pos: Int) -> Unit) : CoolAdapter(){

    init {
        registerCell(MyDateField::class.java, R.layout.item_date_field, object : CoolAdapter.BindInterface<MyDateField, AbstractViewHolder<*>>{ // Регистрация адаптера по переданному layout, если тип нагрузки совпадает
            override fun createViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder<*> {
                // Each new holder gets the same callback, so a tap on any row sends its item and
                // position to the adapter's owner.
                return MyDateFieldViewHolder(
                    parent,
                    callback
                )
            }
        })
    }
}
