/*
 * Common presenter base that fixes its view type to a BaseMvpView subtype.
 */
package ru.quavorix.tm.mvp.base.baseMvp

import com.arellomobile.mvp.MvpPresenter

abstract class BaseMvpPresenter<VIEW : BaseMvpView> : MvpPresenter<VIEW>()
