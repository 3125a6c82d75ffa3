/*
 * Second test screen presenter; all behaviour comes from its base.
 */
package ru.quavorix.tm.mvp.screens.test2

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

class Test2Presenter : BaseScreenPresenter<Test2View>()
