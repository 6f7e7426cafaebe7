/*
 * Lists five lottery names in a plain ListView built in code. A tap takes the game code at the
 * same position and hands it to VIPCUrlDecoder as a "trend" action, which opens that game's chart.
 */
package cai88.entrance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

/**
 * 走势图大全：各数字彩一行，点一行打开该彩种的走势图（同网页里 trend 链接的路由）。
 */
public class TrendCollectionActivity extends BaseActivity {
    /**
     * NAMES and GAMES are parallel arrays, so both must keep the same order and length. For
     * example, row 2 shows "福彩3D" and sends "fc3d".
     */
    private static final String[] NAMES = new String[]{"双色球", "大乐透", "福彩3D", "排列3", "排列5"};
    private static final String[] GAMES = new String[]{"ssq", "dlt", "fc3d", "pl3", "pl5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("走势图");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new VIPCUrlDecoder(TrendCollectionActivity.this).executeActionPage("trend", GAMES[position]);
            }
        });
        setContentView(listView);
    }
}
