/*
 * Reads and writes named string settings in the SystemConfig table. setSystemConfig looks up the
 * name with getSystemConfigByName, creates a row when none exists and saves the new value, so each
 * call acts as an insert-or-update.
 */
package cn.pririrex.www.greendao.impl;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.greendao.SystemConfig;
import cn.pririrex.www.greendao.SystemConfigDao;
import cn.pririrex.www.utils.StringUtils;

public class SystemConfigImpl {
    public static SystemConfig getSystemConfigByName(String name) {
        SystemConfig result = null;

        try {
            // A blank name returns null without querying.
            if (StringUtils.isBlank(name))
                return null;

            result= MyApplication.getInstances().getDaoSession().getSystemConfigDao()
                    .queryBuilder().where(SystemConfigDao.Properties.ConfigName.eq(name)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setSystemConfig(String name, String value) {
        if (StringUtils.isBlank(name))
            return;

        SystemConfig config = getSystemConfigByName(name);

        try {
            if (config == null) {
                config = new SystemConfig();
                config.setConfigName(name);
            }

            // The value is stored as given, null included.
            config.setConfigValue(value);

            MyApplication.getInstances().getDaoSession().getSystemConfigDao().save(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
