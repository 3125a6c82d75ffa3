/*
 * Test screen view contract; adds nothing to BaseScreenView.
 */
package ru.quavorix.tm.mvp.screens.test

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface TestView : BaseScreenView {
}
