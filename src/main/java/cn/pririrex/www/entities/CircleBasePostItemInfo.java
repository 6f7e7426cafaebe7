/*
 * One circle post, either a chat post or a plan, used as the element of every post list and passed
 * between screens as a Serializable intent extra. Most fields are read-only. The setters cover the
 * like and dislike counts and the reader's own attitude, the comment count, the follow state, the
 * chat and post type, and the roof-topic header fields. getItemType turns the post type and image
 * count into the row kind of a multi-item list. The nested classes describe images, author titles
 * and the content of lottery plans.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子帖子（聊天帖 type 1 / 方案 type 2），所有帖子列表的元素。
 * 作为 Intent extra "info" 传递，所以自身和字段里的嵌套类都要 Serializable。
 */
public class CircleBasePostItemInfo implements MultiItemEntity, Serializable {
    /**
     * 子类（circle.CircleHotInfo 等）直接读 _id，所以是 protected
     */
    protected String _id;
    private String uid;
    private String avatar;
    private String nickname;
    private String postTime;
    private String topic;
    private String content;
    /**
     * The nested types held in fields (UserTitle, Title, Images, Jc) implement Serializable; a
     * field of any non-serializable type would make writing the post into an intent fail.
     */
    private UserTitle userTitle;
    /**
     * 置顶
     */
    private boolean top;
    /**
     * 点赞数
     */
    private int wonderful;
    /**
     * 踩数
     */
    private int unWonderful;
    /**
     * 自己的态度：1 已赞，-1 已踩，0 没有
     */
    private int myWonder;
    private boolean canWonder;
    private int commentCount;
    /**
     * getItemType treats null and an empty list alike: both give kind 1.
     */
    private List<Images> images;
    /**
     * 所属圈子：1 彩票圈，2 热议篮球，3 天下足球，4 小树林
     */
    private int chatType;
    /**
     * 1 聊天帖，2 方案
     */
    private int type;
    /**
     * 中奖图标地址
     */
    private String winImage;
    private Jc jclq;
    private Jc jczq;
    /**
     * 数字彩方案的期号
     */
    private String digitIssue;
    /**
     * 详情页的关注状态：1 已关注，2 未关注，3 自己
     */
    private int hasFocus;
    /**
     * 热门列表的头部行：是否有置顶话题，以及话题文字
     */
    private boolean hasRoofTopic;
    /**
     * roofTopic matters only when hasRoofTopic is true; both have setters, so a post item can be
     * made into the header row locally.
     */
    private String roofTopic;

