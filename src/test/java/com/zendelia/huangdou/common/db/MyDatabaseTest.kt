/*
 * Exercises the app's database singleton under Robolectric through two DAOs. Reading history is
 * inserted with replace, then read back by book and user and as a user's latest read. The no-ad
 * deadline is stored and replaced per user. After each test the singleton is closed and its static
 * field cleared.
 */
package com.zendelia.huangdou.common.db

import android.app.Application
import com.zendelia.huangdou.common.entity.NoReadAdEntity
import com.zendelia.huangdou.common.entity.ReadHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // The database is a process-wide singleton; each test starts from a fresh one.
        MyDatabase.getInstance(context).close()
        // Clearing the private static field by reflection is what makes the next getInstance build
        // a new database; if the field is renamed, this line throws NoSuchFieldException.
        MyDatabase::class.java.getDeclaredField("databaseInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The row's id carries the book id, and rows are read back by the pair of book and user.
     */
    private fun history(bookId: Long, userId: Long, chapterNo: Int, updateTime: Long) =
        ReadHistory.ReadHistoryEntity().apply {
            id = bookId
            this.userId = userId
            this.chapterNo = chapterNo
            this.updateTime = updateTime
        }

    @Test
    fun readHistoryKeepsOneRowPerBookAndGivesTheLatestRead() {
        val dao = MyDatabase.getInstance(context).readHisEntityDao()
        dao.insertEntityByReplace(history(1L, 7L, 3, 1000L))
        dao.insertEntityByReplace(history(2L, 7L, 1, 2000L))
        // User 8's read has the highest time of all, yet it must not become user 7's latest read.
        dao.insertEntityByReplace(history(2L, 8L, 9, 9000L))
        // Reopening book 1 replaces its row and makes it the latest one.
        dao.insertEntityByReplace(history(1L, 7L, 5, 3000L))

        assertEquals(5, dao.getEntityById(1L, 7L).chapterNo)
        // Book 1 at 3000 beats book 2 at 2000 only because the replace wrote the newer time.
        assertEquals(1L, dao.getLastReadHis(7L).id)
        assertEquals(9, dao.getLastReadHis(8L).chapterNo)
        // A book read only by another user, and a user with no rows at all, both give null.
        assertNull(dao.getEntityById(1L, 8L))
        assertNull(dao.getLastReadHis(99L))
    }

    @Test
    fun theNoAdDeadlineIsKeptPerUserAndReplaced() {
        val dao = MyDatabase.getInstance(context).noReadAdEntityDao()
        assertNull(dao.getEntityByUserId(7L))
        dao.insertEntityByReplace(NoReadAdEntity().apply { userId = 7L; deadLine = 100L })
        dao.insertEntityByReplace(NoReadAdEntity().apply { userId = 8L; deadLine = 200L })
        // The second write for user 7 replaces the first and leaves user 8's deadline alone.
        dao.insertEntityByReplace(NoReadAdEntity().apply { userId = 7L; deadLine = 900L })

        assertEquals(900L, dao.getEntityByUserId(7L).deadLine)
        assertEquals(200L, dao.getEntityByUserId(8L).deadLine)
    }
}
