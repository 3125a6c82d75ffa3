/*
 * Shows runes of one type in a RecyclerView. For STAV_CATEGORY it adds a second list holding the
 * STAV_ITEM runes of the chosen category, with animated slides between the two lists.
 * setRuneTypeAndCallback must be called before the view is created, because onViewCreated fills
 * the main list from runeType. showMainRV and lastStavCategory record which list is showing and
 * which category was opened, so a recreated view returns to the same screen. The parent fragment's
 * search and back controls are shown or hidden together with the lists.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager.runesList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_runes_list.view.*
import me.codezfox.extension.gone
import me.codezfox.extension.visible
import me.codezfox.extension.visibleOrGone
import org.jetbrains.anko.dimen
import org.jetbrains.anko.find
import ru.quavorix.tm.R
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.screens.runesViewPager.runesList.adapter.RuneAdapter
import ru.quavorix.tm.ui.views.ListPaddingDecoration

class RunesListFragment : Fragment() {

    private val runeRepo = DaggerUtils.appComponent.provideRuneRepository()

    private var adapterSubItems: RuneAdapter? = null
    private var runeType: RuneType? = null
    private var showRuneCallback: ((Rune) -> Unit)? = null
    /**
     * True while the category list is showing and false while the sub-list is. initRV, backPressed
     * and the search icon toggle all read it.
     */
    var showMainRV = true
    /**
     * -1 means no category has been opened yet. Otherwise it holds the id whose items are reloaded
     * into the sub-list when the view is recreated.
     */
    private var lastStavCategory = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_runes_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this instance, including runeType, the callback and both state fields, when the
        // activity is recreated.
        retainInstance = true
        val adapter = RuneAdapter { rune, _ -> onRuneClick(rune) }
        // If no runeType is set, the main list stays empty.
        runeType?.let {
            adapter.insertData(runeRepo.getRunes(it))
        }
        requireView().runesRV.adapter = adapter
        requireView().runesRV.layoutManager = LinearLayoutManager(context)
        requireView().runesRV.addItemDecoration(
            ListPaddingDecoration(
                context!!,
                requireActivity().dimen(R.dimen.padding_4),
                requireActivity().dimen(R.dimen.padding_4)
            )
        )
        // The sub-list is built only for STAV_CATEGORY. For any other type, adapterSubItems stays
        // null and the sub-list has no adapter.
        if (runeType == RuneType.STAV_CATEGORY) {
            adapterSubItems = RuneAdapter { rune, _ -> onRuneClick(rune) }
            // Reloads the last opened category. For example, after recreation with
            // lastStavCategory 5, the items of category 5 are shown again.
            if (lastStavCategory != -1) {
                adapterSubItems?.insertData(
                    runeRepo.getRunes(
                        RuneType.STAV_ITEM,
                        lastStavCategory
                    )
                )
            }
            requireView().runesSubItemsRV.adapter = adapterSubItems
            requireView().runesSubItemsRV.layoutManager = LinearLayoutManager(context)
            requireView().runesSubItemsRV.addItemDecoration(
                ListPaddingDecoration(
                    context!!,
                    requireActivity().dimen(R.dimen.padding_4),
                    requireActivity().dimen(R.dimen.padding_4)
                )
            )
        }
        // initRV shows exactly one list; after it, the search icon is made visible only when the
        // sub-list is the one showing.
        initRV()
        if (runeType == RuneType.STAV_CATEGORY) {
            parentFragment?.view?.find<View>(R.id.searchIcon)
                ?.visibleOrGone(!showMainRV)
        }
    }

    /**
     * A category rune swaps the main list for its items and reveals the parent's search and back
     * controls. Any other rune goes to the callback, and nothing happens if no callback was set.
     */
    private fun onRuneClick(rune: Rune) {
        if (rune.type == RuneType.STAV_CATEGORY) {
            val animationSet = AnimationUtils.loadAnimation(context, R.anim.exit_to_left)
            requireView().runesRV.startAnimation(animationSet)
            requireView().runesRV.gone()
            adapterSubItems?.insertData(runeRepo.getRunes(RuneType.STAV_ITEM, rune.id))
            // A null id keeps the previous value, so lastStavCategory only ever changes to a real
            // id.
            lastStavCategory = rune.id ?: lastStavCategory
            val animationSub = AnimationUtils.loadAnimation(context, R.anim.enter_from_right)
            requireView().runesSubItemsRV.startAnimation(animationSub)
            requireView().runesSubItemsRV.visible()
            parentFragment?.view?.find<View>(R.id.searchIcon)?.visible()
            parentFragment?.view?.find<View>(R.id.backButtonForStav)?.visible()
            showMainRV = false
        } else {
            showRuneCallback?.invoke(rune)
        }
    }

    private fun initRV() {
        requireView().runesRV.visibleOrGone(showMainRV)
        requireView().runesSubItemsRV.visibleOrGone(!showMainRV)
    }

    fun setRuneTypeAndCallback(runeType: RuneType, callback: (Rune) -> Unit) {
        this.runeType = runeType
        showRuneCallback = callback
    }

    /**
     * If the main list is already showing, returns true and changes nothing. Otherwise it slides
     * back from the sub-list to the category list, hides the parent's search and back controls,
     * and returns false.
     */
    fun backPressed(): Boolean {
        if (showMainRV) {
            return true
        } else {
            val animationSet = AnimationUtils.loadAnimation(context, R.anim.enter_from_left)
            requireView().runesRV.startAnimation(animationSet)
            requireView().runesRV.visible()
            val animationSub = AnimationUtils.loadAnimation(context, R.anim.exit_to_right)
            requireView().runesSubItemsRV.startAnimation(animationSub)
            requireView().runesSubItemsRV.gone()
            parentFragment?.view?.find<View>(R.id.searchIcon)?.gone()
            parentFragment?.view?.find<View>(R.id.backButtonForStav)?.gone()
            showMainRV = true
            return false
        }
    }

}
