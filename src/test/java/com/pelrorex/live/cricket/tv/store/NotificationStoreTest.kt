/*
 * Tests the notification store under Robolectric. Rows inserted through the DAO from
 * RoomDatabase.getInstance are read back newest first. A database file with another table shape is
 * refused. The notification screen reached from MainActivity lists the rows and empties on clear
 * all. Room work runs on a worker through offMain, while idleUntil pumps the main looper until
 * data loaded in the background appears.
 */
package com.pelrorex.live.cricket.tv.store

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.room.RoomDatabase
import com.pelrorex.live.cricket.tv.room.RoomTable
import com.pelrorex.live.cricket.tv.ui.app.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationStoreTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        // Drops whatever instance an earlier test left cached, so getInstance is called against
        // this test's context.
        RoomDatabase.instance = null
    }

    /** Room refuses the main thread, so database calls run on a worker; its failure is rethrown here. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the worker, so result is always set before it is read and the !! cannot
        // fail.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * Polls for up to five seconds, idling the main looper each round; on timeout it returns
     * quietly and the next assertion reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun insert(vararg titles: String) = offMain {
        val dao = RoomDatabase.getInstance(context).notificationDao()
        // Rows go in argument order, so ids rise with position: inserting first, second, third
        // gives ids 1, 2, 3.
        titles.forEach { dao.insert(RoomTable(it, "about $it", null, "http://127.0.0.1/$it")) }
    }

    @Test
    fun daoGivesRowsNewestFirst() {
        insert("first", "second", "third")
        val rows = offMain { RoomDatabase.getInstance(context).notificationDao().getNotifications() }
        assertEquals(listOf("third", "second", "first"), rows.map { it.title })
        assertEquals(listOf(3, 2, 1), rows.map { it.id })
    }

    @Test
    fun existingDatabaseWithAnotherSchemaIsRefused() {
        val file = context.getDatabasePath("word_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE RoomTable (title TEXT, url TEXT)")
            // Sets the file's user version, so Room meets an already-created database whose
            // RoomTable has only title and url columns.
            version = 1
            close()
        }
        // The query is the first use of the database, so the schema check fails there; offMain
        // rethrows the error on this thread and runCatching keeps it for the assertion.
        val error = runCatching { offMain { RoomDatabase.getInstance(context).notificationDao().getNotifications() } }
            .exceptionOrNull()
        assertTrue("$error", error is IllegalStateException &&
            error.message!!.contains("RoomTable(com.pelrorex.live.cricket.tv.room.RoomTable)"))
    }

    @Test
    fun notificationScreenListsRowsAndClearAllLeavesEmptyLayout() {
        insert("toss", "result")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navController!!.navigate(R.id.notification)
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.notification_recycler)!!
        idleUntil { list.adapter?.itemCount == 2 }
        // Lays the list out in a 2000-pixel square so that it binds child views for its rows
        // before they are read.
        val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 2000, 2000)
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.notification_title)!!.text.toString()
        }
        // result was inserted last, so newest first puts it above toss.
        assertEquals(listOf("result", "toss"), titles)
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_notification_layout)!!.visibility)

        main.findViewById<View>(R.id.action_button)!!.performClick()
        idleUntil { list.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_notification_layout)!!.visibility)
        assertEquals(0, offMain { RoomDatabase.getInstance(context).notificationDao().getNotifications() }.size)
    }
}
