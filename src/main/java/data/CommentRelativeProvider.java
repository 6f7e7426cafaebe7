/*
 * Declares the comment service endpoints. The received-comment and received-reply lists are paged
 * POSTs that send a caller-built JsonObject body. Posting a comment is sent as an HTML form built
 * from a map.
 */
package data;

import cn.pririrex.www.entities.ArticleCallbackCommentInfo;
import cn.pririrex.www.entities.messagecenter.MessageCenterCommentInfo;
import cn.pririrex.www.entities.messagecenter.MessageCenterReplyInfo;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 新评论模块相关接口
 */
public interface CommentRelativeProvider {

    //收到的评论
    @POST("notice/comments/first")
    Call<MessageCenterCommentInfo> getCommentsFirst(@Body JsonObject memberId);

    /**
     * The next page posts the same kind of body as the first page, with lastId added as a path
     * segment.
     */
    @POST("notice/comments/next/{lastId}")
    Call<MessageCenterCommentInfo> getCommentsNext(@Body JsonObject memberId, @Path("lastId") String lastId);

    //收到的回复
    @POST("notice/reply/first")
    Call<MessageCenterReplyInfo> getRepliesFirst(@Body JsonObject memberId);

    /**
     * Mirrors getCommentsNext for replies, with lastId placed in the path.
     */
    @POST("notice/reply/next/{lastId}")
    Call<MessageCenterReplyInfo> getRepliesNext(@Body JsonObject memberId, @Path("lastId") String lastId);

    //资讯评论回复
    @FormUrlEncoded
    @POST("comment")
    Call<ArticleCallbackCommentInfo> sendArticleComment(@FieldMap HashMap<String, String> params);
}
