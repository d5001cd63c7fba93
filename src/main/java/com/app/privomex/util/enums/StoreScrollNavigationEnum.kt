package com.app.foodmandu.util.enums

/** How the store page scrolls its menu list. */
enum class StoreScrollNavigationEnum {
    SCROLL_BY_CATEGORY
}
