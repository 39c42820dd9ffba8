/*
 * Base for chat message rows: the constructor finds the shared row views and inflates the
 * subclass's layout into the content frame, and layoutViews resets the padding before the subclass
 * fills its views.
 */
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

// A message item of message_content_item; the message's own views go into msgContentFrame
public abstract class MessageContentHolder {
    protected View mContentLayout;
    protected View msgArea;
    protected FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        mContentLayout = itemView.findViewById(R.id.content_layout);
        msgArea = itemView.findViewById(R.id.msg_area);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        // getVariableLayout runs from this constructor, before any subclass field initializer, so
        // it must not depend on subclass fields.
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void layoutViews(TUIMessageBean msg, int position) {
        setMessageAreaPadding();
        layoutVariableViews(msg, position);
    }

    /**
     * Protected, so a subclass can change or drop the padding; setPadding takes pixels, not dp.
     */
    protected void setMessageAreaPadding() {
        msgArea.setPadding(24, 16, 24, 16);
    }
}
