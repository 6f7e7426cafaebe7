/*
 * Basketball news detail screen: gives the base activity its toolbar colour and sports type 2.
 */
package cn.pririrex.www.functions.home.sportsnews;

import com.app.vipc.R;

public class BasketballNewsDetailActivity extends SportNewsDetailBaseActivity {
    @Override
    protected int getToolbarBgResId() {
        return R.color.circleBasketballBg;
    }

    @Override
    public int getSportsType() {
        return 2;
    }

}
