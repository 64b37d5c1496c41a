/*
 * Uploads a local video in parts and reports the outcome through uploadResult. uploadVideo
 * attaches the caller's observer and requests an upload id for the file's extension. On success
 * the file is optionally compressed, cut into part files by splitFile, and each part is sent with
 * up to three delayed retries. Up to six parts upload at first, each finished part starts one
 * more, and the partNumber and etag of every finished part are collected into tags. When tags
 * holds one entry per part, completeUpload asks the server to assemble them, publishes the
 * returned string and deletes the part files.
 */
package com.mitebex.mobile1.information.ui.community;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.google.gson.JsonObject;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.FileUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.bean.DepartFile;
import com.mitebex.mobile1.information.ui.community.bean.UpPartBean;
import com.hw.videoprocessor.VideoProcessor;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpFileVM extends BaseViewModel {
    private CommunityHttpApi httpApi = new CommunityHttpApi();
    /**
     * Carries the outcome: setData with the completion result on success, or setError or postError
     * with the t_s text on failure.
     */
    private LiveDataWrap<String> uploadResult = new LiveDataWrap<>();

    public UpFileVM(@NonNull Application app) {
        super(app);
    }

    /**
     * Builds one deferred upload per part, in the order of departFiles, and skips null entries.
     * Nothing is sent until uploadPartBatch subscribes to the sources. Each source gets its own
     * RetryWithFunction, so retry counts are kept per part.
     */
    private List<ObservableSource<UpPartBean>> buildPartUploads(String uploadId, List<DepartFile> departFiles) {
        List<ObservableSource<UpPartBean>> uploads = new ArrayList<>();
        for (DepartFile departFile : departFiles) {
            if (departFile != null) {
                Observable<UpPartBean> upPartBeanObservable = httpApi.uploadPart(
                        departFile.getFile(), departFile.getFile().length(), null,
                        departFile.getPartNumber(), uploadId);
                RetryWithFunction mXRFunction = new RetryWithFunction(3);
                upPartBeanObservable = upPartBeanObservable.retryWhen(mXRFunction);
                uploads.add(upPartBeanObservable);
            }
        }

        return uploads;
    }

    /**
     * Takes the first count sources from the front of dataSource, removes them and merges them
     * into one subscription. dataSource shrinks as batches start while tags grows as parts finish.
     * totalBlock is the part count of the whole upload and is fixed before the first batch.
     */
    private void uploadPartBatch(final List<ObservableSource<UpPartBean>> dataSource,
                                 final List<String> tags, final int totalBlock,
                                 final String uploadId, final List<DepartFile> departFiles, int sizeLeft) {
        if (dataSource == null || dataSource.size() == 0)
            return;

        List<ObservableSource<UpPartBean>> dataSourcePart = new ArrayList<>();
        // count is the smaller of the remaining sources and sizeLeft: 4 remaining with sizeLeft 6
        // gives 4.
        int count = dataSource.size() <= sizeLeft ? dataSource.size() : sizeLeft;
        for (int i = 0; i < count; i++) {
            dataSourcePart.add(dataSource.get(i));
        }

        Logan.log("UpFileVM", "@@@up--->totalBlock=" + totalBlock);
        Logan.log("UpFileVM", "@@@up--->count=" + count);

        if (dataSourcePart.size() > 0) {
            dataSource.removeAll(dataSourcePart);

            Observable<UpPartBean> mergeObservable = Observable.merge(dataSourcePart);
            // Runs on an io thread for each finished part. The lock keeps tags, and the dataSource
            // changes made by nested batches, consistent when several parts finish at once.
            // Entries land in completion order, not part order.
            Consumer<UpPartBean> onNext = upPart -> {
                synchronized (tags) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("partNumber", upPart.getPartNumber());
                    jsonObject.addProperty("etag", upPart.getEtag());
                    tags.add(jsonObject.toString());

                    Logan.log("UpFileVM", "@@@up--->tags.size=" + tags.size());

                    // When every part has an etag the upload is finished. Otherwise each finished
                    // part starts exactly one more, keeping up to six in flight. With 10 parts, 6
                    // start, the first four completions start parts 7 to 10, and the tenth
                    // completion calls completeUpload.
                    if (tags.size() == totalBlock) {
                        completeUpload(tags, uploadId, departFiles);
                    } else if (tags.size() > 0 && dataSource.size() > 0) {
                        uploadPartBatch(dataSource, tags, totalBlock, uploadId, departFiles, 1);
                    }
                }
            };
            // Reached when a part has failed after its retries. merge stops the whole batch on the
            // first error, while parts started in other batches keep running.
            final OnError onError = new OnError() {
                @Override
                public void handleError(ErrorInfo errorInfo) throws Exception {
                    uploadResult.setError(-1, AppUtils.getString(R.string.t_s));
                    Logan.log("UpFileVM", "@@@up--->上传败，errCode=" + errorInfo.getErrorCode() + ", errMsg=" + errorInfo.getErrorMsg());
                }
            };
            Disposable disposable = mergeObservable.subscribeOn(SchedulersUtils.io()).observeOn(SchedulersUtils.io()).subscribe(onNext, onError);

            onScopeStart(disposable);
        }
    }

    @SuppressLint("CheckResult")
    private void startUploadBatch(List<ObservableSource<UpPartBean>> dataSource, String uploadId,
                                  List<DepartFile> departFiles) {
        // The part count is read before any batch removes sources, so it stays the target size for
        // tags.
        final int totalBlock = dataSource.size();
        final List<String> tags = new ArrayList<>();  //上报用
        int sizeLeft = 6;

        uploadPartBatch(dataSource, tags, totalBlock, uploadId, departFiles, sizeLeft);
    }

    /**
     * Requests an upload id for the extension of path, which every part and the completion request
     * reuse. On failure the server's errCode is kept, but the message is replaced by the t_s text.
     */
    private void requestUploadId(String path, boolean compressFirst) {
        String suffix = FileUtils.getFileExtension(path);
        onScopeStart(httpApi.getUploadId(suffix, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String uploadId) {
                Logan.log("UpFileVM", "@@@up--->upId=" + uploadId);

                startUploadFlow(uploadId, path, compressFirst);
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                uploadResult.setError(errCode, AppUtils.getString(R.string.t_s));
            }
        }));
    }

    /**
     * Re-encodes srcPath into _speed_video.mp4 in the movie folder at speed 1 and rotation 0,
     * using the duration read from the file. The fixed name means each call overwrites the
     * previous output. Returns null if processing throws, and the caller then uploads the original
     * file.
     */
    private String compressVideo(String srcPath) {
        int duration = getVideoDuration(srcPath);
        File movieDir = getMovieDir();
        File dstFile = new File(movieDir, "_speed_video" + ".mp4");
        String dstPath = dstFile.getAbsolutePath();

        try {
            int rotation = 0;
            final boolean fast = true;
            VideoProcessor.processor(AppUtils.getContext())
                    .input(srcPath)
                    .output(dstPath)
                    .rotation(rotation)
                    .duration(duration)
                    .speed(1f)
                    .fast(fast)
                    .process();

            return dstPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on a background scheduler. An empty part list, as from a zero-length file, ends the
     * flow with nothing published. An exception while splitting is published as an error.
     */
    private void splitAndUpload(String uploadId, File srcFile) {
        try {
            Logan.log("UpFileVM", "@@@up--->开始文件分割");
            List<DepartFile> departFiles = splitFile(srcFile);

            if (departFiles != null && departFiles.size() > 0) {
                List<ObservableSource<UpPartBean>> dataSource = buildPartUploads(uploadId, departFiles);
                Logan.log("UpFileVM", "@@@up--->开始文上传");
                startUploadBatch(dataSource, uploadId, departFiles);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadResult.postError(-1, AppUtils.getString(R.string.t_s));
        }
    }

    /**
     * Handler for retryWhen. Each of the first maxRetries errors becomes a 3000 ms timer whose
     * tick resubscribes the upload, and the next error is passed on and ends the source. With
     * maxRetries 3, a part is tried at most four times. attemptCount lives in the instance, so
     * each part needs its own instance.
     */
    static class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
        private int maxRetries;
        private int attemptCount = 0;

        public RetryWithFunction(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable>
                                           errors) throws Exception {
            return errors.flatMap(throwable -> retryDelay(throwable));
        }

        private ObservableSource retryDelay(Throwable throwable) throws Exception {
            Observable<?> ob = null;
            if (++attemptCount <= maxRetries) {
                long delay = 3000;   //millis
                ob = Observable.timer(delay, TimeUnit.MILLISECONDS);
            } else {
                ob = Observable.error(throwable);
            }

            return ob;
        }
    }

    /**
     * 5 MiB, that is 5,242,880 bytes per part; splitFile doubles it for large files.
     */
    private long blockSize = 5 * 1024 * 1024;

    private List<DepartFile> splitFile(File srcFile) throws FileNotFoundException {
        List<DepartFile> departFiles = new ArrayList<>();
        // Ceiling division: a 23 MiB file has 4 full blocks plus 1 partial block, so blockNum is
        // 5.
        long blockNum = srcFile.length() / blockSize + (srcFile.length() % blockSize == 0 ? 0 : 1);
        // Above 60 parts the block size doubles and the count is recomputed, so a 400 MiB file
        // goes from 80 parts of 5 MiB to 40 parts of 10 MiB.
        if (blockNum > 60) {
            this.blockSize = blockSize * 2;
            blockNum = srcFile.length() / blockSize + (srcFile.length() % blockSize == 0 ? 0 : 1);  //文件切分的份数
        }
        boolean even = (srcFile.length() % blockSize == 0) ? true : false;        //blockSize整除
        // For 23 MiB with 5 MiB blocks, len is 3 MiB.
        long len = srcFile.length() % blockSize;    //完整的blockSize最后的不足1份的尾数

        // Opened before the try so the finally block closes it on every path, including the
        // single-part return.
        RandomAccessFile randomAccessFile = new RandomAccessFile(srcFile, "r");
        int count = 1;

        try {
            //文件小于blockSize
            if (blockNum == 1) {
                // A file of at most one block becomes a single part, numbered 1 and copied whole
                // from offset 0.
                File file = FileUtils.copyRangeToFile(0, srcFile, srcFile.length(),
                        "seperateFile" + (count - 1), randomAccessFile);
                DepartFile departFile = new DepartFile(file, count);
                departFiles.add(departFile);

                return departFiles;
            }

            // Part numbers come from count and start at 1, while file names use count - 1, so part
            // 1 is seperateFile0.
            for (int i = 0; i < blockNum; i++) {
                File file = null;
                if (even) {
                    file = FileUtils.copyRangeToFile(i * blockSize, srcFile, blockSize, "seperateFile" + (count - 1), randomAccessFile);
                } else if (i == blockNum - 1) {
                    //最后的不足blockSize的一份被分在上一份
                    break;
                } else if (i == blockNum - 2) {
                    // The partial tail is added to the second-to-last part, and the last turn of
                    // the loop breaks. A 23 MiB file therefore yields parts of 5, 5, 5 and 8 MiB,
                    // numbered 1 to 4.
                    file = FileUtils.copyRangeToFile(i * blockSize, srcFile, blockSize + len, "seperateFile" + (count - 1), randomAccessFile);
                } else {  //如果是以前的整块
                    file = FileUtils.copyRangeToFile(i * blockSize, srcFile, blockSize, "seperateFile" + (count - 1), randomAccessFile);
                }

                DepartFile departFile = new DepartFile(file, count++);
                departFiles.add(departFile);
            }
        } finally {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return departFiles;
    }

    @SuppressLint("CheckResult")
    private void startUploadFlow(String uploadId, String videoPathSource, boolean compressFirst) {
        File srcFile = new File(videoPathSource);
        // Splitting and uploading run off the caller's thread: on the io scheduler without
        // compression, or on the computation scheduler after compressing.
        if (!compressFirst) {
            Schedulers.io().scheduleDirect(() -> splitAndUpload(uploadId, srcFile));
        } else {
            Observable.just(videoPathSource).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(
                    new Consumer<String>() {
                        @Override
                        public void accept(String srcPath) throws Exception {
                            Logan.log("UpFileVM", "@@@up--->开始视频压缩");
                            String videoPathPress = compressVideo(srcPath);
                            Logan.log("UpFileVM", "@@@up--->videoPathPress=" + videoPathPress);

                            // If compression returned no path, the original file is split instead.
                            if (!TextUtils.isEmpty(videoPathPress)) {
                                File srcFile = new File(videoPathPress);

                                splitAndUpload(uploadId, srcFile);
                            } else {
                                splitAndUpload(uploadId, srcFile);
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void completeUpload(List<String> tags, String uploadId, List<DepartFile> departFiles) {
        ApiCallback<String> apiCallback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logan.log("UpFileVM", "@@@up--->上报完成成功，videoUrl=" + result);

                uploadResult.setData(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                uploadResult.setError(-1, AppUtils.getString(R.string.t_s));

                Logan.log("UpFileVM", "@@@up--->上报完成失败，errCode=" + errCode + ", errMsg=" + errMsg);
            }
        };
        Disposable tObservable = httpApi.completeMultipartUpload(tags, uploadId, apiCallback);
        onScopeStart(tObservable);

        //delete cache
        if (departFiles != null) {
            for (DepartFile departFile : departFiles) {
                if (departFile.getFile().exists()) {
                    departFile.getFile().delete();
                }
            }
        }
    }

    /**
     * Returns the duration metadata parsed as an int, which Android reports in milliseconds.
     * Returns 0 if the source cannot be read or the value is missing or not a number. The
     * retriever is released on every path.
     */
    public int getVideoDuration(String inputPath) {
        int duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(inputPath);
            String str = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(str);
            String realWidth = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String realHeight = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Returns the movie folder under the cache folder and creates it if needed.
     */
    public File getMovieDir() {
        File movieDir = new File(FileUtils.getCacheFolder(), "movie");
        movieDir.mkdirs();
        return movieDir;
    }

    public void uploadVideo(String srcPath, boolean compressFirst,
                            LifecycleOwner lifecycleOwner,
                            LiveDataObserver<String> uploadObserver) {
        Logan.log("UpFileVM", "@@@up--->videoPathSource=" + srcPath);
        Logan.log("UpFileVM", "@@@up--->isPress=" + compressFirst);

        // The observer is attached before the request starts, so it receives every later result or
        // error while lifecycleOwner is active.
        uploadResult.observe(lifecycleOwner, uploadObserver);
        requestUploadId(srcPath, compressFirst);
    }
}
