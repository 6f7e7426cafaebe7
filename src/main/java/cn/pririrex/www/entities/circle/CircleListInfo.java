/*
 * Response model for a paged circle post list, holding the posts of one page with the topic,
 * remaining-count and total figures sent alongside them.
 */
package cn.pririrex.www.entities.circle;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import java.util.List;

public class CircleListInfo<T extends CircleBasePostItemInfo> {
    /**
     * Starts as an empty string rather than null, so getTopic returns "" until setTopic is called.
     */
    protected String topic = "";
    protected int residue;
    /**
     * Starts as null until setList is called; callers must check before iterating.
     */
    protected List<T> list;
    /**
     * Kept as a long while residue is an int.
     */
    private long total;

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getResidue() {
        return residue;
    }

    public List<T> getList() {
        return list;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
