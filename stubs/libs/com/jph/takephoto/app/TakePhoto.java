// Stand-in for the TakePhoto library, written from the app's calls (not the library).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with Android's own intents: the gallery (ACTION_GET_CONTENT) or the camera
 * (ACTION_IMAGE_CAPTURE, its preview bitmap). The picture is then cropped here, in the middle, to
 * the crop options' aspect ratio and saved to the output file; with compression on, a smaller
 * copy (no side over maxPixel, JPEG of at most maxSize bytes where quality allows) is written to
 * the cache and is the result's compress path.
 */
public class TakePhoto {

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int REQUEST_PICK = 0x3301;
    private static final int REQUEST_CAPTURE = 0x3302;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhoto(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * In this stub showCompressDialog is ignored and compression runs with no dialog, unlike the
     * real library, which shows a progress dialog while compressing when it is true.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK, outPutUri, options);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的应用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        try {
            Bitmap picture = requestCode == REQUEST_PICK
                    ? decode(data.getData())
                    : (Bitmap) data.getExtras().get("data");
            if (picture == null) {
                listener.takeFail(null, "无法读取图片");
                return;
            }
            // The real library opens a crop screen where the user chooses the area; this stub
            // shows none and always keeps the middle part.
            Bitmap cropped = crop(picture);
            File output = new File(outPutUri.getPath());
            write(cropped, 100, output);
            String compressPath = output.getPath();
            if (compressConfig != null) {
                File compressed = new File(fragment.getActivity().getCacheDir(), "compress_" + output.getName());
                writeCompressed(cropped, compressed);
                compressPath = compressed.getPath();
            }
            listener.takeSuccess(new TResult(new TImage(compressPath)));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    /**
     * Reads the picked picture at a reduced sample size when it is much larger than needed.
     */
    private Bitmap decode(Uri uri) throws IOException {
        int limit = compressConfig != null ? compressConfig.getMaxPixel() : 2048;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The largest middle part of the picture with the crop options' aspect ratio.
     */
    private Bitmap crop(Bitmap picture) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
                width, height);
    }

    private void writeCompressed(Bitmap bitmap, File file) throws IOException {
        int maxPixel = compressConfig.getMaxPixel();
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longSide > maxPixel) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / longSide,
                    bitmap.getHeight() * maxPixel / longSide, true);
        }
        int quality = 100;
        byte[] bytes = jpeg(bitmap, quality);
        while (bytes.length > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes = jpeg(bitmap, quality);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(bitmap, quality));
        }
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
