package com.app.foodmandu.enums

/** Kind of destination a menu entry or info link opens. */
enum class MenuType {
    URL
}
