/*
 * Football news detail screen: gives the base activity its toolbar colour and sports type 1.
 */
package cn.pririrex.www.functions.home.sportsnews;

import com.app.vipc.R;

public class FootballNewsDetailActivity extends SportNewsDetailBaseActivity {

    @Override
    protected int getToolbarBgResId() {
        return R.color.footballNewsColumn;
    }

    @Override
    public int getSportsType() {
        return 1;
    }

}
