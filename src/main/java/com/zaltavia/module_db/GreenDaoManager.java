package com.zaltavia.module_db;

import android.content.Context;
import com.zaltavia.module_db.dao.DaoMaster;
import com.zaltavia.module_db.dao.DaoSession;
import com.zaltavia.module_db.dao.UserDao;
import com.zaltavia.module_db.entity.User;
import java.util.List;

/** The app's database "zaltavia.db": users and their search history. */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "zaltavia.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance(Context context) {
        if (instance == null) instance = new GreenDaoManager(context);
        return instance;
    }

    public List<User> queryUser(String userId) {
        return daoSession.getUserDao().queryBuilder().where(UserDao.Properties.User_id.eq(userId)).list();
    }

    public void saveUser(User user) {
        daoSession.getUserDao().insertOrReplace(user);
    }
}
