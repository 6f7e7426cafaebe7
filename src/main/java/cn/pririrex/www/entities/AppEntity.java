/*
 * A command from the server or a push: action picks the operation, type its target, and arguments
 * hold up to five positional strings. ArgumentsEntity must stay Serializable too. Otherwise,
 * writing an AppEntity that has arguments into an intent extra fails with
 * NotSerializableException.
 */
package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 客户端跳转描述(vipc协议)：action page/put/get，type为页面或字段，arguments为参数
 * Serializable so it can travel inside intent extras (push messages).
 */
public class AppEntity implements Serializable {

    private String action;
    private String type;
    private ArgumentsEntity arguments;

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public ArgumentsEntity getArguments() {
        return arguments;
    }

    /**
     * 按位置排列的参数；分享信息(shareInfo)时依次为类型、标题、描述、链接、图片
     */
    public static class ArgumentsEntity implements Serializable {

        /**
         * Unused positions stay null, so readers check each item they take.
         */
        private String item0;
        private String item1;
        private String item2;
        private String item3;
        private String item4;

        public String getItem0() {
            return item0;
        }

        public String getItem1() {
            return item1;
        }

        public String getItem2() {
            return item2;
        }

        public String getItem3() {
            return item3;
        }

        public String getItem4() {
            return item4;
        }
    }
}
