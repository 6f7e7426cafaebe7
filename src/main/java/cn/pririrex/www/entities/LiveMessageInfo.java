/*
 * Maps its integer t field to one of three adapter item types and nests ContentEntity, with its
 * SEntity options, as the message body. LiveRoomMessageInfo refines getItemType and falls back to
 * this mapping, so the codes 106, 107 and 101 serve as shared defaults.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播房间的每条信息
 */

public class LiveMessageInfo extends LiveMessageBaseInfo implements MultiItemEntity {

    /**
     * n and d start as "", while _id, rid and un start as null; LiveRoomMessageInfo's type logic
     * tests un for null.
     */
    private String n = "";
    private String d = "";
    private String _id;
    private boolean f;
    private ContentEntity c;
    /**
     * Defaults to -1, so a message whose t is never set reports item type 106.
     */
    private int t = -1;
    private String rid;
    private int i;
    private String un;

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    /**
     * This f is a boolean, separate from ContentEntity's String f, which LiveRoomMessageInfo
     * compares with "gif".
     */
    public boolean getF() {
        return f;
    }

    public void setF(boolean f) {
        this.f = f;
    }

    public ContentEntity getC() {
        return c;
    }

    public void setC(ContentEntity c) {
        this.c = c;
    }

    /**
     * This constant is private while the -2 constant is public, so outside code can refer only to
     * the latter by name.
     */
    private static final int NOT_OPEN_TYPE = -1;
    public static final int NOT_OPEN_BEFORE_START_TYPE = -2;//开赛前聊天
    @Override
    public int getItemType() {
        // t of -1 gives 106, -2 gives 107, and any other value, e.g. 0 or 5, gives 101.
        return t == NOT_OPEN_TYPE ? 106 : t == NOT_OPEN_BEFORE_START_TYPE ? 107 : 101;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Static nested class, so it can be created without a LiveMessageInfo; it holds plain values
     * with no logic.
     */
    public static class ContentEntity {

        private String h;
        private String l;
        private String m;
        private String i;
        private String title;
        private String id;
        private String f;
        private String et;
        private AppEntity sdk;
        private String t;
        private String betType;
        private List<SEntity> selections;
        private int count;
        /**
         * Starts at 0; nothing here checks it against the size of selections.
         */
        private int betSelected = 0;

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getBetType() {
            return betType;
        }

        public void setBetType(String betType) {
            this.betType = betType;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public int getBetSelected() {
            return betSelected;
        }

        public void setBetSelected(int betSelected) {
            this.betSelected = betSelected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public String getL() {
            return l;
        }

        public void setL(String l) {
            this.l = l;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEt() {
            return et;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public AppEntity getSdk() {
            return sdk;
        }

        public void setSdk(AppEntity sdk) {
            this.sdk = sdk;
        }

        public List<SEntity> getSelections() {
            return selections;
        }

        public void setSelections(List<SEntity> selections) {
            this.selections = selections;
        }

        /**
         * One option inside selections; count and caidou are 0 until set.
         */
        public static class SEntity {
            private String id;
            private int count;
            private long caidou;
            private String desc;
            private String odd;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public long getCaidou() {
                return caidou;
            }

            public void setCaidou(long caidou) {
                this.caidou = caidou;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getOdd() {
                // A missing odd reads as "0.00", so this getter never returns null even when the
                // field holds null.
                return odd == null ? "0.00" : odd;
            }

            public void setOdd(String odd) {
                this.odd = odd;
            }
        }
    }
}
