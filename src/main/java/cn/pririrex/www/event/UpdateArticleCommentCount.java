package cn.pririrex.www.event;

/**
 * The comment count of an article changed.
 */
public class UpdateArticleCommentCount {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
