/*
 * Holds the three hot-topic slots left1, right1 and bottom1, each a HotEntity; any slot the
 * response leaves out stays null.
 */
package cn.pririrex.www.entities;

/**
 * 竞彩热点：左、右、底部三个位置
 */
public class SportHotInfo {
    private HotEntity left1;
    private HotEntity right1;
    private HotEntity bottom1;

    public HotEntity getLeft1() {
        return left1;
    }

    public HotEntity getRight1() {
        return right1;
    }

    public HotEntity getBottom1() {
        return bottom1;
    }

    /**
     * One slot's display text (title, about, tag) and where it leads: a link string and an
     * AppEntity target.
     */
    public static class HotEntity {
        private String title;
        private String about;
        private String tag;
        private String link;
        private AppEntity app;

        public String getTitle() {
            return title;
        }

        public String getAbout() {
            return about;
        }

        public String getTag() {
            return tag;
        }

        public String getLink() {
            return link;
        }

        /**
         * Null when the slot has no AppEntity target in the response.
         */
        public AppEntity getApp() {
            return app;
        }
    }
}
