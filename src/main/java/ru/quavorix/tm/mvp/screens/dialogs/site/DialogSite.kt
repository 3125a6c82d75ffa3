/*
 * Shows a full-screen dialog that offers to open a website. Both the cancel area and the cancel
 * button close it, and the OK button opens a URL built from two string resources. The window size
 * and transparent background are set in onResume, once the dialog window exists.
 */
package ru.quavorix.tm.mvp.screens.dialogs.site

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import kotlinx.android.synthetic.main.dialog_site.view.*
import androidx.fragment.app.DialogFragment
import me.codezfox.extension.onClick
import me.codezfox.extension.openUrl
import ru.quavorix.tm.R

class DialogSite : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_site, container ,false)
    }

    override fun onResume() {
        super.onResume()

        // The attributes are read, changed and assigned back, so the window takes the new
        // MATCH_PARENT size.
        val params = dialog?.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window!!.attributes = params
        dialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        initViews()
    }

    private fun initViews() {
        requireView().cancelLayout.onClick {
            dismiss()
        }
        requireView().cancelButton.onClick {
            dismiss()
        }

        requireView().okButton.onClick {
            // If the fragment has no context, the tap does nothing.
            context?.run {
                // The URL is the https resource followed by the site resource; tapping OK leaves
                // the dialog open.
                this@run.openUrl(getString(R.string.https) + getString(R.string.site))
            }
        }
    }
}
