/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no registry here
 * serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone

/**
 * Ties a router to the holder where the activity sets its navigator.
 */
class Cicerone<T : BaseRouter> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun <T : BaseRouter> create(router: T): Cicerone<T> = Cicerone(router)
    }
}
