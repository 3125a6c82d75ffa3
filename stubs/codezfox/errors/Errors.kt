/*
 * Stand-in for the codezfox helper library (codezfox.errors), which no registry here serves:
 * only the function this app calls.
 */
package codezfox.errors

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The context behind a screen object: itself for a Context, else a fragment's or a view's.
 */
fun getContext(source: Any?): Context? = when (source) {
    is Context -> source
    is Fragment -> source.context
    is View -> source.context
    else -> null
}
