package com.app.foodmandu.model.FoodFest.shakeGame

/** Reply that tells the home screen about the shake game before it is played. */
class ShakeGamePreResult
