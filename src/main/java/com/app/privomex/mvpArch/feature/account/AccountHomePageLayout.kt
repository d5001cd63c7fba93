package com.app.foodmandu.mvpArch.feature.account

/**
 * The callback HomeLayoutTask kind 2 is handed when the account tab reloads the home page layout
 * after a logout. That kind only saves the layout, so nothing is reported back to the tab.
 */
class AccountHomePageLayout
