/*
 * Marker view contract for placeholder screens, adding nothing to BaseMvpView.
 */
package ru.quavorix.tm.mvp.base.placeholderFragment

import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpView

interface IPlaceholderView : BaseMvpView {
}
