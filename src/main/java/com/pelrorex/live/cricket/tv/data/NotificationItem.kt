/*
 * Lets notification code refer to the Room table row type under this name.
 */
package com.pelrorex.live.cricket.tv.data

typealias NotificationItem = com.pelrorex.live.cricket.tv.room.RoomTable
