package cn.pririrex.www.entities;

/**
 * 直播socket消息的基类
 * Every socket payload carries ok (0 = error) and m (the server's message for that error).
 */
public class LiveMessageBaseInfo {

    private int ok;
    private String m;

    public int getOk() {
        return ok;
    }

    public String getM() {
        return m;
    }
}
