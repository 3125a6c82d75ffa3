/*
 * Robolectric tests that drive the app's shared screen parts and check what a user would see:
 * moving between the two test screens, asynchronous loading with its progress bar, a ready-made
 * list screen with pull-to-refresh, reordering in the sorted adapter, the tab switch, and links in
 * HTML text. A small words list screen is built from the generic list fragment, presenter and
 * adapter, so the list test has a real fragment inside an activity; its presenter only counts
 * refresh requests. Tests that go through an activity call idle() between each action and the
 * checks on its result.
 */
package ru.quavorix.tm

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.kittinunf.result.Result
import java.util.LinkedList
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.quavorix.tm.common.views.adapter.SimpleAdapter
import ru.quavorix.tm.common.views.adapter.SimpleViewHolder
import ru.quavorix.tm.common.views.adapter.SortedSimpleAdapter
import ru.quavorix.tm.common.views.tab_switch.TabSwitchWithoutAnimation
import ru.quavorix.tm.common.views.utils.SpannableTextUtils
import ru.quavorix.tm.mvp.base.activity.BaseFragmentActivity
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter
import ru.quavorix.tm.mvp.base.listScreen.ListView
import ru.quavorix.tm.mvp.base.listScreen.ReadyListFragment
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.test.TestFragment
import ru.quavorix.tm.mvp.screens.test2.Test2Fragment

interface WordsView : ListView<String>

class WordsPresenter : BaseScreenPresenter<WordsView>() {
    /**
     * Raised by refresh(), so the list test can check that one pull reached the presenter exactly
     * once.
     */
    var refreshes = 0

    /**
     * Returns true on every call; the list test then expects the spinner to stay on until
     * showProgressBar(false).
     */
    override fun refresh(): Boolean {
        refreshes++
        return true
    }
}

/** A list screen as an app screen would make one from the ready list fragment. */
class WordsScreen : ReadyListFragment<WordsView, WordsPresenter, String>(), WordsView {
    override var presenter = WordsPresenter()
    /**
     * Each row is a bare TextView created with the RecyclerView's context and filled by
     * WordHolder.
     */
    override val adapter = object : SimpleAdapter<String>({ parent: ViewGroup -> WordHolder(TextView(parent.context)) }) {}
}

class WordHolder(view: TextView) : SimpleViewHolder<String>(view) {
    /**
     * Puts the item string in the row's text, which the list test reads back at position 1.
     */
    override fun onBindViewHolder(item: String) {
        (itemView as TextView).text = item
    }
}

class WordsActivity : BaseFragmentActivity() {
    /**
     * The list test looks this fragment up in R.id.ftc_container after the activity is set up.
     */
    override fun getFragment() = WordsScreen()
}

@RunWith(RobolectricTestRunner::class)
class SharedPartsTest {

    /**
     * Launches the root activity, routes it to the test screen and returns the fragment the root
     * then shows; both test-screen tests start here.
     */
    private fun openTestScreen(): TestFragment {
        val root = launchRoot().get()
        root.router.navigateTo(Screens.TestScreen())
        idle()
        return root.screen() as TestFragment
    }

    @Test
    fun testScreenGoButtonOpensTheSecondTestScreen() {
        val screen = openTestScreen()
        // Clicking the button with id go must leave the root showing the second test screen.
        screen.requireView().findViewById<Button>(R.id.go).performClick()
        idle()
        assertTrue((screen.requireActivity() as RootActivity).screen() is Test2Fragment)
    }

