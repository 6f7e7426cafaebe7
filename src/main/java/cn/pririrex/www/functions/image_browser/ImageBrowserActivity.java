/*
 * Shows a list of post images as a full-screen swipeable pager. onCreate reads the image records
 * and a start index from the launching Intent, and ImageAdapter builds one page per record.
 * Records whose format is "gif" are fetched as raw bytes with the shared OkHttp client and drawn
 * with a GifDrawable; all other records are loaded by Glide. Tapping a page closes the activity,
 * and a long press opens a bottom popup whose save action downloads the image again and writes it
 * through saveImageToGallery. OkHttp callbacks arrive off the main thread, so every view update or
 * toast they cause is posted back with runOnUiThread.
 */
package cn.pririrex.www.functions.image_browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.viewpagerindicator.CirclePageIndicator;

import data.VipcDataClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import pl.droidsonroids.gif.GifDrawable;

public class ImageBrowserActivity extends Activity {

    /**
     * Intent extra key; its value must be a Serializable List of Images records, cast unchecked in
     * onCreate.
     */
    public static final String IMAGE_URL = "imageUrls";
    /**
     * Intent extra key for the first page to show; onCreate falls back to page 0 when it is
     * absent.
     */
    public static final String IMAGE_INDEX = "index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumitem);

        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        Intent intent = getIntent();
        int index = intent.getIntExtra(IMAGE_INDEX, 0);
        // A missing extra gives null here, and ImageAdapter then reports zero pages instead of
        // failing.
        List<CircleBasePostItemInfo.Images> list = (List<CircleBasePostItemInfo.Images>) intent.getSerializableExtra(IMAGE_URL);
        mViewPager.setAdapter(new ImageAdapter(list));
        // The adapter is set first because the page indicator needs a pager that already has an
        // adapter.
        mIndicator.setViewPager(mViewPager);
        // Passing false jumps straight to the requested page without a scroll animation.
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Builds a fresh popup on each long press. While the popup is open the activity window is
     * dimmed to 0.7 alpha, and the dismiss listener puts it back to 1.
     */
    private void showSaveImageWindow(final CircleBasePostItemInfo.Images images) {

        View menuView = View.inflate(this, R.layout.view_save_image, null);

        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        final PopupWindow mPopupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // Alpha 125 out of 255 makes the black background about half transparent.
        dw.setAlpha(125);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The y offset comes from Common.getVirtualKeyHeight, which lifts the popup from the
        // bottom edge by that amount.
        mPopupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, Common.getVirtualKeyHeight(this));

        WindowManager.LayoutParams lpAlpha = getWindow().getAttributes();
        lpAlpha.alpha = 0.7f;
        lpAlpha.windowAnimations = R.style.alphaAnimation;
        getWindow().setAttributes(lpAlpha);

        // Every way of closing the popup (cancel, outside touch, save) goes through this listener,
        // so the dim is always undone.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lpAlpha = getWindow().getAttributes();
                lpAlpha.alpha = 1f;
                lpAlpha.windowAnimations = R.style.alphaAnimation;
                getWindow().setAttributes(lpAlpha);
            }
        });

        TextView saveImage = (TextView) menuView.findViewById(R.id.tvOne);
        TextView cancel = (TextView) menuView.findViewById(R.id.tvTwo);

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the download starts.
                mPopupWindow.dismiss();
                // The image URL (getKey) is requested again with the shared client instead of
                // reusing what the page already shows; enqueue returns at once.
                Request request = new Request.Builder()
                        .url(images.getKey())
                        .build();
                VipcDataClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getApplicationContext(), "下载错误，请重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the OkHttp worker thread, and the file write plus
                        // its toast then run on the main thread.
                        if (response.isSuccessful()) {
                            try {
                                final byte[] bytes = response.body().bytes();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (saveImageToGallery(bytes, images.getFormat())) {
                                            ToastUtils.show(getApplicationContext(), "保存成功");
                                        } else {
                                            ToastUtils.show(getApplicationContext(), "下载错误，请重试");
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Writes the bytes to a folder named by R.string.newAppName under external storage, using the
     * current millisecond time as the file name and the given format as its extension (for
     * example, time 1234 and format "png" give "1234.png"). It then broadcasts a media-scan
     * request so the gallery lists the file. Returns false when opening or writing the file throws
     * an IOException.
     */
    public boolean saveImageToGallery(byte[] bytes, String format) {
        boolean saved = false;
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + getString(R.string.newAppName) + "";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this last folder. If it cannot be created, the FileOutputStream
            // below throws and the method returns false.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + "." + format;
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (uri != null) {
                saved = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Pager adapter whose page key is the inflated view itself. Each page holds a progress bar
     * that is hidden once its image is shown.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<CircleBasePostItemInfo.Images> list;

        public ImageAdapter(List<CircleBasePostItemInfo.Images> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager shows no pages.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching so the view can be added explicitly and returned as this
            // page's key.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_browse, container, false);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
            photoView.enable();
            //是否为GIF
            boolean isGif = false;
            try {
                // The comparison is made on the literal, so a null format is not a GIF and goes to
                // Glide.
                if ("gif".equalsIgnoreCase(list.get(position).getFormat())) {
                    isGif = true;
                }
                if (isGif) {
                    Request request = new Request.Builder()
                            .url(list.get(position).getKey())
                            .build();
                    VipcDataClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    ToastUtils.show(getApplicationContext(), "加载错误，请重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // If reading the body throws, data stays null; the progress bar is
                                // still hidden, but no drawable is set.
                                byte[] data = null;
                                try {
                                    data = response.body().bytes();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                final byte[] finalData = data;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        try {
                                            if (null != finalData) {
                                                // GifDrawable decodes straight from the byte array;
                                                // bad data throws, and the catch below absorbs it.
                                                GifDrawable gifDrawable = new GifDrawable(finalData);
                                                photoView.setImageDrawable(gifDrawable);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    Glide.with(ImageBrowserActivity.this).load(list.get(position).getKey())
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    ToastUtils.show(getApplicationContext(), "加载出错，请重试");
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .into(photoView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is captured as final, so the popup saves the record of the page
                    // that was long-pressed.
                    showSaveImageWindow(list.get(position));
                    return true;
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check matches a page to its
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
