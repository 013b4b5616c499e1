package com.zendelia.huangdou.bookcity

import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.ReadHistory
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.core.common.util.AppUtil

/**
 * A book as kept in the user's local read history.
 */
class BookInfo {

    /**
     * The read-history records of the signed-in user: found by book id, and saved again with a
     * new time so the book becomes the latest read.
     */
    class Repository private constructor() {

        fun findById(bookId: String): ReadHistory.ReadHistoryEntity? =
            dao().getEntityById(bookId.toLong(), UserPrefs.userUuid)

        fun save(entity: ReadHistory.ReadHistoryEntity) {
            entity.updateTime = System.currentTimeMillis()
            dao().insertEntityByReplace(entity)
        }

        private fun dao() = MyDatabase.getInstance(AppUtil.appContext).readHisEntityDao()

        companion object {
            private val instance = Repository()

            @JvmStatic
            fun getInstance() = instance
        }
    }
}
