/*
 * Implements the empty StringProvider interface and only holds the Context it is given.
 */
package ru.quavorix.tm.data.repository.string

import android.content.Context

class StringProviderImplementation(val context: Context) : StringProvider
