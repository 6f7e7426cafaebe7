/*
 * Same bet list and behaviour as LiveBetFragment, but the first page comes from getLotteryBet,
 * with the "matchId" argument passed as its date.
 */
package cn.pririrex.www.functions.liveroom.bet;

import cn.pririrex.www.entities.LiveBetInfo;

import data.VipcDataClient;

import retrofit2.Call;

public class LiveBetLotteryFragment extends LiveBetFragment {
    @Override
    public Call<LiveBetInfo> getFirstCall() {
        String type = "";
        String date="";
        if(getArguments()!=null){
            type = getArguments().getString("type","");
            date = getArguments().getString("matchId","");
        }
        return VipcDataClient.getInstance().getJCGame().getLotteryBet(type,date);
    }
}
