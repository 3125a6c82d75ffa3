/*
 * Contract for the settings view, declaring nothing beyond BaseScreenView.
 */
package ru.quavorix.tm.mvp.screens.settings

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface SettingsView: BaseScreenView {
}
