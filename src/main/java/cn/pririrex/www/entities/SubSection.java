package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 订阅号的一个分类，放进 Bundle 传给分类页，所以可序列化
 */
public class SubSection implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
