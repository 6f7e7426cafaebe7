/*
 * Lists the user's own comments: it builds an empty my-comment adapter, loads the first page and
 * later pages through the comment API with the uid/utk body, and appends each page's list to the
 * adapter.
 */
package cn.pririrex.www.functions.message_center;

import cn.pririrex.www.entities.messagecenter.MessageCenterCommentInfo;
import cn.pririrex.www.entities.messagecenter.MessageCenterMyCommentItemInfo;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//我的评论
public class MessageCommentFagment extends MessageBaseFragment<MessageCenterMyCommentAdapter, MessageCenterCommentInfo> {


    @Override
    public MessageCenterMyCommentAdapter getAdapter() {
        List<MessageCenterMyCommentItemInfo> list = new ArrayList<>();
        return new MessageCenterMyCommentAdapter(list);
    }

    @Override
    public Call<MessageCenterCommentInfo> getFirstCall() {

        return VipcDataClient.getInstance().getNewCommentData().getCommentsFirst(getJsonParams());
    }

    @Override
    public Call<MessageCenterCommentInfo> getNextCall() {
        // The id of the last loaded item is the cursor for the next page; an empty list sends an
        // empty string.
        return VipcDataClient.getInstance().getNewCommentData().getCommentsNext(getJsonParams(), adapter.getLastId());
    }

    @Override
    public void executeData(Response<MessageCenterCommentInfo> response, boolean isGetFirst) {
        adapter.addData(response.body().getList());
    }
}
