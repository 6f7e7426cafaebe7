/*
 * Collects feedback text and an optional contact and posts them as a form, with the device id and
 * app version, over the shared OkHttp client. It reports the outcome on the UI thread. Empty
 * feedback is refused before any request. The submit button stays disabled while a request is in
 * flight and is re-enabled by either outcome.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈: the text and an optional contact are posted to the main server's suggests.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        getSupportActionBar().setTitle("意见反馈");

        final EditText contentEdt = (EditText) findViewById(R.id.feedbackContent);
        final EditText contactEdt = (EditText) findViewById(R.id.feedbackContact);
        mAq.id(R.id.feedbackSubmit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String content = contentEdt.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused here, with the button left
                // enabled.
                if (content.isEmpty()) {
                    ToastUtils.show(getApplicationContext(), "请输入反馈内容");
                    return;
                }
                // Disabled so repeated taps cannot post duplicate feedback while the request runs.
                v.setEnabled(false);
                FormBody body = new FormBody.Builder()
                        .add("content", content)
                        .add("contact", contactEdt.getText().toString().trim())
                        .add("imei", Common.getIMEI(getApplicationContext()))
                        .add("version", Common.getVersionName(getApplicationContext()))
                        .build();
                Request request = new Request.Builder().url(APIParams.MAIN_SERVER + APIParams.FEEDBACK).post(body).build();
                VipcDataClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onResult(false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The body is never read, so the response is closed at once to free the
                        // connection; isSuccessful reads only the status code, which stays
                        // available after close.
                        response.close();
                        onResult(response.isSuccessful());
                    }

                    // OkHttp calls back on a background thread, so view and toast work is posted
                    // to the UI thread; a non-2xx status counts as failure, the same as a network
                    // error.
                    private void onResult(final boolean sent) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                v.setEnabled(true);
                                if (sent) {
                                    ToastUtils.show(getApplicationContext(), "感谢您的反馈");
                                    // Only a successful send closes the screen; on failure the
                                    // typed text stays for a retry.
                                    finish();
                                } else {
                                    ToastUtils.show(getApplicationContext(), "提交失败，请稍后重试");
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
