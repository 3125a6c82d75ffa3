/*
 * Pairs a number with its DateUtils field kind and optional display text.
 */
package ru.quavorix.tm.utils.date

data class MyDateField(val number: Int, val type: DateUtils.DateField, val content: String = "")
