/*
 * Builds a horizontal title bar in code from a back text, a title that fills the spare width and a
 * right group holding an image view; callers reach the group and icon through the getters.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

// A back button, the title and a right group with an icon
public class TitleBarLayout extends LinearLayout {
    /**
     * Field initializers run after super(context, attrs), so getContext() already returns the
     * context here.
     */
    private final TextView leftTitle = new TextView(getContext());
    private final TextView middleTitle = new TextView(getContext());
    private final LinearLayout rightGroup = new LinearLayout(getContext());
    private final ImageView rightIcon = new ImageView(getContext());

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTitle.setText("返回");
        leftTitle.setPadding(32, 32, 32, 32);
        middleTitle.setGravity(Gravity.CENTER);
        rightGroup.addView(rightIcon);
        setGravity(Gravity.CENTER_VERTICAL);
        // The add order fixes the child indexes: back text 0, title 1, right group 2.
        addView(leftTitle);
        // Width 0 with weight 1 gives the title whatever width the side views leave, so it sits
        // centered on screen only when both sides are equally wide.
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightGroup);
    }

    public void setTitle(String title, ITitleBarLayout.Position position) {
        middleTitle.setText(title);
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }
}
