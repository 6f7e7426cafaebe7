package cn.pririrex.www.application;

import android.app.Application;
import android.content.Context;

import cn.pririrex.www.greendao.DaoMaster;
import cn.pririrex.www.greendao.DaoSession;

/**
 * The app's Application: keeps the application context for static helpers and the greenDAO
 * session behind the article read marks and the saved settings.
 */
public class MyApplication extends Application {
    //Cookie "app="、设置接口路径中的应用名
    public static final String APP_NAME = "vipc";
    public static Context context;
    private static MyApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "vipc-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MyApplication getInstances() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
