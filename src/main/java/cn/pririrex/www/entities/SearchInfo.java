/*
 * Holds the parsed hot-search response as a list of plain search words.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 搜索页的热门搜索词
 */
public class SearchInfo {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
