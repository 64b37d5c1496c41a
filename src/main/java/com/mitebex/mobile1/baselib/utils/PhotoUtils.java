/*
 * Builds and launches intents to take a photo, pick an image from the gallery and run the system
 * 1:1 crop, and turns a returned image Uri back into a file path. Crop output goes into the
 * directory from getPhotoDir, which prefers the app's external pictures folder and falls back to a
 * "photo" folder in internal storage. The crop methods return the output path right away, before
 * the crop activity has run, so callers must keep that path and read the file when the result
 * arrives. The crop intent gets its content Uris from FileProvider7, with read and write grants
 * for the crop app. Callers use the one shared INSTANCE.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像/认证照片：拍照、从相册选图、系统裁剪，以及 Uri 转文件路径。
 */
public class PhotoUtils {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final PhotoUtils INSTANCE = new PhotoUtils();

    private PhotoUtils() {
    }

    public boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 拍照和裁剪输出的目录 */
    public String getPhotoDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback; this method does not create the directory, and cropOutput creates it before
        // use.
        File dir = AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(AppUtils.getContext().getFilesDir(), "photo");
        }
        return dir.getAbsolutePath();
    }

    private Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags let the camera app write the photo into the caller's output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** 拍照，照片写入 output，结果回到 activity */
    public void takePicture(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    /** 拍照，照片写入 output，结果回到 fragment */
    public void takePictureForFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        // Starting from the fragment sends the result to the fragment's onActivityResult instead
        // of the host activity's.
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picker returns the chosen image as a content Uri in the result data, which
        // getRealPath can turn into a path.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    public void openGallery(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(galleryIntent(), requestCode);
    }

    private Intent cropIntent(Context context, String sourcePath, File output) {
        File source = new File(sourcePath);
        // Both the source and the output file are passed to the crop app as Uris from
        // FileProvider7's getUriForFile, not as raw paths.
        Uri sourceUri = FileProvider7.INSTANCE.getUriForFile(context, source);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect extras ask for a square crop, scaled to 300 x 300 px.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data false together with EXTRA_OUTPUT asks the crop app to write the image to
        // outputUri instead of putting it in the result intent.
        intent.putExtra("return-data", false);
        Uri outputUri = FileProvider7.INSTANCE.getUriForFile(context, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The grant flags apply only to the data Uri and ClipData Uris, not to Uris inside extras,
        // so the output Uri is also put in ClipData to get write access.
        intent.setClipData(ClipData.newRawUri(null, outputUri));
        intent.putExtra("outputFormat", "PNG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private File cropOutput() {
        File dir = new File(getPhotoDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each crop its own file, so successive crops don't
        // overwrite one another.
        return new File(dir, "crop_" + System.currentTimeMillis() + ".png");
    }

    /**
     * 系统裁剪（1:1），结果回到 activity
     *
     * @return 裁剪输出文件的路径
     */
    public String cropImage(Activity activity, String sourcePath, int requestCode) {
        File output = cropOutput();
        // The returned path points to a file that exists only after the crop activity has written
        // it.
        activity.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        return output.getAbsolutePath();
    }

    /**
     * 系统裁剪（1:1），结果回到 fragment
     *
     * @return 裁剪输出文件的路径
     */
    public String cropImage(Fragment fragment, Activity activity, String sourcePath, int requestCode) {
        File output = cropOutput();
        fragment.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        return output.getAbsolutePath();
    }

    /**
     * 相册返回的 Uri 转文件路径：file:// 直接取路径，content:// 先查 _data，查不到时复制到本应用目录
     */
    public String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The _data column may be absent or null for some providers; then the code falls through
        // to copying the content.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A failed query is only logged, and the copy fallback below still runs.
            e.printStackTrace();
        }
        // Copy fallback: streams the content into a new pick_<millis>.png under getPhotoDir and
        // returns that path, or null if the stream can't be opened or copying throws.
        File copy = new File(getPhotoDir(), "pick_" + System.currentTimeMillis() + ".png");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
