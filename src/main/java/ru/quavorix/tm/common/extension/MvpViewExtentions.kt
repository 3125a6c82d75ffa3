/*
 * Extensions for Moxy views and fragments. They provide two message dialog helpers that resolve a
 * Context, a lookup for a Cicerone router from a parent fragment or activity, and status bar color
 * and light-icon toggles guarded by API level.
 */
package ru.quavorix.tm.common.extension

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import codezfox.errors.getContext
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.quavorix.tm.R
import ru.quavorix.tm.common.interfaces.RouterProvider
import ru.terrakok.cicerone.Router

fun MvpView.showMessageDialog(
        message: String,
        positiveButtonId: Int = R.string.message_dialog_contune,
        onPositiveClicked: (() -> Unit)? = null
) {
    // When called on a view state, the first attached view that is a Context or Fragment is passed
    // to getContext. Otherwise the receiver itself is passed.
    var context = (this as? MvpViewState<*>)?.let { state -> state.views.firstOrNull { it is Context || it is Fragment }?.let { getContext(it) } }
    if (context == null) {
        context = getContext(this)
    }
    // The !! throws if neither lookup produced a context.
    val dialog = AlertDialog.Builder(context!!)
            .setPositiveButton(positiveButtonId) { dialog, which ->
                onPositiveClicked?.invoke()
            }.create()
    dialog.setMessage(message)
    dialog.show()
}

/**
 * Uses the same context resolution as the one-button version and adds a negative button with its
 * own optional callback.
 */
fun MvpView.showMessageDialog(
        message: String,
        positiveButtonId: Int,
        onPositiveClicked: (() -> Unit)? = null,
        negativeButton: Int,
        onNegativeClicked: (() -> Unit)? = null
) {
    var context = (this as? MvpViewState<*>)?.let { state -> state.views.firstOrNull { it is Context || it is Fragment }?.let { getContext(it) } }
    if (context == null) {
        context = getContext(this)
    }
    val dialog = AlertDialog.Builder(context!!)
            .setPositiveButton(positiveButtonId) { dialog, which ->
                onPositiveClicked?.invoke()
            }.setNegativeButton(negativeButton) { dialog, which ->
                onNegativeClicked?.invoke()
            }.create()
    dialog.setMessage(message)
    dialog.show()
}

/**
 * The parent fragment is checked before the activity; null means neither provides a router.
 */
fun MvpAppCompatFragment.getRouter(): Router? = if (parentFragment is RouterProvider) {
    (parentFragment as RouterProvider).router
} else {
    if (activity is RouterProvider) {
        (activity as RouterProvider).router
    } else {
        null
    }
}

fun Fragment.setStatusBarColor(@ColorRes colorId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(this@setStatusBarColor.context!!, colorId)
        }
    }
}

@TargetApi(Build.VERSION_CODES.M)
fun Fragment.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The flag is ORed in so the other visibility flags stay as they were.
        activity?.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
    }
}

@TargetApi(Build.VERSION_CODES.M)
fun Fragment.clearLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Clears only the light status bar bit by masking with its inverse. The !! throws if the
        // fragment has no activity window.
        val flags = activity?.window?.decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        activity?.window?.decorView?.systemUiVisibility = flags!!
    }
}
