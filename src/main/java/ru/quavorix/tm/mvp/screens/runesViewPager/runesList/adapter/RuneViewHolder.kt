/*
 * Binds one Rune into an item_rune row: its icon unless it is a STAV_ITEM, its localized and
 * capitalized name, and a click that reports the rune and its position.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager.runesList.adapter

import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_rune.view.*
import me.codezfox.extension.gone
import me.codezfox.extension.onClick
import ru.quavorix.tm.R
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.ui.views.AbstractViewHolder

class RuneViewHolder(parent: ViewGroup,  private val callback: (Rune, Int) -> Unit) : AbstractViewHolder<Rune>(parent, R.layout.item_rune) {

    companion object {
        const val VIEW_TYPE = R.layout.item_rune
    }

    override fun onBindViewHolder(item: Rune) {
        super.onBindViewHolder(item)

        if (item.type == RuneType.STAV_ITEM) {
            itemView.image.gone()
        } else {
            itemView.image.setImageResource(item.image)
        }

        // item.name is a string resource id, and capitalize() upper-cases only the first character
        // of the resolved text.
        itemView.text.text = itemView.context.getString(item.name).capitalize()
        itemView.onClick {
            // adapterPosition is read when the click happens, not at bind time, so it matches the
            // row's current position.
            callback.invoke(item, adapterPosition)
        }
    }
}
