/*
 * Per-session access to the three DAOs. The constructor clones each config from the map DaoMaster
 * registered and gives the clone its own identity scope of the requested type. It then builds the
 * DAO on that clone and registers it by entity class, so the generic session methods can find it.
 * clear empties those scopes.
 */
package com.example.nzkjcdz.db;

import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.site.bean.LocalAreasInfo;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig selectedCityInfoDaoConfig;
    private final DaoConfig localAreasInfoDaoConfig;
    private final DaoConfig messageDBInfoDaoConfig;

    private final SelectedCityInfoDao selectedCityInfoDao;
    private final LocalAreasInfoDao localAreasInfoDao;
    private final MessageDBInfoDao messageDBInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session and leaves the master's shared
        // config untouched, so two sessions do not share cached entities.
        selectedCityInfoDaoConfig = daoConfigMap.get(SelectedCityInfoDao.class).clone();
        selectedCityInfoDaoConfig.initIdentityScope(type);

        localAreasInfoDaoConfig = daoConfigMap.get(LocalAreasInfoDao.class).clone();
        localAreasInfoDaoConfig.initIdentityScope(type);

        messageDBInfoDaoConfig = daoConfigMap.get(MessageDBInfoDao.class).clone();
        messageDBInfoDaoConfig.initIdentityScope(type);

        selectedCityInfoDao = new SelectedCityInfoDao(selectedCityInfoDaoConfig, this);
        localAreasInfoDao = new LocalAreasInfoDao(localAreasInfoDaoConfig, this);
        messageDBInfoDao = new MessageDBInfoDao(messageDBInfoDaoConfig, this);

        registerDao(SelectedCityInfo.class, selectedCityInfoDao);
        registerDao(LocalAreasInfo.class, localAreasInfoDao);
        registerDao(MessageDBInfo.class, messageDBInfoDao);
    }

    /**
     * Drops the cached entities from all three scopes. Rows in the database are not touched, and
     * later loads build fresh objects.
     */
    public void clear() {
        selectedCityInfoDaoConfig.clearIdentityScope();
        localAreasInfoDaoConfig.clearIdentityScope();
        messageDBInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO on every call; it was built in the constructor.
     */
    public SelectedCityInfoDao getSelectedCityInfoDao() {
        return selectedCityInfoDao;
    }

    public LocalAreasInfoDao getLocalAreasInfoDao() {
        return localAreasInfoDao;
    }

    public MessageDBInfoDao getMessageDBInfoDao() {
        return messageDBInfoDao;
    }

}
