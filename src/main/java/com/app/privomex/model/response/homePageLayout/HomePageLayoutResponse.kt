package com.app.foodmandu.model.response.homePageLayout

/** The home page's sections. */
class HomePageLayoutResponse
