/*
 * Live-commentary fragment that supplies the shared base fragment with LiveMessageAdapter, type
 * code 1, its own not-open hint and LiveRoomMessageInfo. newLiveMessage forwards each message
 * straight to newMessage, with no type check such as the chat room applies.
 */
package cn.pririrex.www.functions.liveroom.live;

import cn.pririrex.www.entities.LiveRoomMessageInfo;
import cn.pririrex.www.functions.liveroom.LiveChatBaseFragment;

import java.util.List;

public class LiveRoomFragment extends LiveChatBaseFragment<LiveRoomMessageInfo,LiveMessageAdapter> {

    @Override
    protected LiveMessageAdapter getAdapter(List<LiveRoomMessageInfo> list) {
        return new LiveMessageAdapter(list,getActivity());
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected String roomNotOpenHint() {
        return "本场比赛未安排直播";
    }

    @Override
    protected LiveRoomMessageInfo getInfoInstance() {
        return new LiveRoomMessageInfo();
    }

    public void newLiveMessage(LiveRoomMessageInfo info){
        newMessage(info);
    }

}
