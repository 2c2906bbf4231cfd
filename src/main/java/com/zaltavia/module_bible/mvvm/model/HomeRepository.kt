package com.zaltavia.module_bible.mvvm.model

import android.app.Application

/** The bible screens' model: empty, their data comes from the local bible.db (BibleGreenDaoManager). */
class HomeRepository(application: Application)
