package com.zaltavia.module_db.dao;

import com.zaltavia.module_db.entity.Bible;
import com.zaltavia.module_db.entity.BibleID;
import com.zaltavia.module_db.entity.User;
import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** The DAOs of one database, as greenDAO's generator writes them. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final UserDao userDao;
    private final DaoConfig bibleDaoConfig;
    private final BibleDao bibleDao;
    private final DaoConfig bibleIDDaoConfig;
    private final BibleIDDao bibleIDDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(User.class, userDao);
        bibleDaoConfig = daoConfigMap.get(BibleDao.class).clone();
        bibleDaoConfig.initIdentityScope(type);
        bibleDao = new BibleDao(bibleDaoConfig, this);
        registerDao(Bible.class, bibleDao);
        bibleIDDaoConfig = daoConfigMap.get(BibleIDDao.class).clone();
        bibleIDDaoConfig.initIdentityScope(type);
        bibleIDDao = new BibleIDDao(bibleIDDaoConfig, this);
        registerDao(BibleID.class, bibleIDDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public BibleDao getBibleDao() {
        return bibleDao;
    }

    public BibleIDDao getBibleIDDao() {
        return bibleIDDao;
    }
}
