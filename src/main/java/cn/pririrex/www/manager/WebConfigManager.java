package cn.pririrex.www.manager;

import com.google.gson.Gson;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.WebConfig;
import cn.pririrex.www.utils.PreferencesUtils;

/**
 * Keeps the fetched web config in the app's preferences, so the next start (when WebDefaultConfig
 * loads) uses the saved base addresses. Null until one was saved.
 */
public class WebConfigManager {
    private static final String KEY = "web_config";
    private static final WebConfigManager instance = new WebConfigManager();

    public static WebConfigManager getInstance() {
        return instance;
    }

    public WebConfig getWebConfig() {
        String json = PreferencesUtils.getString(MyApplication.context, KEY);
        return null == json || json.isEmpty() ? null : new Gson().fromJson(json, WebConfig.class);
    }

    public void setWebConfig(WebConfig config) {
        PreferencesUtils.putString(MyApplication.context, KEY, new Gson().toJson(config));
    }
}
