/*
 * One subscription category: a name and its items. It serializes only because RecommendSubItem is
 * Serializable and the list implementation is too.
 */
package cn.pririrex.www.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅号的一个分类和它的订阅号，放进 Bundle 传给分类页，所以可序列化
 */
public class SubSection implements Serializable {
    private String name;
    private List<SubscribeArticlesInfo.RecommendSubItem> list;

    public String getName() {
        return name;
    }

    public List<SubscribeArticlesInfo.RecommendSubItem> getList() {
        return list;
    }
}
