/*
 * Integer codes for gender options, ranging from -1 to 2.
 */
package ru.quavorix.tm.model.gender

class Gender {

    companion object {
        const val NOT = -1
        const val MAN = 0
        const val FEMALE = 1
        const val NON_BINARY = 2
    }
}