    @Test
    fun loadSomethingAsyncHandsOnSuccessIgnoresFailureAndAlwaysHidesProgress() {
        val screen = openTestScreen()
        val progress = screen.requireView().findViewById<View>(R.id.progressBar)
        val received = ArrayList<Int>()

        // The first load passes true and the bar is checked as visible while it waits; the second
        // passes false and only its end state is checked.
        val success = CompletableDeferred<Result<Int, Exception>>()
        screen.presenter.loadSomethingAsync(success, true) { received.add(it) }
        idle()
        assertEquals(View.VISIBLE, progress.visibility)
        // Completing with success 7 makes the callback add 7 and the bar end up GONE.
        success.complete(Result.success(7))
        idle()
        assertEquals(listOf(7), received)
        assertEquals(View.GONE, progress.visibility)

        val failure = CompletableDeferred<Result<Int, Exception>>()
        screen.presenter.loadSomethingAsync(failure, false) { received.add(it) }
        idle()
        // A failed result never reaches the callback, so received stays [7], yet the bar still
        // ends GONE.
        failure.complete(Result.error(IllegalStateException("offline")))
        idle()
        assertEquals(listOf(7), received)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun readyListFillsItsAdapterAndPullToRefreshAsksThePresenter() {
        // setup() takes the activity through create, start and resume, so the fragment has a view
        // to search.
        val activity = Robolectric.buildActivity(WordsActivity::class.java).setup().get()
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.ftc_container) as WordsScreen
        // Two words go in; reading "uruz" at position 1 shows the adapter keeps their order.
        screen.updateItems(listOf("fehu", "uruz"))
        idle()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("uruz", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text)

        val refresh = screen.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The test reads the non-public mListener field by reflection so it can fire a pull
        // without a touch gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // One call reached the presenter, and the spinner stays on until showProgressBar(false)
        // turns it off.
        assertEquals(1, screen.presenter.refreshes)
        assertTrue(refresh.isRefreshing)
        screen.showProgressBar(false)
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun sortedAdapterMovesKeepTheOrderBetweenAndDismissRemoves() {
        // The adapter edits the linked list it is given in place, so the checks read items
        // directly.
        val items = LinkedList(listOf("a", "b", "c", "d"))
        val adapter = SortedSimpleAdapter<String>().apply { setListLink(items) }
        // The moved item lands at the target index and the items between shift by one: moving "a"
        // from 0 to 2 gives b, c, a, d; then moving "d" from 3 to 1 gives b, d, c, a.
        adapter.onItemMove(0, 2)
        assertEquals(listOf("b", "c", "a", "d"), items)
        adapter.onItemMove(3, 1)
        assertEquals(listOf("b", "d", "c", "a"), items)
        // Dismissing index 2 removes "c", and itemCount follows the list's size, 3.
        adapter.onItemDismiss(2)
        assertEquals(listOf("b", "d", "a"), items)
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun tabSwitchSelectsTheFirstTabThenTheClickedOneAndReportsEach() {
        // The switch fills this plain LinearLayout with one TextView per button, in list order.
        val container = LinearLayout(RuntimeEnvironment.getApplication())
        val tabs = TabSwitchWithoutAnimation(container)
        val reported = ArrayList<Int>()
        tabs.onSelect = { reported.add(it) }

        tabs.setButtons(emptyList())
        tabs.setButtons(listOf(TabSwitchWithoutAnimation.Button(5, "Runes"), TabSwitchWithoutAnimation.Button(8, "Stavs")))
        val stavs = container.getChildAt(1) as TextView
        assertEquals("Stavs", stavs.text)
        assertTrue(container.getChildAt(0).isSelected)
        stavs.performClick()
        assertTrue(stavs.isSelected)
        assertFalse(container.getChildAt(0).isSelected)
        tabs.setSelection(5)
        // Reports carry button ids (5, 8), not positions, and setSelection also takes an id; -1, 5
        // and 8 are expected in that order, and the first tab ends up selected again.
        assertEquals(listOf(-1, 5, 8), reported)
        assertTrue(container.getChildAt(0).isSelected)
    }

    @Test
    fun htmlLinksGoToTheCallbackInsteadOfOpening() {
        val text = TextView(RuntimeEnvironment.getApplication())
        var clicked: String? = null
        // When the span is clicked, the callback receives the link's href.
        SpannableTextUtils.setTextViewHTML(text, "Read <a href=\"https://example.com/runes\">more</a>") { clicked = it }
        // Exactly one clickable span must remain, starting at "more", which runs to the end of the
        // text.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals("more", text.text.subSequence((text.text as Spanned).getSpanStart(spans.single()), text.text.length).toString())
        spans.single().onClick(text)
        assertEquals("https://example.com/runes", clicked)
        // No URLSpan is left, so a click goes only to the callback and no browser is opened.
        assertNull((text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java).firstOrNull())
    }
}
