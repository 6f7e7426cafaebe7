package cn.pririrex.www.functions.liveroom.chat;

/**
 * Chat room of the digit-lottery live room. A draw has no two teams, so there is no vote bar.
 */
public class ChatRoomLotteryRoom extends ChatRoomFragment {

    @Override
    protected boolean needInitVoteView() {
        return false;
    }
}
