/*
 * Room interface for stored notifications: insert one, list them, or delete them all.
 */
package com.pelrorex.live.cricket.tv.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RoomTableDao {
    /**
     * Default conflict handling aborts on a duplicate id.
     */
    @Insert
    fun insert(notification: RoomTable)

    /** Newest first. */
    @Query("SELECT * FROM RoomTable ORDER BY id DESC")
    fun getNotifications(): List<RoomTable>

    @Query("DELETE FROM RoomTable")
    fun clearAll()
}
