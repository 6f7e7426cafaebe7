package cn.pririrex.www.entities;

/**
 * 帖子的一条评论，点它回复时用 _id 作 replyId
 */
public class CirclePostItemCommentInfo {
    private String _id;
    private String nickname;

    public String get_id() {
        return _id;
    }

    public String getNickname() {
        return nickname;
    }
}
