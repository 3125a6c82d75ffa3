/*
 * Presenter for the runes pager screen. It takes the preferences and rune repositories from the
 * Dagger app component when it is constructed, and offers a lookup of a RUNE-type rune by
 * position.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import com.arellomobile.mvp.InjectViewState
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.data.repository.runeRepository.IRuneRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class RunesViewPagerPresenter : BaseScreenPresenter<RunesViewPagerView>() {
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()
    private val runeRepository: IRuneRepository = DaggerUtils.appComponent.provideRuneRepository()

    /**
     * Asks the repository for the RUNE list on every call and indexes it directly. An index
     * outside 0 until the list size throws an out-of-bounds exception; for example, index 3 fails
     * on a three-rune list.
     */
    fun getRuneOfDay(index: Int): Rune = runeRepository.getRunes(RuneType.RUNE)[index]

}
