/*
 * One entry of the app recommendation list: name, icon image, short overview and download address,
 * with getters only.
 */
package cn.pririrex.www.entities;

/**
 * 应用推荐的一项，file 是下载地址
 */
public class AppRecommendInfo {
    private String name;
    private String image;
    private String overview;
    private String file;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getOverview() {
        return overview;
    }

    public String getFile() {
        return file;
    }
}
