package com.app.foodmandu.model.response.payments.thirdPartyGateway

/** Parameters for paying through a third-party gateway. */
class ThirdPartyGatewayResponse
