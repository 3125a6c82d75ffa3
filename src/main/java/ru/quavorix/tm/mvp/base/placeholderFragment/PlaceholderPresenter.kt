/*
 * Base presenter for placeholder views; each instance takes a StringProvider from the app's Dagger
 * component when constructed.
 */
package ru.quavorix.tm.mvp.base.placeholderFragment

import ru.quavorix.tm.data.repository.string.StringProvider
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpPresenter

open class PlaceholderPresenter<VIEW : IPlaceholderView> : BaseMvpPresenter<VIEW>() {
    protected val stringProvider: StringProvider = DaggerUtils.appComponent.provideStringProvider()
}
