package com.app.foodmandu.mvpArch.feature.splashScreen

/** Posted to the main thread once the splash's home page layout is saved; ResultCallbackRunner type 1 runs it. */
class SplashHomePageLayoutSaved(val listener: SplashScreenHomePageLayout)
