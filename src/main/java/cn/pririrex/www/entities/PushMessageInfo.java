package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 个推透传消息：标题、内容，以及点击后要打开的页面（AppEntity 的 type 和参数）。
 * 作为 Intent 的 extra 传递，所以整个结构都要可序列化
 */
public class PushMessageInfo implements Serializable {
    private String title;
    private String content;
    private AppEntity data;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public AppEntity getData() {
        return data;
    }
}
