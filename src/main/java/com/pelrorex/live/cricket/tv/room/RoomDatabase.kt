package com.pelrorex.live.cricket.tv.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room

@Database(entities = [RoomTable::class], version = 1, exportSchema = false)
abstract class RoomDatabase : androidx.room.RoomDatabase(){

    abstract fun notificationDao(): RoomTableDao


    companion object {
        @Volatile
        var instance: RoomDatabase? = null

        /**
         * Lazily creates one shared instance. Using the application context keeps no Activity
         * alive.
         */
        fun getInstance(context: Context): RoomDatabase{
            return instance ?: synchronized(this) {
                // On a version change without a migration, tables are dropped and recreated, so
                // stored rows are lost. A thread that waited for the lock takes the instance made
                // meanwhile.
                val database = instance ?: Room.databaseBuilder(context.applicationContext, RoomDatabase::class.java, "word_database").fallbackToDestructiveMigration().build()
                instance = database
                database
            }
        }
    }

}
