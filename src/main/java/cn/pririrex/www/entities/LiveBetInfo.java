/*
 * Read-only list of bets in a live room. Each ListEntity reports its own row type from how many
 * selections it holds, so one list can mix layouts for two-choice and three-choice bets with a
 * fallback row.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播间竞猜列表
 */
public class LiveBetInfo {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements MultiItemEntity {

        private String _id;
        private String title;
        private String betType;
        private String issueDesc;
        /**
         * 0 正在下注，其他为已关闭
         */
        private int state;
        /**
         * 开奖结果，未开奖时为null
         */
        private ResultEntity result;
        /**
         * Selection entries reuse the nested type from LiveMessageInfo rather than a class of
         * their own.
         */
        private List<LiveMessageInfo.ContentEntity.SEntity> selections;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getBetType() {
            return betType;
        }

        public String getIssueDesc() {
            return issueDesc;
        }

        public int getState() {
            return state;
        }

        public ResultEntity getResult() {
            return result;
        }

        public List<LiveMessageInfo.ContentEntity.SEntity> getSelections() {
            return selections;
        }

        /**
         * Same numbers as LiveBetAdapter: 1 two selections, 2 three selections, 1000 anything
         * else (including no selections).
         */
        @Override
        public int getItemType() {
            // null is checked first, so size is never called on a missing list; an empty list and
            // a list of 4 both reach the 1000 fallback.
            if (selections != null) {
                if (selections.size() == 2) {
                    return 1;
                } else if (selections.size() == 3) {
                    return 2;
                }
            }
            return 1000;
        }

        public static class ResultEntity {
            /**
             * 开奖的选项文字
             */
            private String selection;

            public String getSelection() {
                return selection;
            }
        }
    }
}
