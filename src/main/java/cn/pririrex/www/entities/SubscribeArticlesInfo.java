/*
 * Holds the user's subscriptions in two forms: a flat subItems list and SubSection groups.
 * RecommendSubItem bases identity on _id alone, so contains or indexOf matches the same
 * subscription in either form even when the selected flags differ. RecommendSubTitle is a separate
 * mutable list holder.
 */
package cn.pririrex.www.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅：所有订阅号 subItems 和分类 section
 */
public class SubscribeArticlesInfo {
    private List<RecommendSubItem> subItems;
    private SubSection[] section;

    public List<RecommendSubItem> getSubItems() {
        return subItems;
    }

    public SubSection[] getSection() {
        return section;
    }

    /**
     * 一个订阅号，selected 为已订阅。同一个 _id 视为同一个订阅号（列表里用 contains/indexOf 查找）；
     * 随分类 SubSection 放进 Bundle，所以可序列化
     */
    public static class RecommendSubItem implements Serializable {
        private String _id;
        private String name;
        /**
         * This is the only mutable field, and it plays no part in equality.
         */
        private boolean selected;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Compares only _id. Two items whose _id are both null count as equal, and name and
         * selected are ignored, so toggling selected never changes equality.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecommendSubItem)) {
                return false;
            }
            String otherId = ((RecommendSubItem) o)._id;
            return _id != null ? _id.equals(otherId) : otherId == null;
        }

        /**
         * Matches equals: a null _id hashes to 0, so items that are equal always get the same
         * hash.
         */
        @Override
        public int hashCode() {
            return _id != null ? _id.hashCode() : 0;
        }
    }

    /**
     * 列表页持有的订阅号列表，可直接增删
     */
    public static class RecommendSubTitle {
        /**
         * Starts as an empty ArrayList, so getList returns a list ready for add and remove unless
         * something writes null into it.
         */
        private List<RecommendSubItem> list = new ArrayList<>();

        public List<RecommendSubItem> getList() {
            return list;
        }
    }
}
