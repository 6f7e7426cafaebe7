/*
 * Holds the parsed launch image: a path plus the sizes array, which is returned by reference and
 * is null if absent.
 */
package cn.pririrex.www.entities;

/**
 * 启动图：image 是图片路径（带扩展名），sizes 是可取的尺寸
 */
public class WelcomeInfo {
    private String image;
    private int[] sizes;

    public String getImage() {
        return image;
    }

    public int[] getSizes() {
        return sizes;
    }
}
