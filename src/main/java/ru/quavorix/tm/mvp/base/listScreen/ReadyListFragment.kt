/*
 * Completes ListFragment with a fixed layout. It inflates fragment_list_fragment and finds the
 * recycler view and the refresh layout inside it. New items are handed to the adapter's insertData
 * when the adapter is a SimpleAdapter or a CoolAdapter.
 */
package ru.quavorix.tm.mvp.base.listScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ru.quavorix.tm.R
import ru.quavorix.tm.common.views.adapter.SimpleAdapter
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter
import ru.quavorix.tm.ui.views.CoolAdapter

/*
Список базового формата с готовой разметкой фрагмента (fragment_list_fragment).
 */

abstract class ReadyListFragment<VIEW : ListView<ITEM>, PRESENTER : BaseScreenPresenter<VIEW>, ITEM>
    : ListFragment<VIEW, PRESENTER, ITEM>() {

    protected var searchEnabled = false

    /**
     * The cast to SimpleAdapter<ITEM> cannot check ITEM at runtime because of type erasure, which
     * is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateItems(items: List<ITEM>) {
        val adapter = adapter

        if (adapter is SimpleAdapter<*>) {
            (adapter as? SimpleAdapter<ITEM>)?.insertData(items)
        }
        if (adapter is CoolAdapter) {
            adapter.insertData(items)
        }
    }

    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list_fragment, container, false)
    }

    override val recyclerView: RecyclerView
        get() {
            // The view is looked up again through requireView on every access, so this property
            // must be read only while the fragment's view exists.
            return requireView().findViewById(R.id.recyclerView)
        }

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = requireView().findViewById(R.id.swipeRefreshLayout)

}
