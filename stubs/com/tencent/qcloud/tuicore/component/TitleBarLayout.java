// Stand-in for Tencent TUICore's TitleBarLayout (com.tencent.qcloud.tuicore.component): back icon, middle title, coin-seller icon and right icon in a row.
// The right icon is a 40dp square showing the framework's "more" icon, so that a finger can reach it.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final ImageView coinSellerIv;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        coinSellerIv = new ImageView(context);
        coinSellerIv.setVisibility(GONE);
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(coinSellerIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightIcon, new LayoutParams(size, size));
    }

    public ImageView getLeftIcon() { return leftIcon; }
    public TextView getMiddleTitle() { return middleTitle; }
    public ImageView getCoinSellerIv() { return coinSellerIv; }
    public ImageView getRightIcon() { return rightIcon; }
}
