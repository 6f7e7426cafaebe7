/*
 * Renders an entry tile in one of two modes. When an entranceStyle attribute is present, the
 * constructor inflates one of four child layouts and puts the decoded image and texts into them.
 * When there is no style, onDraw paints a white rectangle, the bitmap and one or two text lines
 * itself, placed from the size stored in onMeasure. Only the two-argument constructor reads
 * attributes; the one-argument constructor leaves every field at its default. setImage(Bitmap),
 * setEntranceCourseNumber and setEntranceColorFirendsNumber only change fields, so drawn mode
 * shows their values on the next redraw.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vipc.R;
import com.bumptech.glide.Glide;

public class EntranceView extends RelativeLayout {
    private Bitmap image;
    private int viewWidth;
    private int viewHeight;
    private int customBigTextSize;
    private int customSmallTextSize;
    private String customBigText;
    private String customSmallText;
    private Paint mPaint;
    private boolean entranceColorFriends = false;
    /**
     * Badge count for the friends variant; 0 hides the badge circle and number.
     */
    private int entranceColorFirendsNumber = 0;
    private int entranceColorFriendsNumberSize;
    private int FriendBackgroundColor;
    private String entranceCourseNumber;
    private String entranceStyle;
    private ImageView entranceCircleImageview;
    private TextView entranceCircleTextviewOne;
    private TextView entranceCircleTextviewTwo;
    private Context context;

    public EntranceView(Context context) {
        super(context);
        this.context=context;
        mPaint=new Paint();
    }

    public EntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.EntranceView);
        // Only attributes actually present in the XML are visited, each identified by its position
        // in the EntranceView styleable array.
        int arrayCount=array.getIndexCount();
        for (int i=0;i<arrayCount;i++){
            int attr=array.getIndex(i);
           switch (attr){
               case 0:
                   // The drawable resource is decoded into a Bitmap once, at construction.
                   image=BitmapFactory.decodeResource(getResources(),array.getResourceId(attr,0));
                   break;
               case 1:
                   customBigText=array.getString(attr);
                   break;
               case 2:
                   customSmallText=array.getString(attr);
                   break;
               case 3:
                   customBigTextSize=array.getDimensionPixelSize(attr,1);
                   break;
               case 4:
                   customSmallTextSize=array.getDimensionPixelSize(attr,1);
                   break;
               case 7:
                   entranceCourseNumber=array.getString(attr);
                   break;
               case 9:
                   entranceColorFriends=array.getBoolean(attr,false);
                   break;
               case 10:
                   entranceColorFriendsNumberSize=array.getDimensionPixelSize(attr,1);
                    break;
               case 8:
                   entranceStyle=array.getString(attr);
                   break;
               case 11:
                   // Badge circle colour, falling back to the UpdateHint colour when the value
                   // cannot be resolved.
                   FriendBackgroundColor=array.getColor(attr,getResources().getColor(R.color.UpdateHint));
           }

        }
        array.recycle();
        mPaint=new Paint();
        // A style switches to inflated-layout mode: the fields read above fill the child views,
        // and onDraw skips drawEntranceView.
        if(entranceStyle!=null){
            initEntranceCircle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes from the specs, not the measured result, so under AT_MOST they are
        // the parent's upper bound.
        viewWidth=MeasureSpec.getSize(widthMeasureSpec);
        viewHeight=MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filtering and anti-aliasing smooth the scaled bitmap, circle and text edges on the
        // shared paint.
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The white rectangle is drawn in both modes; in inflated mode the children are drawn over
        // it afterwards.
        drawViewRect(canvas);
        if(entranceStyle==null){
            drawEntranceView(canvas);
        }

    }

    //初始化入口
    public void initEntranceCircle(){
        // Any value other than the three checked strings falls through to the option layout.
        if(entranceStyle.equals("CircleBeauty")) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_circle_entrance_beauty, this, true);
            entranceCircleImageview = (ImageView) findViewById(R.id.entrance_beauty_image);
            entranceCircleTextviewOne=(TextView)findViewById(R.id.entrance_beauty_text_one);
            entranceCircleTextviewTwo=(TextView)findViewById(R.id.entrance_beauty_text_two);
        }
        else if(entranceStyle.equals("Recommend")){
            LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_entrance, this, true);
            entranceCircleImageview = (ImageView) findViewById(R.id.entrance_image_dc_recommend);
            entranceCircleTextviewOne=(TextView)findViewById((R.id.entrance_text_one));
        }
        else if(entranceStyle.equals("circle")) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_main_circle_entrance, this, true);
            entranceCircleImageview = (ImageView)findViewById(R.id.entrance_circle_image);
            entranceCircleTextviewOne=(TextView)findViewById(R.id.entrance_text_one);
        }
        else{
            LayoutInflater.from(getContext()).inflate(R.layout.view_circle_entrance_option,this,true);
        entranceCircleImageview = (ImageView)findViewById(R.id.entrance_option_image);
            entranceCircleTextviewOne=(TextView)findViewById(R.id.entrance_option_text_one);
            entranceCircleTextviewTwo=(TextView)findViewById(R.id.entrance_option_text_two);
        }
        // Null checks cover layouts without a given child; the Recommend and circle layouts never
        // set the second text view, so customSmallText is not shown there.
        if(entranceCircleImageview!=null) {
            entranceCircleImageview.setImageBitmap(image);
        }
        if(entranceCircleTextviewOne!=null) {
            entranceCircleTextviewOne.setText(customBigText);
        }
        if(entranceCircleTextviewTwo!=null){
            entranceCircleTextviewTwo.setText(customSmallText);
        }


    }
        //绘制主页入口
    public void drawEntranceView(Canvas canvas){
        // Draws nothing while image is null.
        if(image==null){
            return;
        }
        // pointWidth and pointHeight are reused as the x and y of each successive draw call.
        int pointWidth,pointHeight,zoomSmallTextWidth;
        //bitmap的宽度与高度
        int imageWidth=image.getWidth();
        int imageHeight=image.getHeight();
        //针对是否含有场次的入口
        //不含场次
        if(customSmallText==null){
            //含有球友文案
            if(entranceColorFriends){
                pointWidth=viewWidth/2-imageWidth/2;
                pointHeight=0;
                canvas.drawBitmap(image,pointWidth,pointHeight,mPaint);
                if(entranceColorFirendsNumber!=0) {
                    // The badge is centred on the image's right edge at y = viewWidth/6, radius 15
                    // px; with viewWidth 300 and a 100 px image, that is (200, 50).
                    pointWidth = viewWidth / 2 + imageWidth / 2;
                    pointHeight = viewWidth / 6;
                    mPaint.setColor(FriendBackgroundColor);
                    canvas.drawCircle(pointWidth, pointHeight, 15f, mPaint);
                    // Moving the baseline down by a third of the text size roughly centres the
                    // digits in the circle; with size 24 the baseline is at 58.
                    pointHeight = viewWidth / 6 + entranceColorFriendsNumberSize / 3;
                    mPaint.setColor(getResources().getColor(R.color.TopBarBg));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setTextSize(entranceColorFriendsNumberSize);
                    canvas.drawText("" + entranceColorFirendsNumber, pointWidth, pointHeight, mPaint);
                }
                pointWidth = viewWidth / 2;
                pointHeight = imageHeight + customBigTextSize;
                mPaint.setColor(getResources().getColor(R.color.EntranceBlack));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(customBigTextSize);
                canvas.drawText(customBigText, pointWidth, pointHeight, mPaint);
            }
            //不含球友文案
            else{
                pointWidth =viewWidth/2-imageWidth/2;
                pointHeight=0;
                canvas.drawBitmap(image,pointWidth,pointHeight,mPaint);
                mPaint.setColor(getResources().getColor(R.color.EntranceBlack));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(customBigTextSize);
                pointWidth =viewWidth/2;
                pointHeight=imageHeight+customBigTextSize;
                canvas.drawText(customBigText,pointWidth,pointHeight,mPaint);
            }
        }
        //含有场次
        else{
            // Two-column layout: the bitmap is centred in the left quarter and the texts start at
            // the horizontal midpoint. This branch never sets alignment, so text drawn with a
            // fresh Paint is left-aligned from x = viewWidth/2.
            pointWidth=viewWidth/4-imageWidth/2;
            pointHeight=0;
            canvas.drawBitmap(image,pointWidth,pointHeight,mPaint);
            mPaint.setColor(getResources().getColor(R.color.EntranceBlack));
            mPaint.setTextSize(customBigTextSize);
            pointWidth=viewWidth/2;
            pointHeight=viewHeight/2;
            canvas.drawText(customBigText,pointWidth,pointHeight,mPaint);
            //文案加场次
            if(entranceCourseNumber!=null) {
                pointWidth = viewWidth / 2;
                // The second line's baseline sits one small-text size plus 8 px below the vertical
                // midpoint.
                pointHeight = viewHeight / 2 + customSmallTextSize + 8;
                String smalltext = "今日共";
                mPaint.setTextSize(customSmallTextSize);
                mPaint.setColor(getResources().getColor(R.color.EntranceGrad));
                canvas.drawText(smalltext, pointWidth, pointHeight, mPaint);
                // The three pieces are drawn left to right, with x advanced by the measured width
                // of the previous piece so the coloured pieces join into one line; a 60 px prefix
                // at x 150 puts the number at 210.
                zoomSmallTextWidth = (int)mPaint.measureText(smalltext);
                pointWidth+=zoomSmallTextWidth;
                smalltext= entranceCourseNumber;
                mPaint.setColor(getResources().getColor(R.color.EntranceRed));
                canvas.drawText(smalltext, pointWidth, pointHeight, mPaint);
                zoomSmallTextWidth=(int)mPaint.measureText(smalltext);
                pointWidth+=zoomSmallTextWidth;
                smalltext="场";
                mPaint.setColor(getResources().getColor(R.color.EntranceGrad));
                canvas.drawText(smalltext,pointWidth,pointHeight,mPaint);
            }
            //仅文案
           else{
                pointWidth = viewWidth / 2;
                pointHeight = viewHeight / 2 + customSmallTextSize + 8;
                mPaint.setColor(getResources().getColor(R.color.EntranceGrad));
                mPaint.setTextSize(customSmallTextSize);
                canvas.drawText(customSmallText, pointWidth, pointHeight, mPaint);
            }
        }

    }
    //设置一个矩形
    public void drawViewRect(Canvas canvas){
        // Uses the spec sizes stored by onMeasure, so it covers the whole area the parent offered.
        mPaint.setColor(getResources().getColor(R.color.White));
        canvas.drawRect(0,0,viewWidth,viewHeight,mPaint);
    }

    //设置Bitmap类型的图片
    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setCustomBigText(String customBigText) {

        // Updates both the field used when drawing and the inflated first text view, so the setter
        // works in either mode.
        this.customBigText = customBigText;
        if(entranceCircleTextviewOne!=null) {
            entranceCircleTextviewOne.setText(customBigText);
        }
    }

    /**
     * Read only in the two-column branch of drawEntranceView; it takes effect on the next redraw.
     */
    public void setEntranceCourseNumber(String entranceCourseNumber){
        this.entranceCourseNumber=entranceCourseNumber;
    }
    public void setEntranceColorFirendsNumber(int entranceColorFirendsNumber){
        this.entranceColorFirendsNumber=entranceColorFirendsNumber;
    }
    //设置string类型的图片
    public void setImage(String url) {
        // Loads into the inflated image view, which is assigned only in style mode, so this setter
        // relies on an entranceStyle being set.
        Glide.with(context).load(url).into(entranceCircleImageview);
        postInvalidate();
        invalidate();
        requestLayout();

    }

    public TextView getEntranceCircleTextviewOne() {
        // Returns null in drawn mode, where no layout is inflated.
        return entranceCircleTextviewOne;
    }
}
