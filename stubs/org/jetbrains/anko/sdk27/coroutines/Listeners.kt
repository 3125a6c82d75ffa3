/*
 * Stand-in for Anko (see ../../Anko.kt).
 */
package org.jetbrains.anko.sdk27.coroutines

import android.widget.CompoundButton

fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    // Calls handler directly; Anko's version launches it as a coroutine.
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
}
