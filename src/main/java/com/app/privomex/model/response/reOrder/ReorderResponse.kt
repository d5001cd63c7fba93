package com.app.foodmandu.model.response.reOrder

/** Reply to a reorder request. */
class ReorderResponse
