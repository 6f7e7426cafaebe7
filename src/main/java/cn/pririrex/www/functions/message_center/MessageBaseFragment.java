/*
 * Base for the two message-center list pages: it sets a vertical linear list with 1-unit dividers,
 * decides paging from the server's residue count, and builds the uid/utk JSON body that both
 * subclasses send with their first-page and next-page calls.
 */
package cn.pririrex.www.functions.message_center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.entities.messagecenter.MessageCenterBaseInfo;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.state.StateManager;

import com.google.gson.JsonObject;

import retrofit2.Response;

public abstract class MessageBaseFragment<T extends MessageCenterBaseAdapter,K extends MessageCenterBaseInfo> extends SwipeRefreshFragment<K,T> {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setDividerSize(1);
    }


    @Override
    public boolean needLoadMore(Response<K> response) {
        // Paging continues only while the body reports a positive residue; a null body or a
        // residue of 0 stops loading more.
        if (response.body() != null && response.body().getResidue() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected JsonObject getJsonParams(){
        // Reads the login state on every call, so each request carries the current user's id and
        // token.
        String uid= StateManager.getDefaultInstance().getLoginState().get_id();
        String utk=StateManager.getDefaultInstance().getLoginState().getToken();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        jsonObject.addProperty("utk", utk);
        return jsonObject;
    }


}
