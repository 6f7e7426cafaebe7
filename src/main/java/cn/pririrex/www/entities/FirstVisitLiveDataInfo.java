/*
 * Snapshot of a room on entry: the chat and live message lists plus room state, with ok and m
 * inherited from LiveMessageBaseInfo. RoomEntity also extends that base, so the same class can
 * parse the standalone room status push with its own ok and m.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 进入房间(/room/enter)时服务器推送的房间数据
 */
public class FirstVisitLiveDataInfo extends LiveMessageBaseInfo {

    private List<ChatRoomMessageInfo> chat;
    private List<LiveRoomMessageInfo> live;
    private RoomEntity room;

    public List<ChatRoomMessageInfo> getChat() {
        return chat;
    }

    public List<LiveRoomMessageInfo> getLive() {
        return live;
    }

    public RoomEntity getRoom() {
        return room;
    }

    /**
     * 房间信息，也单独由 /room/status 推送
     */
    public static class RoomEntity extends LiveMessageBaseInfo {

        private String id;
        private SwitchesEntity switches;
        /**
         * switches and vote are null when a push leaves them out, so they need a check before
         * isChatSwitch, getG or getH is called.
         */
        private VoteEntity vote;

        public String getId() {
            return id;
        }

        public SwitchesEntity getSwitches() {
            return switches;
        }

        public VoteEntity getVote() {
            return vote;
        }

        /**
         * 房间开关，chatSwitch为false时聊天室关闭
         */
        public static class SwitchesEntity {

            /**
             * false is also Java's default, so a switches object without this key reads as a
             * closed chat room.
             */
            private boolean chatSwitch;

            public boolean isChatSwitch() {
                return chatSwitch;
            }
        }

        /**
         * 投票数，h主队，g客队
         */
        public static class VoteEntity {

            private int g;
            private int h;

            public int getG() {
                return g;
            }

            public int getH() {
                return h;
            }
        }
    }
}
