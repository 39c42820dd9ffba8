/*
 * Fluent wrapper over a platform AlertDialog: each setter applies at once and returns this, so
 * calls chain, and builder() just returns the same object. show() displays the dialog, then sizes
 * its window to the chosen fraction of the screen width.
 */
package com.tencent.qcloud.tuikit.timcommon.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

public class TUIKitDialog {
    private final AlertDialog dialog;
    /**
     * A value of 1 means full screen width until setDialogWidth changes it.
     */
    private float dialogWidth = 1;

    public TUIKitDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public TUIKitDialog builder() {
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TUIKitDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    // Width as a fraction of the screen's
    public TUIKitDialog setDialogWidth(float width) {
        dialogWidth = width;
        return this;
    }

    public TUIKitDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public TUIKitDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    private TUIKitDialog setButton(int which, String text, View.OnClickListener listener) {
        // The platform passes the button id, the listener gets that Button view, and AlertDialog
        // dismisses itself after the click.
        dialog.setButton(which, text, (d, w) -> listener.onClick(dialog.getButton(w)));
        return this;
    }

    public void show() {
        dialog.show();
        int screenWidth = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a width of 0.75 on a 1080-pixel screen gives 810 pixels, and the
        // height wraps the content.
        dialog.getWindow().setLayout((int) (screenWidth * dialogWidth), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
