/*
 * Mutable lottery kind whose id and name are both settable, so code can build one without a server
 * response.
 */
package cn.pririrex.www.entities;

/**
 * 彩种
 */
public class LotteryItemInfo {
    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
