package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

/** Carries the listener the saved home page is reported to (ResultCallbackRunner type 9). */
class HomePageLayoutCallback(@JvmField val listener: HomePageDataCallback)
