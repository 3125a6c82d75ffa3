/*
 * Stand-in for Anko (see ../../../Anko.kt).
 */
package org.jetbrains.anko.appcompat.v7.coroutines

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/** Every menu click goes to handler and counts as handled. */
fun Toolbar.onMenuItemClick(handler: (item: MenuItem?) -> Unit) {
    setOnMenuItemClickListener { item ->
        handler(item)
        true
    }
}
