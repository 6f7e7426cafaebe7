/*
 * Pages the user's fans into a list through the SwipeRefreshActivity hooks. getFirstCall fetches
 * the first page, getNextCall asks for the page after the last uid the adapter holds, executeData
 * appends each page, and needLoadMore stops once residue reaches zero. Title, paths and
 * showFocusButton are overridable getters, and ":uid" in the paths is filled from
 * CircleCommonMethod.getUid(). Clicks inside rows reach onClick by view id.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pririrex.www.adapters.CircleRecommendFocusAdapter;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.CircleRecommendFocusInfo;
import cn.pririrex.www.entities.CircleUsersInfo;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;
import cn.pririrex.www.handlers.ClickHandlers;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The logged-in user's fans, paged by the last fan's uid. A fan can be followed back from the
 * list; the avatar opens the fan's page.
 */
public class CircleNewMyFansActivity extends SwipeRefreshActivity<CircleUsersInfo, CircleNewMyFansActivity.UsersAdapter>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getTitleText());
    }

    protected String getTitleText() {
        return "我的粉丝";
    }

    /**
     * Path templates contain ":uid", which withUid fills in. The next-page path is also followed
     * directly by the uid of the last fan loaded.
     */
    protected String getFirstPath() {
        return APIParams.FANS_FIRST;
    }

    protected String getNextPath() {
        return APIParams.FANS_NEXT;
    }

    /**
     * Fans get a follow button; people already followed do not.
     */
    protected boolean showFocusButton() {
        return true;
    }

    private String withUid(String path) {
        // String.replace swaps every occurrence, so a template such as "a/:uid/b" becomes "a/42/b"
        // when getUid() is 42.
        return path.replace(":uid", String.valueOf(CircleCommonMethod.getUid()));
    }

    @Override
    public Call<CircleUsersInfo> getFirstCall() {
        // The first page uses only the filled-in first path, with no cursor.
        return VipcDataClient.getInstance().getCircleData().getCircleUsers(withUid(getFirstPath()));
    }

    @Override
    public Call<CircleUsersInfo> getNextCall() {
        // The cursor is the uid of the last row held, so this relies on at least one fan already
        // being loaded; with an empty list, size() - 1 is -1 and get throws.
        List<CircleRecommendFocusInfo> data = adapter.getData();
        return VipcDataClient.getInstance().getCircleData()
                .getCircleUsers(withUid(getNextPath()) + data.get(data.size() - 1).getUid());
    }

    @Override
    public void executeData(Response<CircleUsersInfo> response, boolean isFirst) {
        // A page whose list is null adds nothing. Each page, the first included, is appended to
        // the rows already held.
        if (response.body().getList() != null) {
            adapter.addData(response.body().getList());
        }
    }

    @Override
    public boolean needLoadMore(Response<CircleUsersInfo> response) {
        // More pages are requested only while the server reports fans still left; a residue of 0
        // ends paging.
        return response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public UsersAdapter getAdapter() {
        // The adapter is built with this screen's showFocusButton answer, so overriding that
        // getter changes every row.
        return new UsersAdapter(showFocusButton());
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: the avatar opens that person's page, the follow button follows them,
        // and other ids are ignored.
        switch (v.getId()) {
            case R.id.HeadPortrait:
                new ClickHandlers().onClickHeadPortrait(v);
                break;
            case R.id.my_attention_button:
                new ClickHandlers().onClickFocus(v);
                break;
            default:
                break;
        }
    }

    /**
     * Uses a single item type: every row is item_circle_recommend_focus, filled by the shared
     * CircleRecommendFocusAdapter.bindUser.
     */
    public static class UsersAdapter extends BaseMultiItemQuickAdapter<CircleRecommendFocusInfo, BaseViewHolder> {
        private final boolean showFocusButton;

        UsersAdapter(boolean showFocusButton) {
            // Starts with an empty list, which executeData fills page by page through addData.
            super(new ArrayList<CircleRecommendFocusInfo>());
            this.showFocusButton = showFocusButton;
            addItemType(CircleRecommendFocusInfo.USER, R.layout.item_circle_recommend_focus);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleRecommendFocusInfo item) {
            CircleRecommendFocusAdapter.bindUser(helper.itemView, item);
            // Runs after bindUser, so this visibility takes precedence over anything bindUser sets
            // on the follow button.
            helper.setVisible(R.id.my_attention_button, showFocusButton);
        }
    }
}
