package com.app.foodmandu.mvpArch.feature.shared.listeners

import com.app.foodmandu.model.UserAddressDetail

/** Taps on the deliver-to list. */
interface OnCartDeliverToListener {
    /** The address [address] is to be changed; [mode] 0 edits it. */
    fun onDeliverToAddressClicked(address: UserAddressDetail?, mode: Int)

    /** The row at [position] (past the addresses: "add an address") was tapped. */
    fun onDeliverToPositionClicked(position: Int)
}
