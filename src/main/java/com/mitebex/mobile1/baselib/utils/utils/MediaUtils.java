/*
 * Grabs a frame from a local or http video in the background and saves it as a JPEG for a
 * listener. loadVideoFrame starts a LoadVideoImageTask. Its doInBackground reads the frame with
 * MediaMetadataRetriever and writes it at quality 90 to a file from createMediaFile under the
 * public Pictures directory. onPostExecute then passes that file, or null on any failure, to
 * OnLoadVideoImageListener. createMediaFile records each path it builds in the static
 * lastCapturedFile.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MediaUtils {

    // 最后一次创建的媒体文件
    public static File lastCapturedFile;



    public static class LoadVideoImageTask extends AsyncTask<String,Integer, File> {

        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(OnLoadVideoImageListener listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... params) {

            MediaMetadataRetriever retr = null;
            try {
                retr = new MediaMetadataRetriever();
                String videoUrl =  params[0];
                // Paths starting with http use the header-map overload with an empty map; anything
                // else is treated as a local path.
                if(videoUrl.startsWith("http")) {
                    retr.setDataSource(videoUrl, new HashMap());
                }else {
                    retr.setDataSource(videoUrl);
                }

                Bitmap bitmap = retr.getFrameAtTime();

                File file = null;

                // If createMediaFile returns null, the FileOutputStream constructor below throws
                // and the outer catch ends with null; a null frame fails the same way at compress.
                file = createMediaFile(1);

                // Names have one-second resolution, so a capture within the same second reuses the
                // name and the old file is deleted first.
                if(file!=null&&file.exists()){
                    file.delete();
                }
                try{
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // A failed write, such as a full disk, only makes compress return false.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            throw new IOException("JPEG 写入失败");
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                }catch(IOException e){
                    // A write error is printed and null is returned.
                    e.printStackTrace();
                    return null;
                }

                return file;
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This finally runs on every exit from the try, including both returns, so the
                // retriever is released each time.
                if (retr != null) {
                    try {
                        retr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            // onPostExecute runs on the main thread; with no listener the result is dropped.
            if(listener != null) {
                listener.onImageLoaded(file);
            }
        }
    }

    public interface OnLoadVideoImageListener {
        void onImageLoaded(File file);
    }

    /**
     * 加载视频的第一帧图片
     */
    public static void loadVideoFrame(String filePath, OnLoadVideoImageListener listener) {
        // execute uses AsyncTask's default serial executor, so frame extractions run one task at a
        // time.
        LoadVideoImageTask task = new LoadVideoImageTask(listener);
        task.execute(filePath);
    }


    /**
     * 创建媒体文件（1 - 图片，2 - 视频）
     */
    private static File createMediaFile(int type){
        File picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File filesDir = new File(picturesDir, "image");
        if (!filesDir.exists()) {
            if (! filesDir.mkdirs()){
                return null;
            }
        }
        // Formatted in the device's default locale and time zone, to the second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


        File mediaFile;
        // Type 1 gives IMG_<time>.jpg and type 2 gives VID_<time>.mp4; any other type returns
        // null, as does a failed mkdirs, without touching lastCapturedFile.
        if (type == 1){
            mediaFile = new File(filesDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(filesDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        // Recorded before anything is written; it names the file the caller is about to create.
        lastCapturedFile = mediaFile;
        return mediaFile;
    }
}
