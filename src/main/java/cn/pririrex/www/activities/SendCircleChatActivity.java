/*
 * Sends one text chat to the circle picked by the intent. It checks the text, builds a JSON body
 * with the content and circle type, and posts it through the circle API. On success it announces
 * the new post on the event bus and closes. A server error and a network failure both re-enable
 * the send button and show the failure toast.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.pririrex.www.entities.StatusInfo;
import cn.pririrex.www.event.SendCircleSuccessEvent;
import cn.pririrex.www.functions.circle.CircleBaseAdapter;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Writes a chat post into the circle named by the extra "sendCircleType" (1 彩票圈 … 4 小树林).
 * Once sent, the lists hear SendCircleSuccessEvent and reload.
 */
public class SendCircleChatActivity extends BaseActivity {

    private EditText content;
    private View sendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle_chat);
        // Without the extra the chat goes to type 1; the same value sets both the title and the
        // request body.
        final int chatType = getIntent().getIntExtra("sendCircleType", 1);
        initToolbar("发到" + CircleBaseAdapter.getFromText(chatType), null, 0, true, R.id.root);
        content = (EditText) findViewById(R.id.sendContent);
        sendBtn = findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(chatType);
            }
        });
    }

    private void send(int chatType) {
        String text = content.getText().toString().trim();
        // Whitespace-only text trims to empty and is refused before the button is touched.
        if (text.length() == 0) {
            ToastUtils.show(this, "说点什么吧~");
            return;
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("content", text);
        chat.addProperty("chatType", chatType);
        // One post a tap: the button stays off until the answer comes.
        sendBtn.setEnabled(false);
        VipcDataClient.getInstance().getNewCircleData().sendChat(chat).enqueue(new MyRetrofitCallback<StatusInfo>() {
            @Override
            protected void responseSuccessful(Response<StatusInfo> response) {
                // In each override the base callback's handling runs first, then this screen's
                // outcome.
                super.responseSuccessful(response);
                ToastUtils.show(SendCircleChatActivity.this, "发送成功");
                // Posted before finish so the lists listening for the event reload with the new
                // chat.
                EventBus.getDefault().post(new SendCircleSuccessEvent());
                finish();
            }

            @Override
            protected void responseFail(Response<StatusInfo> response) {
                super.responseFail(response);
                failed();
            }

            @Override
            public void onFailure(Call<StatusInfo> call, Throwable t) {
                super.onFailure(call, t);
                failed();
            }
        });
    }

    /**
     * Shared by both failure paths so the button comes back whenever a send does not succeed.
     */
    private void failed() {
        sendBtn.setEnabled(true);
        ToastUtils.show(this, "发送失败，请重试");
    }
}
