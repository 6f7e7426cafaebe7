/*
 * Adds nothing to the library's CircleImageView. Each of the three view constructors passes
 * straight through, so layouts can name the view under this package.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像。app 只把它当 ImageView 用（Glide 加载、setImageDrawable），圆形裁剪沿用
 * de.hdodenhof.circleimageview.CircleImageView。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
