/*
 * Hosts three lottery-result child fragments in R.id.content and switches between them with a
 * radio group, showing one and hiding the other two. Each child is added once and only toggled by
 * show/hide transactions, so all three stay alive with their views. One network request
 * (getResultLobby) fetches the whole lobby. Its body is turned into a JSONObject, kept in the
 * field object, and passed to every attached child through handleData. A fetch runs once on
 * creation for the first tab, again on a tab switch while object is still null, and on any child's
 * pull-to-refresh.
 */
package cn.pririrex.www.functions.home.lotteryresult;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioGroup;

import cn.pririrex.www.entities.ResultLobbyInfo;
import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.google.gson.Gson;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ResultNewLobbyFragement extends BaseFragment {


    /**
     * Last parsed lobby response. It stays null until a request succeeds, and while it is null
     * every tab switch starts another fetch.
     */
    private JSONObject object;

    /**
     * Kept in the order first, second, third; handleData walks this list to push the shared data
     * into each child.
     */
    List<LotteryResultBaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_new_result_lobby);

        LotteryResultBaseFragment one = new NationwideLotteryResultFragment();
        LotteryResultBaseFragment two = new LocalLotteryResultFragment();
        LotteryResultBaseFragment three = new HighFrequencyLotteryFragment();

        fragments.add(one);
        fragments.add(two);
        fragments.add(three);

        // All three children are added under the tags "one", "two" and "three" in one transaction,
        // and the next transaction leaves only the first visible; commitAllowingStateLoss lets
        // these commits run even after state has been saved, at the price of that state not being
        // restored.
        getChildFragmentManager().beginTransaction().add(R.id.content,one,"one").add(R.id.content,two,"two").add(R.id.content,three,"three").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(one).hide(three).hide(two).commitAllowingStateLoss();

        ((RadioGroup) aQuery.id(R.id.radioGroup).getView()).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // R.id.one, R.id.two and R.id.three select the first, second and third child; each
                // case refetches only while no data has arrived, then shows that child and hides
                // the other two.
                switch (checkedId){
                    case R.id.one:
                        if (object == null){
                           getFirstPageData(one);
                        }
                        getChildFragmentManager().beginTransaction().show(one).hide(three).hide(two).commitAllowingStateLoss();
                        break;
                    case R.id.two:
                        if (object == null){
                          getFirstPageData(two);
                        }
                        getChildFragmentManager().beginTransaction().show(two).hide(three).hide(one).commitAllowingStateLoss();
                        break;
                    case R.id.three:
                        if (object == null){
                          getFirstPageData(three);
                        }

                        getChildFragmentManager().beginTransaction().show(three).hide(one).hide(two).commitAllowingStateLoss();

                        break;
                }
            }
        });


        // The initial fetch targets the first child, so only its refresh indicator spins, but the
        // result still reaches every attached child.
        getFirstPageData(one);
        // Posting to the main-thread queue runs the listener setup after the child transactions
        // committed above, since it calls into each child.
        aQuery.id(R.id.radioGroup).getView().post(new Runnable() {
            @Override
            public void run() {
                for (final LotteryResultBaseFragment fragment :fragments) {
                    // A pull-to-refresh in any child refetches the whole lobby, with that child as
                    // the one whose indicator spins.
                    fragment.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            getFirstPageData(fragment);
                        }
                    });
                }
            }
        });

    }



    /**
     * Waits 500 ms via a delayed post on the content view, then requests the lobby. The fragment
     * argument only decides whose refreshing indicator is turned on and then off, on both failure
     * and success; the data goes to all attached children.
     */
    public void getFirstPageData(final LotteryResultBaseFragment fragment) {
        aQuery.id(R.id.content).getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.setRefreshing(true);
                VipcDataClient.getInstance().getMainData()
                        .getResultLobby().enqueue(new MyRetrofitCallback<ResultLobbyInfo>() {

                    @Override
                    public void onFailure(Call<ResultLobbyInfo> call, Throwable t) {
                        super.onFailure(call,t);
                        fragment.setRefreshing(false);
                    }

                    @Override
                    protected void responseSuccessful(Response<ResultLobbyInfo> response) {
                        super.responseSuccessful(response);
                        fragment.setRefreshing(false);
                        // The typed body is serialised back to JSON text with Gson and reparsed,
                        // because handleData and the children take a JSONObject.
                        Gson gson = new Gson();
                        String result = gson.toJson(response.body());
                        try {
                            // On a JSONException the field keeps its previous value, so handleData
                            // below passes on the older data, or null before any success.
                            object = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handleData(object);
                    }
                });
            }
        },500);
    }

    private void handleData(JSONObject object) {
        for (LotteryResultBaseFragment fragment :
                fragments) {
            // Children not yet attached are skipped and receive data only from a later fetch.
            if (fragment.isAdded()){
                fragment.handleData(object);
            }
        }
    }
}
