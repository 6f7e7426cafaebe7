package cn.pririrex.www.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.vipc.R;

/**
 * Dialog built from the given layout. The content is set in the constructor, so callers can use
 * findViewById right away. Each button dismisses the dialog and then tells the listener; a layout
 * without the buttons (dialog_recharge) closes through its own views.
 */
public class MyDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView redButton;
    private DialogButtonsClickedListener listener;

    public MyDialog(Context context, int layoutRes, int theme) {
        super(context, theme);
        setContentView(layoutRes);

        titleTv = (TextView) findViewById(R.id.tvTitle);
        messageTv = (TextView) findViewById(R.id.tvMessage);
        redButton = (TextView) findViewById(R.id.btRedButton);
        View whiteButton = findViewById(R.id.btWhiteButton);

        if (redButton != null) {
            redButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onRedButtonClicked();
                }
            });
        }
        if (whiteButton != null) {
            whiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onWhiteButtonClicked();
                }
            });
        }
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setMessageText(String message) {
        messageTv.setText(message);
    }

    public void setRedButtonText(String text) {
        redButton.setText(text);
    }

    public void setOnDialogButtonsClickedListener(DialogButtonsClickedListener listener) {
        this.listener = listener;
    }

    public interface DialogButtonsClickedListener {
        void onRedButtonClicked();

        void onWhiteButtonClicked();
    }
}
