package com.app.foodmandu.model.response.customerFeedback

/** Body of the customer-feedback request. */
class CustomerFeedBack
