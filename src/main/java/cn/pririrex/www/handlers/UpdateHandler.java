/*
 * Checks the server for a newer app version and offers to download and install it. checkUpdate
 * requests update info for this install's market, stores it, and records whether the server's
 * check value equals the running version code. When a higher version exists it posts an
 * UpdateHintEvent and shows the dialog, either when the server flags the update or when called
 * from the personal screen. The dialog's button queues a download through a lazily created shared
 * manager, tracked by the static downloadId, and a finished download is handed to the system
 * installer.
 */
package cn.pririrex.www.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.pririrex.www.entities.UpdateInfo;
import cn.pririrex.www.event.UpdateHintEvent;
import cn.pririrex.www.manager.UpdateVersionManager;
import cn.pririrex.www.utils.MyDialog;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.io.File;

import retrofit2.Response;

public class UpdateHandler {

    /**
     * Id of the last queued download, shared by all dialogs; 0 until the first one is added.
     */
    private static int downloadId = 0;

    private static ThinDownloadManager sDownloadManager;

    /**
     * synchronized so that callers racing on first use get one shared manager.
     */
    private static synchronized ThinDownloadManager getDownloadManager() {
        if (sDownloadManager == null) {
            sDownloadManager = new ThinDownloadManager();
        }
        return sDownloadManager;
    }

    public static void checkUpdate(final Context context, final boolean isFromPersonalFragment) {
        VipcDataClient.getInstance().getMainData().checkUpdate(UpdateVersionManager.getInstance().getSelfMarket(context.getApplicationContext()))
                .enqueue(new MyRetrofitCallback<UpdateInfo>() {
                    @Override
                    protected void responseSuccessful(Response<UpdateInfo> response) {
                        super.responseSuccessful(response);

                        UpdateInfo info = response.body();
                        // A null body ends the check silently, with no toast even from the
                        // personal screen.
                        if (info != null) {
                            UpdateVersionManager.getInstance().setUpdateInfo(info);

                            // The running version code is used twice: the stored check status is
                            // true only when it equals the server's check value, and
                            // currentVersion decides whether an update is offered.
                            int currentVersionCode = UpdateVersionManager.getInstance().getSelfVersionCode(context.getApplicationContext());
                            if(info.getCheck() == currentVersionCode){
                                UpdateVersionManager.getInstance().setCheckStatus(context.getApplicationContext(), true);
                            } else {
                                UpdateVersionManager.getInstance().setCheckStatus(context.getApplicationContext(), false);
                            }

                            // Example: running code 10 and server currentVersion 12 posts the
                            // hint; the dialog then appears if isUpdate() is true or the call came
                            // from the personal screen. With currentVersion 10 or lower, only the
                            // personal screen gets the "already latest" toast.
                            if(info.getCurrentVersion() > currentVersionCode) {
                                EventBus.getDefault().post(new UpdateHintEvent());

                                if(info.isUpdate()) {
                                    showUpdateDialog(info, context);
                                } else if(isFromPersonalFragment) {
                                    showUpdateDialog(info, context);
                                }

                            } else if(isFromPersonalFragment) {
                                ToastUtils.show(context.getApplicationContext(), "已是最新版本");
                            }
                        }
                    }
                });
    }

    private static void showUpdateDialog(UpdateInfo updateInfo, final Context context) {
        MyDialog dialog = new MyDialog(context, R.layout.dialog_update, android.R.style.Theme_Translucent_NoTitleBar);

        final String fileName = UpdateVersionManager.getInstance().getUpdateFileName(context.getApplicationContext());
        // One path in the app's external files dir serves both as the download destination and as
        // the file later given to install.
        final String filesDir = context.getApplicationContext().getExternalFilesDir("") + "/" + fileName;
        final String targetUrl = UpdateVersionManager.getInstance().getDownloadUrl(context.getApplicationContext());

        dialog.setTitleText("检测到新版本");
        dialog.setRedButtonText("更新");
        dialog.setMessageText(updateInfo.getUpdateInfo());

        final ThinDownloadManager downloadManager = getDownloadManager();
        final Uri downloadUri = Uri.parse(targetUrl);
        final Uri destinationUri = Uri.parse(filesDir);

        RetryPolicy retryPolicy = new DefaultRetryPolicy();

        // Built once per dialog with low priority and the default retry policy; completion starts
        // installation, failure shows a toast, and progress is ignored.
        final DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.LOW)
                .setRetryPolicy(retryPolicy)
                .setDownloadContext("DownloadUpdate")
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        install(filesDir, context.getApplicationContext());
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        ToastUtils.show(context.getApplicationContext(), "下载出错，请稍后重试");
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                    }
                });


        dialog.setOnDialogButtonsClickedListener(new MyDialog.DialogButtonsClickedListener() {
            @Override
            public void onRedButtonClicked() {
                // only start a new download when the previous one is unknown to the manager
                if (downloadManager.query(downloadId) == ThinDownloadManager.STATUS_NOT_FOUND) {

                    // Keeping the new id lets later taps, in this dialog or a new one, find the
                    // download still known to the manager and skip adding a duplicate.
                    downloadId = downloadManager.add(downloadRequest);
                    ToastUtils.show(context.getApplicationContext(), "正在下载中……");
                }
            }

            @Override
            public void onWhiteButtonClicked() {

            }
        });
        dialog.show();
    }

    private static boolean install(String filePath, Context context) {
        boolean result = true;
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
            result = false;
        } else {
            i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        return result;
    }
}
