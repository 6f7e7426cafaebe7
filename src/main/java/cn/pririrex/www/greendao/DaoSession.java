/*
 * Builds one greenDAO session holding the Article and SystemConfig DAOs. For each DAO, the
 * constructor clones the shared DaoConfig from the map and gives the clone an identity scope of
 * the requested type. It then wraps the clone in its DAO and registers the DAO under its entity
 * class, so the session's generic entity operations can find it.
 */
package cn.pririrex.www.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleDaoConfig;
    private final DaoConfig systemConfigDaoConfig;

    private final ArticleDao articleDao;
    private final SystemConfigDao systemConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the shared config in the map.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(type);

        systemConfigDaoConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigDaoConfig.initIdentityScope(type);

        articleDao = new ArticleDao(articleDaoConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigDaoConfig, this);

        registerDao(Article.class, articleDao);
        registerDao(SystemConfig.class, systemConfigDao);
    }
    
    /**
     * Empties both identity-scope caches, so later loads read rows again instead of reusing cached
     * entities.
     */
    public void clear() {
        articleDaoConfig.clearIdentityScope();
        systemConfigDaoConfig.clearIdentityScope();
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

}
