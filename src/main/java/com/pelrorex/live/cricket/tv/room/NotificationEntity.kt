/*
 * Second name for RoomTable: one class and one table.
 */
package com.pelrorex.live.cricket.tv.room

typealias NotificationEntity = RoomTable
