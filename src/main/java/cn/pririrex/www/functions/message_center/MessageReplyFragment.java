/*
 * Lists replies to the user, with the same flow as the comment page but using the reply adapter
 * and the replies endpoints.
 */
package cn.pririrex.www.functions.message_center;

import cn.pririrex.www.entities.messagecenter.MessageCenterReplyInfo;
import cn.pririrex.www.entities.messagecenter.MessageCenterReplyItemInfo;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//回复我的
public class MessageReplyFragment extends MessageBaseFragment<MessageCenterReplyAdapter, MessageCenterReplyInfo> {


    @Override
    public MessageCenterReplyAdapter getAdapter() {
        List<MessageCenterReplyItemInfo> list = new ArrayList<>();
        return new MessageCenterReplyAdapter(list);
    }

    @Override
    public Call<MessageCenterReplyInfo> getFirstCall() {

        return VipcDataClient.getInstance().getNewCommentData().getRepliesFirst(getJsonParams());
    }

    @Override
    public Call<MessageCenterReplyInfo> getNextCall() {
        // Pages by the id of the last row already shown.
        return VipcDataClient.getInstance().getNewCommentData().getRepliesNext(getJsonParams(), adapter.getLastId());
    }

    @Override
    public void executeData(Response<MessageCenterReplyInfo> response, boolean isGetFirst) {
        // Appends on the first page and on later pages alike, so both add to what the adapter
        // already holds.
        adapter.addData(response.body().getList());
    }
}
