package com.app.foodmandu.model.response

/** Extra information shown on the home screen. */
class HomeInfo
