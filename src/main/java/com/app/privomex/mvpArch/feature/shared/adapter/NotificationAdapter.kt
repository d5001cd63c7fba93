/*
 * Binds a fixed list of notifications into rows that show only the title. Each bind attaches a
 * fresh click dispatcher, so a recycled row always carries the notification it currently shows.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.UserNotificationDTO

/** Notifications by title; tapping one (ClickDispatcher 15) calls [onNotificationClick]. */
class NotificationAdapter(
    private val notifications: List<UserNotificationDTO>,
    @JvmField val onNotificationClick: (UserNotificationDTO) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    override fun getItemCount(): Int = notifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder =
        NotificationHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val notification = notifications[position]
        // A null title shows as an empty string, so a recycled row never keeps the previous
        // notification's text.
        holder.tvTitle.text = notification.messageTitle ?: ""
        // The listener is replaced on every bind rather than set once in the holder, because the
        // holder is reused for other positions; the dispatcher is built from this adapter and the
        // bound notification.
        holder.itemView.setOnClickListener(ClickDispatcher(this, notification, 15))
    }

    class NotificationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast assumes the view with this id is a TextView; any other view type throws when
         * the holder is created.
         */
        val tvTitle: TextView = itemView.findViewById<View>(R.id.tvNotificationTitle) as TextView
    }
}
