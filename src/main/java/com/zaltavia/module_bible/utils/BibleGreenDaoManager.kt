package com.zaltavia.module_bible.utils

import android.content.Context
import com.zaltavia.module_db.dao.BibleDao
import com.zaltavia.module_db.dao.BibleIDDao
import com.zaltavia.module_db.dao.DaoMaster
import com.zaltavia.module_db.entity.Bible
import com.zaltavia.module_db.entity.BibleID

class BibleGreenDaoManager(ctx: Context) {

    companion object {
        private var instance: BibleGreenDaoManager? = null
        /**
         * Only the first ctx is used; later calls return the same manager whatever ctx they pass.
         */
        fun getInstance(ctx: Context): BibleGreenDaoManager {
            if (instance == null) {
                instance = BibleGreenDaoManager(ctx)
            }
            return instance!!
        }
    }

    private var bibleIDDao: BibleIDDao? = null
    private var bibleDao: BibleDao? = null

    /**
     * Opens the database synchronously on the calling thread, and both DAOs share one session.
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
     */
    init {
        val helper = DaoMaster.DevOpenHelper(ctx, "bible.db", null)
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        val daoSession = daoMaster.newSession()
        bibleIDDao = daoSession.bibleIDDao
        bibleDao = daoSession.bibleDao
    }

    /**
     * Exact match on NewOrOld; an unknown value gives an empty list.
     */
    fun queryBibleIds(NewOrOld: String): List<BibleID> {
        return bibleIDDao!!.queryBuilder().where(BibleIDDao.Properties.NewOrOld.eq(NewOrOld)).list()
    }
    fun queryBibles(VolumeSN: String, ChapterSN: String): List<Bible>? {
        return  bibleDao!!.queryBuilder().where(BibleDao.Properties.VolumeSN.eq(VolumeSN),
                BibleDao.Properties.ChapterSN.eq(ChapterSN))
                .list()
    }
    /**
     * All three keys must match, so at most the rows of one verse come back; queryBibles returns a
     * whole chapter.
     */
    fun queryVerses(VolumeSN: String, ChapterSN: String, VerseSN: String): MutableList<Bible>? {
        return bibleDao!!.queryBuilder().where(
                BibleDao.Properties.VolumeSN.eq(VolumeSN),
                BibleDao.Properties.ChapterSN.eq(ChapterSN),
                BibleDao.Properties.VerseSN.eq(VerseSN)).list()
    }
}