    /**
     * 方案（type 2）不能用 CircleBaseAdapter 的聊天布局显示，算作不支持（1000）；
     * 聊天帖按图片数：无图 1，一张 2，两张 3，三张及以上 4。
     */
    @Override
    public int getItemType() {
        // Only type 2 is checked, so any other value, including 0 when the field is missing, is
        // laid out as a chat post by its image count.
        if (type == 2) {
            return 1000;
        }
        // count + 1 turns 0, 1 and 2 images into 1, 2 and 3; the >= 3 branch caps longer lists, so
        // 7 images still give 4.
        int count = images == null ? 0 : images.size();
        return count >= 3 ? 4 : count + 1;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public UserTitle getUserTitle() {
        return userTitle;
    }

    public boolean isTop() {
        return top;
    }

    public int getWonderful() {
        return wonderful;
    }

    /**
     * The like, dislike and own-attitude setters change only this object; nothing here recounts or
     * notifies a list, so callers keep wonderful, unWonderful and myWonder consistent.
     */
    public void setWonderful(int wonderful) {
        this.wonderful = wonderful;
    }

    public int getUnWonderful() {
        return unWonderful;
    }

    public void setUnWonderful(int unWonderful) {
        this.unWonderful = unWonderful;
    }

    public int getMyWonder() {
        return myWonder;
    }

    public void setMyWonder(int myWonder) {
        this.myWonder = myWonder;
    }

    public void setCanWonder(boolean canWonder) {
        this.canWonder = canWonder;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Images> getImages() {
        return images;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type also changes getItemType: setting 2 makes the post report 1000, and setting 1
     * brings back the kind based on image count.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getWinImage() {
        return winImage;
    }

    public Jc getJclq() {
        return jclq;
    }

    public Jc getJczq() {
        return jczq;
    }

    public String getDigitIssue() {
        return digitIssue;
    }

    public int getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(int hasFocus) {
        this.hasFocus = hasFocus;
    }

    public boolean isHasRoofTopic() {
        return hasRoofTopic;
    }

    public void setHasRoofTopic(boolean hasRoofTopic) {
        this.hasRoofTopic = hasRoofTopic;
    }

    public String getRoofTopic() {
        return roofTopic;
    }

    public void setRoofTopic(String roofTopic) {
        this.roofTopic = roofTopic;
    }

    /**
     * 帖子图片，key 是图片地址，format 是格式（gif 等）
     */
    public static class Images implements Serializable {
        /**
         * Both fields have setters, so an image entry can be built locally as well as read from a
         * response.
         */
        private String key;
        private String format;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }
    }

    /**
     * 作者头衔
     */
    public static class UserTitle implements Serializable {
        private boolean admin;
        private boolean expert;
        /**
         * title is null when absent; its ranking decides which medal is shown.
         */
        private Title title;
        /**
         * 连红文字，有则显示连红标签
         */
        private String combo;
        /**
         * 蓝色达人文字，combo 为空时显示
         */
        private String bluemaster;

        public boolean isAdmin() {
            return admin;
        }

        public boolean isExpert() {
            return expert;
        }

        public Title getTitle() {
            return title;
        }

        public String getCombo() {
            return combo;
        }

        public String getBluemaster() {
            return bluemaster;
        }
    }

    /**
     * 排名：1 金，2 银，3 铜，0 或大于 3 不显示
     */
    public static class Title implements Serializable {
        /**
         * A missing ranking stays at the int default 0, which falls in the case that shows
         * nothing.
         */
        private int ranking;

        public int getRanking() {
            return ranking;
        }
    }

    /**
     * 竞彩篮球 / 竞彩足球方案内容，列表只看它是否存在
     */
    public static class Jc implements Serializable {
    }

    /**
     * 双色球/大乐透方案的一组号码
     */
    public static class RedBlue {
        /**
         * RedBlue, RedBlueNumber and the Digit3 classes are not Serializable. They are not fields
         * of the post, so sending a post in an intent still works, but making one a post field
         * would break that.
         */
        private List<Integer> red;
        private List<Integer> blue;

        public List<Integer> getRed() {
            return red;
        }

        public List<Integer> getBlue() {
            return blue;
        }
    }

    /**
     * 双色球/大乐透的开奖号码
     */
    public static class RedBlueNumber {
        private List<Integer> red;
        private List<Integer> blue;

        public List<Integer> getRed() {
            return red;
        }

        public List<Integer> getBlue() {
            return blue;
        }
    }

    /**
     * 3D / 排列三方案
     */
    public static class Digit3 {

        /**
         * 组选号码：jh 荐号，sh 杀号
         */
        public static class ZH {
            /**
             * ZH holds plain digit lists with no place, unlike Zx, whose lists are nested by
             * place.
             */
            private List<Integer> jh;
            private List<Integer> sh;

            public List<Integer> getJh() {
                return jh;
            }

            public List<Integer> getSh() {
                return sh;
            }
        }

        /**
         * 组选的开奖对照：jh、sh 中的号码
         */
        public static class Bonus {
            private List<Integer> jh;
            private List<Integer> sh;

            public List<Integer> getJh() {
                return jh;
            }

            public List<Integer> getSh() {
                return sh;
            }
        }

        /**
         * 直选号码：jh 荐号、sh 杀号，各按百、十、个位分三组
         */
        public static class Zx {
            /**
             * Example: jh.get(0) is the list of recommended hundreds digits, and sh.get(2) is the
             * list of excluded units digits; each outer list is expected to have three entries.
             */
            private List<List<Integer>> jh;
            private List<List<Integer>> sh;

            public List<List<Integer>> getJh() {
                return jh;
            }

            public List<List<Integer>> getSh() {
                return sh;
            }
        }

        /**
         * 直选的开奖对照：jh、sh 中的号码，按位分三组
         */
        public static class BonusZx {
            /**
             * Same three-place nesting as Zx, read with the same indices.
             */
            private List<List<Integer>> jh;
            private List<List<Integer>> sh;

            public List<List<Integer>> getJh() {
                return jh;
            }

            public List<List<Integer>> getSh() {
                return sh;
            }
        }
    }
}
