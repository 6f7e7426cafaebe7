package cn.pririrex.www.entities;

import java.util.List;

/**
 * 数字彩开奖回放：一种彩票的开奖视频列表，新的在前
 */
public class PlayBackInfo {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One draw: its title (for example "双色球 第2017050期"), the draw date and the video address.
     */
    public static class ListEntity {
        private String title;
        private String date;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
