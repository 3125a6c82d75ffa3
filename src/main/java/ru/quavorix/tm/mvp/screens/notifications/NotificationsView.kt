/*
 * View contract for the settings screen; adds nothing to the base screen view.
 */
package ru.quavorix.tm.mvp.screens.notifications

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface NotificationsView : BaseScreenView {

}
