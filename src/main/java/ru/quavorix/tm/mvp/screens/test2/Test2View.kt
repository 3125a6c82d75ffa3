/*
 * Second test screen view contract; adds nothing to BaseScreenView.
 */
package ru.quavorix.tm.mvp.screens.test2

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface Test2View : BaseScreenView {
}
