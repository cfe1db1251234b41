package com.pelrorex.live.cricket.tv.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored notification. */
@Entity
data class RoomTable(
    var title: String?,
    var description: String?,
    @ColumnInfo(name = "image_url") var imageUrl: String?,
    var url: String,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
)
