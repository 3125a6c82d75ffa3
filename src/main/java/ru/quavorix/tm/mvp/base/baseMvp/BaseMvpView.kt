/*
 * Common view contract that every screen view extends, on top of Moxy's MvpView.
 */
package ru.quavorix.tm.mvp.base.baseMvp

import com.arellomobile.mvp.MvpView

interface BaseMvpView : MvpView
