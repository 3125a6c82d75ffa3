/*
 * Contract for fetching runes of one type, with an optional stavCategory that defaults to null.
 */
package ru.quavorix.tm.data.repository.runeRepository

import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType

interface IRuneRepository {
    fun getRunes(type: RuneType, stavCategory: Int? = null) : List<Rune>
}
