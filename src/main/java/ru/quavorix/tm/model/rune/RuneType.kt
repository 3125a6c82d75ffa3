/*
 * Kinds of item that a Rune can represent through its type field.
 */
package ru.quavorix.tm.model.rune

enum class RuneType {
    RUNE,
    STAV_CATEGORY,
    STAV_ITEM,
    OBEREG
}
