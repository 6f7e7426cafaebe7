/*
 * Its only field, ok, is 0 if the response omits it.
 */
package cn.pririrex.www.entities;

/**
 * 预约/取消预约比赛的返回，ok == 1 表示成功
 */
public class BookmarkInfo {

    private int ok;

    public int getOk() {
        return ok;
    }
}
