/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only the functions this
 * app calls, written from its callers.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.IdRes

/** A dimension resource in whole pixels. */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

/** The child view with this id; throws when there is none. */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.find(@IdRes id: Int): T = findViewById<View>(id) as T
