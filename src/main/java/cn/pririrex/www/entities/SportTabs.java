/*
 * Holds the parsed list of sport-news categories, each one a TabItemEntity.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 体育资讯分类
 */
public class SportTabs {
    private List<TabItemEntity> tabs;

    public List<TabItemEntity> getTabs() {
        return tabs;
    }
}
