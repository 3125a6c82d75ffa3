/*
 * Builds a row of tab buttons in a LinearLayout, one inflated view per Button. It marks the view
 * whose id matches the selection as selected and clears the rest. Taps and setButtons go through
 * onSelected, which stores the selection and then reports the id to onSelect. setSelection changes
 * only the visuals and reports nothing.
 */
package ru.quavorix.tm.common.views.tab_switch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Hashtable
import me.codezfox.extension.onClick
import ru.quavorix.tm.R

class TabSwitchWithoutAnimation(val view: View) {
    class Button(val id: Int, val value: String)

    private var selectedId: Int = -1
    /**
     * Maps a button id to its view. With duplicate ids, only the last view is kept for selection
     * styling.
     */
    private val views = Hashtable<Int, View>()
    private val buttons = ArrayList<Button>()

    fun setButtons(list: List<Button>) {
        buttons.clear();
        buttons.addAll(list);
        updateView();

        // After a rebuild, the first button is selected and reported, or -1 when the list is
        // empty.
        val firstButton = list.firstOrNull();
        if (firstButton != null) {
            onSelected(firstButton.id);
        } else {
            onSelected(-1);
        }
    }

    private fun reset() {
        views.clear()
        viewContainer().removeAllViews()
        selectedId = -1;
    }

    fun updateView() {
        reset();
        buttons.forEach { btn ->
            val inflater =
                view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val buttonView =
                inflater.inflate(R.layout.layout_tab_indicator_button, viewContainer(), false)
            // Only a TextView root gets text, tag and click handling. Any other root is added but
            // does nothing.
            if (buttonView is TextView) {
                buttonView.text = btn.value;
                buttonView.tag = btn.id;
                buttonView.onClick {
                    onSelected(btn.id);
                }
            }
            viewContainer().addView(buttonView);
            views[btn.id] = buttonView;
        }
    }

    private fun setupViewForSelected(buttonId: Int) {
        // An unknown id such as -1 leaves every view's selected state as it was.
        val targetButtonView = views[buttonId] ?: return
        views.forEach { item ->
            item.value?.let { view ->
                view.isSelected = view == targetButtonView
            }
        }
    }

    fun setSelection(id: Int) {
        selectedId = id;
        setupViewForSelected(id);
    }

    var onSelect: ((Int) -> Unit)? = null;

    internal fun onSelected(id: Int) {
        setSelection(id);
        notifyAboutSelection(id);
    }

    private fun notifyAboutSelection(id: Int) {
        onSelect?.invoke(id);
    }

    private fun viewContainer(): LinearLayout {
        // Throws ClassCastException if the wrapped view is not a LinearLayout.
        return view as LinearLayout
    }
}
