package com.app.foodmandu.mvpArch.feature.base

import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.mvp.MvpView

/** Base of the app's screen fragments: a Fragment that is a Mosby MvpView. */
abstract class MasterFragmentNew : Fragment(), MvpView
