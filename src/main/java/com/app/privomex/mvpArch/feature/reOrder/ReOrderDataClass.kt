package com.app.foodmandu.mvpArch.feature.reOrder

/** Body of the reorder request. */
class ReOrderDataClass
