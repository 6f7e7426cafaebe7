package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 个推透传消息：标题、内容，以及点击后要打开的页面（type 和两个参数）。
 * 作为 Intent 的 extra 传递，所以整个结构都要可序列化
 */
public class PushMessageInfo implements Serializable {
    private String title;
    private String content;
    private DataEntity data;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String type;
        private ArgumentsEntity arguments;

        public String getType() {
            return type;
        }

        public ArgumentsEntity getArguments() {
            return arguments;
        }
    }

    public static class ArgumentsEntity implements Serializable {
        private String item0;
        private String item1;

        public String getItem0() {
            return item0;
        }

        public String getItem1() {
            return item1;
        }
    }
}
