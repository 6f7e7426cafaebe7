/*
 * Paging base for message-center lists; a missing residue reads as 0, meaning no further page.
 */
package cn.pririrex.www.entities.messagecenter;

/**
 * 消息中心分页返回，residue 是剩余条数，大于 0 时还有下一页
 */
public class MessageCenterBaseInfo {
    private int residue;

    public int getResidue() {
        return residue;
    }
}
