/*
 * Runs searches from the text box or from a clicked hot or history word and keeps a short,
 * most-recent-first history in preferences. Each search rewrites all history slots and tells the
 * fragment to reload them. It then opens the site's search page in the in-app browser with the
 * keyword URL-encoded.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pririrex.www.adapters.SearchRecyclerViewAdapter;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.fragments.SearchFragment;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页（首页右上角的搜索）：输入框，下面是 SearchFragment 的热门搜索和搜索历史。搜索一个词时把它
 * 放到历史最前（最多 KEYS.length 条），再在网站的搜索页里打开结果。
 */
public class MainSearchActivity extends BaseActivity implements SearchRecyclerViewAdapter.OnSearchKeyClickListener {
    /** 搜索历史在 SharedPreferences 里的键，KEYS[0] 是最近一次 */
    public static final String[] KEYS = new String[]{"search_history_0", "search_history_1", "search_history_2", "search_history_3", "search_history_4"};

    private EditText searchEdit;
    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        getSupportActionBar().setTitle("搜索");
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, triggers a search, and returning
                // true marks the action as handled.
                search(searchEdit.getText().toString());
                return true;
            }
        });
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
        searchFragment = new SearchFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.searchContent, searchFragment).commit();
    }

    /** 点热门词或历史词：填进输入框并搜索 */
    @Override
    public void onSearchKeyClick(String key) {
        searchEdit.setText(key);
        search(key);
    }

    public void search(String key) {
        // Blank or whitespace-only input does nothing: the history is not changed and no page
        // opens.
        key = key.trim();
        if (key.length() == 0) {
            return;
        }
        // The new key goes first and any stored copy of it is dropped, so repeating a word moves
        // it to the front instead of duplicating it; empty slots are skipped.
        List<String> history = new ArrayList<>();
        history.add(key);
        for (String prefKey : KEYS) {
            String old = PreferencesUtils.getString(this, prefKey);
            if (old != null && !old.equals(key)) {
                history.add(old);
            }
        }
        // Truncates to KEYS.length. With five stored words a..e and a new word, the list holds
        // new, a, b, c, d, e, and slots 0 to 4 get new to d, so e falls off. Slots past the list's
        // end are removed.
        for (int i = 0; i < KEYS.length; i++) {
            if (i < history.size()) {
                PreferencesUtils.putString(this, KEYS[i], history.get(i));
            } else {
                PreferencesUtils.remove(this, KEYS[i]);
            }
        }
        searchFragment.updateHistory();
        try {
            // The keyword is URL-encoded, so spaces become "+"; UTF-8 is a standard Java charset,
            // so the catch branch does not run in practice.
            startActivity(new Intent(this, BrowserWebviewActivity.class)
                    .putExtra("webview_params", WebDefaultConfig.WEB + "/search?keyword=" + URLEncoder.encode(key, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
