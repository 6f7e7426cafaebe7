/*
 * A two-slot ticker that cycles RaceLampModel entries by fading between two layouts. The child
 * views and animations are bound in onFinishInflate, so the view must be inflated from XML with
 * those ids before setData. At the end of a fade-in, the visible layout starts fading out after a
 * 4-second offset. At the end of a fade-out, the layouts swap, nowIndex advances and the hidden
 * layout is loaded with the next entry, so the loop keeps going on its own. The parity of nowIndex
 * tells which layout is currently shown.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.RaceLampModel;

import com.app.vipc.R;

import java.util.ArrayList;

public class VerticalChangeView extends RelativeLayout {

    private TextView tipTv1, tipTv2, text1, text2;
    private LinearLayout layout1, layout2;

    private Animation viewInAnimation, viewOutAnimation;

    private Context context = null;

    private ArrayList<RaceLampModel> dataList = new ArrayList<>();

    /**
     * Even means layout1 is showing and odd means layout2 is showing; the fade-out listener
     * advances it by one per swap.
     */
    private int nowIndex = 0;

    public VerticalChangeView(Context context) {
        super(context);
        this.context = context;
    }

    public VerticalChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        tipTv1 = (TextView) findViewById(R.id.tipTv1);
        text1 = (TextView) findViewById(R.id.text1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        tipTv2 = (TextView) findViewById(R.id.tipTv2);
        text2 = (TextView) findViewById(R.id.text2);

        viewInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        viewOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        viewInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (nowIndex % 2 == 0) {
                    layout1.startAnimation(viewOutAnimation);
                } else if (nowIndex % 2 == 1) {
                    layout2.startAnimation(viewOutAnimation);
                }
            }
        });

        viewOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An empty list stops the cycle here.
                if (dataList.isEmpty()) {
                    return;
                }
                if (nowIndex % 2 == 0) { // layout1动画消失结束
                    layout1.setVisibility(GONE);
                    layout2.startAnimation(viewInAnimation);

                    layout2.setVisibility(VISIBLE);

                    // With three entries, layout1 starts on entry 0 and layout2 on entry 1. After
                    // the first swap nowIndex is 1 and layout1 is preloaded with (1+1)%3 = 2, so
                    // entries appear 0, 1, 2, 0…
                    nowIndex++;
                    setTextInfo1(dataList.get((nowIndex + 1) % dataList.size()));

                } else if (nowIndex % 2 == 1) { // layout2动画消失结束
                    layout2.setVisibility(GONE);
                    layout1.startAnimation(viewInAnimation);

                    layout1.setVisibility(VISIBLE);

                    nowIndex++;
                    setTextInfo2(dataList.get((nowIndex + 1) % dataList.size()));

                }
            }
        });
    }

    public void startVerticalChange() {
        nowIndex = 0;
        // The start offset sits on the shared fade-out animation, so every entry is held for 4000
        // ms on each cycle, not just the first.
        viewOutAnimation.setStartOffset(4000);
        layout1.startAnimation(viewInAnimation);
        layout1.setVisibility(VISIBLE);
    }

    public void setData(ArrayList<RaceLampModel> list) {

        // Copies the list, so later changes to the caller's list do not affect the ticker. A null
        // or empty list leaves the ticker empty.
        dataList.clear();
        if(list!=null&&list.size()>0){
            dataList.addAll(list);
        }
        // Resets both layouts to hidden and empty before the new data decides what to show.
        layout1.clearAnimation();
        layout2.clearAnimation();
        layout1.setVisibility(GONE);
        layout2.setVisibility(GONE);
        text1.setText("");
        text2.setText("");
        // Two or more entries start the rotation with both layouts preloaded. A single entry is
        // shown statically in layout1, and no entries leave both layouts hidden.
        if (dataList.size() > 1){
            setTextInfo1(dataList.get(0));
            setTextInfo2(dataList.get(1));
            startVerticalChange();
        }else if (dataList.size()==1){
            setTextInfo1(dataList.get(0));
            layout1.setVisibility(VISIBLE);
        }
    }

    private void setTextInfo1(RaceLampModel model) {
        text1.setText(model.getText());
        tipTv1.setText(model.getType());
        // The tip's background must be a GradientDrawable, since the cast assumes a shape
        // drawable; its fill takes the entry's type color.
        GradientDrawable shape = (GradientDrawable) tipTv1.getBackground();
        shape.setColor(model.getTypeColor());
    }

    private void setTextInfo2(RaceLampModel model) {
        text2.setText(model.getText());
        tipTv2.setText(model.getType());
        GradientDrawable shape = (GradientDrawable) tipTv2.getBackground();
        shape.setColor(model.getTypeColor());
    }
}
