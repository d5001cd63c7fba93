// Stand-in for the chat SDK (not served): maps the server customer to the user model.
package com.synevik.library.repository.models.mappers.user_model

class NCustomerToHcUserModelMapper
