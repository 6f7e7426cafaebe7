/*
 * Holds a parsed single-field response; vid has no setter.
 */
package cn.pririrex.www.entities;

/**
 * 服务器分配的访客 id
 */
public class VidInfo {
    private String vid;

    public String getVid() {
        return vid;
    }
}
