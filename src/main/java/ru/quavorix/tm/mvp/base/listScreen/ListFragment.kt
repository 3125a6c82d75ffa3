/*
 * Base fragment for list screens built on a RecyclerView, with optional pull-to-refresh.
 * Subclasses supply the adapter, the recycler and the refresh layout. After the base view is
 * created, the recycler gets its adapter, layout manager and decoration, and the refresh gesture
 * asks the presenter to reload. The spinner is cleared when loading finishes or the progress bar
 * is hidden.
 */
package ru.quavorix.tm.mvp.base.listScreen

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ru.quavorix.tm.ui.views.CoolAdapter
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

/*
 -- ListFragment --

 Фрагмент со списком.

 Некоторые особенности:
  - добавляет возможность обновления списка, при pull on refresh действии

 */

abstract class ListFragment<VIEW : ListView<ITEM>, PRESENTER : BaseScreenPresenter<VIEW>, ITEM>
    : BaseScreenFragment<VIEW, PRESENTER>(), ListView<ITEM> {

    protected abstract val adapter: RecyclerView.Adapter<*>
    /**
     * The getter builds a new LinearLayoutManager on each read, so it is read once, in
     * onViewCreated.
     */
    open val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)
    abstract val recyclerView: RecyclerView
    abstract val swipeRefreshLayout: SwipeRefreshLayout?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            this.adapter = this@ListFragment.adapter
            layoutManager = this@ListFragment.layoutManager
            applyItemDecorator(this)
        }

        swipeRefreshLayout?.setOnRefreshListener {
            // The spinner stays on only if presenter.refresh() returns true; onLoadDone or hiding
            // the progress bar turns it off later.
            swipeRefreshLayout?.isRefreshing = presenter.refresh()
        }
    }

    override fun showProgressBar(show: Boolean) {
        super.showProgressBar(show)
        if (!show) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    open fun applyItemDecorator(recyclerView: RecyclerView) {}

    override fun onLoadDone() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun updateList() {
        // Only a CoolAdapter gets an update call; any other adapter is left untouched.
        val adapter: RecyclerView.Adapter<*> = adapter
        if (adapter is CoolAdapter) {
            adapter.update()
        }
    }

    override fun showProgressBarInList(show: Boolean) {
        // TODO Пока ничего не делать
    }
    override fun showErrorMessageInList(string: String) {
        // TODO Пока ничего не делать
    }
}
