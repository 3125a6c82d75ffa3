/*
 * Contract of the rune details screen; it adds nothing to BaseMvpView.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpView

interface RuneDetailsView : BaseMvpView
