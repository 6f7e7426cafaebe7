package rx;

import android.app.ProgressDialog;

/**
 * A Subscriber whose subclasses only need onNext. It can own a progress dialog, which is closed
 * when the stream completes or fails.
 */
public abstract class SubscriberImpl<T> extends Subscriber<T> {
    private ProgressDialog dialog;

    public void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissDialog();
    }
}
