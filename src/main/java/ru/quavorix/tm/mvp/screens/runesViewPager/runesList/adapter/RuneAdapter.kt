/*
 * Adapter with a single cell type: Rune items use the item_rune layout and are bound by a
 * RuneViewHolder that gets the constructor callback for row clicks.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager.runesList.adapter

import android.view.ViewGroup
import ru.quavorix.tm.R
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.ui.views.CoolAdapter

class RuneAdapter(val callback: (Rune, Int) -> Unit) : CoolAdapter() {
    init {
        registerCell(Rune::class.java, R.layout.item_rune, object : BindInterface<Rune, RuneViewHolder> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): RuneViewHolder {
                return RuneViewHolder(parent, callback)
            }
        })
    }
}
