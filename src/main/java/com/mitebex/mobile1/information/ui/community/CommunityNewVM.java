/*
 * Backs the screen for composing a community post: it tracks which images or single video the user
 * has picked, keeps the grid adapter in step, uploads the media, publishes the post and saves or
 * clears a draft. Picking goes through requestPermissionsThen into album or camera calls. Their
 * results land in onAlbumResult, addCapturedImage or addCapturedVideo, and each path ends in
 * refreshMediaView, which sets hasSelectedMedia, videoMode and the add button from the adapter's
 * contents. Publishing runs submit, an optional ad check, then submitPost, which uploads the
 * images one after another, or a cover and then the video, before submitPostRequest sends the
 * post. init must be called first, because the activity, adapter and picker dialog are all created
 * there.
 */
package com.mitebex.mobile1.information.ui.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.FileProvider7;
import com.mitebex.mobile1.baselib.utils.Utils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.FileUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.community.data.CommunityImageVideoItem;
import com.mitebex.mobile1.information.ui.community.data.CommunityNew;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.mitebex.mobile1.information.ui.home.bean.FileDataBean;
import com.mitebex.mobile1.information.ui.home.utils.MediaUtils;
import com.mitebex.mobile1.information.utils.CheckInspectionManager;
import com.mitebex.mobile1.information.widget.CommunityImageVideoChoseDialog;
import com.mitebex.mobile1.wrap.AlbumVideoCall;
import com.mitebex.mobile1.wrap.AlbumVideoWrap;
import com.player.util.ToastUtils;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.InvalidClassException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Registers itself as the adapter's child-click listener in init, so the add and delete buttons
 * inside grid cells are handled by onItemChildClick below.
 */
public class CommunityNewVM extends UpFileVM implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Single file under the external storage root that holds the serialized list of media items
     * for the draft; saveDraftItems overwrites it and loadDraftItems reads it back.
     */
    public static final String cacheFilePath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppDirName() + "/community_imageVideo";
    @SuppressLint("StaticFieldLeak")
    private CommunityNewActivity activity;
    private InfoHttpApi infoApi = new InfoHttpApi();
    private CommunityHttpApi communityApi = new CommunityHttpApi();
    /**
     * coverFile is the extracted video frame uploaded as the post image; captureImageFile is the
     * file the camera writes into and that addCapturedImage reads.
     */
    private File coverFile, captureImageFile;
    private boolean videoMode; // 是否是视频模式
    private String videoPath, compressedVideoPath, capturedVideoPath;
    private CommunityNewAdapter adapter;
    private CommunityImageVideoChoseDialog chooseDialog;
    /**
     * Set when a submission starts and cleared on every failure path; success finishes the
     * activity instead, so a second tap while uploads run is ignored by submitPost.
     */
    private boolean isSubmitting;
    PersonalHttpApi personalApi = new PersonalHttpApi();
    /*多媒体相关Start*/
    //没有被授权的权限
    private List<String> deniedPermissions = new ArrayList<>();
    //需要申请的权限
    private String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Local file paths still waiting to be uploaded; uploadImagesThenSubmit consumes it from the
     * front, and the delete handler removes entries by grid position.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Remote URLs collected as each image finishes uploading; they become the post's image list
     * once selectedPaths is empty.
     */
    private List<String> imagePaths = new LinkedList<>();
    /**
     * selectedItems holds the picker entries and mediaItems the grid models built from them; the
     * delete handler removes the same position from both so they stay aligned.
     */
    private List<Item> selectedItems = new ArrayList<>();
    private List<CommunityImageVideoItem> mediaItems = new ArrayList<>();
    private boolean hasSelectedMedia = false;
    private View.OnClickListener addImageListener = null;
    // 相册类型：图片 / 视频
    int imageAlbumType = 0;
    int videoAlbumType = 1;
    /**
     * Pushes mediaItems into the adapter and then recomputes the selection state from what the
     * adapter holds. An empty grid resets every media field and adds the add button. A grid
     * holding only the add button resets the fields. Fewer than 9 cells in image mode without an
     * add button gets one appended, so 3 images become 4 cells, while 9 images or a video get no
     * add button.
     */
    private void refreshMediaView() {
        adapter.replaceData(mediaItems);
        if (adapter.getItemCount() == 0) {
            hasSelectedMedia = false;
            videoMode = false;
            coverFile = null;
            videoPath = null;
            captureImageFile = null;
            adapter.addAddButton();
        } else if (adapter.getItemCount() == 1 && adapter.hasAddButton()) {
            hasSelectedMedia = false;
            videoMode = false;
            coverFile = null;
            videoPath = null;
            captureImageFile = null;
        } else if (adapter.getItemCount() < 9 && !videoMode && !adapter.hasAddButton()) {
            hasSelectedMedia = true;
            videoMode = false;
            adapter.addAddButton();
        }

        // The activity redraws its media area and publish button after the flags above are
        // settled, so it reads the updated state.
        activity.refreshMediaState();
        activity.refreshPublishState();
    }

    /*多媒体相关End*/
    public CommunityNewVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Creates the adapter and picker dialog and wires the dialog's three buttons to the click
     * handlers; every other method assumes this has already run.
     */
    public void init(CommunityNewActivity activity) {
        this.activity = activity;
        adapter = new CommunityNewAdapter();
        adapter.setOnItemChildClickListener(this);
        chooseDialog = new CommunityImageVideoChoseDialog(this.activity);
        chooseDialog.setCaptureVideoClickListener(this::onCaptureVideoClick);
        chooseDialog.setCaptureImageClickListener(this::onCaptureImageClick);
        chooseDialog.setImageClickListener(this::onAlbumClick);
    }
    /**
     * A video may only be chosen when nothing is selected yet; request code 273 leads to
     * openVideoAlbum once permissions are granted.
     */
    private void onCaptureVideoClick(View v) {
        if (hasSelectedMedia) {
            activity.showToastMsgShort(AppUtils.getString(R.string.v_b));
            return;
        }

        requestPermissionsThen(273);
    }
    /**
     * Photos are refused only when the current selection is a video, so images can be added to
     * existing images; code 4369 leads to openCamera.
     */
    private void onCaptureImageClick(View v) {
        if (hasSelectedMedia && videoMode) {
            activity.showToastMsgShort(AppUtils.getString(R.string.v_b));
            return;
        }

        // 相机拍照
        requestPermissionsThen(4369);
    }
    /**
     * Same rule as the camera button; code 8738 leads to openImageAlbum.
     */
    private void onAlbumClick(View v) {
        if (hasSelectedMedia && videoMode) {
            activity.showToastMsgShort(AppUtils.getString(R.string.v_b));
            return;
        }

        // 照片墙
        requestPermissionsThen(8738);
    }
    public CommunityNewAdapter getAdapter() {
        return adapter;
    }
    /**
     * Iterates as Object and checks the type, so any element that is not a
     * CommunityImageVideoItem, including null, is skipped instead of failing the cast.
     */
    public List<Item> toMatisseItems(List<CommunityImageVideoItem> imageVideoItems) {
        List<Item> items = new ArrayList<>();
        for (Object item : imageVideoItems) {
            if (item instanceof CommunityImageVideoItem) {
                CommunityImageVideoItem civt = (CommunityImageVideoItem) item;
                items.add(civt.getItem());
            }
        }
        return items;
    }
    /**
     * Builds grid models typed 1001 from picker items and resolves each content URI to a file path
     * through the activity; a null list yields an empty list.
     */
    public List<CommunityImageVideoItem> toImageVideoItems(List<Item> items) {
        List<CommunityImageVideoItem> imageVideoItems = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                CommunityImageVideoItem civt = new CommunityImageVideoItem(item.id, item.mimeType, item.size, item.duration, 1001);
                civt.filePath = PathUtils.getPath(activity, item.getContentUri());
                imageVideoItems.add(civt);
            }
        }
        return imageVideoItems;
    }
    /**
     * Runs inspection type 2 on the text. A span result is written back into the editor. Error
     * code 200 is the path that continues to submitPost, and any other code shows a toast asking
     * the user to edit the content.
     */
    private void checkAdsThenPost(long circleId, String content, String status, EditText editText, AppCompatActivity activity) {
        CheckInspectionManager.getInstance().checkInspection(2, status, content, activity, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onSuccess2(SpannableString spContent) {
                try {
                    setTextWithSpan(editText, spContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == 200) {
                    submitPost(circleId ,content, status);
                } else {
                    ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                }
            }
        });
    }
    /**
     * Posts true only when the profile reports isEditor equal to 1, and false on a failed request;
     * when the user is logged out or the uid is 0 nothing is posted at all, so the observer keeps
     * its earlier value.
     */
    public void checkEditor(LiveDataWrap<Boolean> result) {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return;
        }
        onScopeStart(personalApi.getPersonalInfo(uid + "", new LifecycleCallback<PersonalInfo>(activity) {
            @Override
            public void onSuccess(PersonalInfo info) {
                boolean isEditor = info != null && info.getIsEditor() == 1;
                if (result != null) {
                    result.postData(isEditor);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (result != null) {
                    result.postData(false);
                }
            }
        }));
    }

    /**
     * Any failure while reading the input is treated as edited content, so callers err toward
     * asking before discarding the screen.
     */
    public boolean hasEditedContent() {
        try {
            return hasSelectedMedia || activity.getInputText().trim().length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Uploads images one at a time by taking the head of selectedPaths and re-entering through
     * onImageUploaded until the list is empty. Three paths therefore give three uploads in order
     * and three URLs in imagePaths in that order, and only then is the post sent. With no paths at
     * all the post goes out text-only.
     */
    private void uploadImagesThenSubmit(long circleId ,String content, String status) {
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            String path = selectedPaths.get(0);
            uploadFile(new File(path), "image", 1,
                    (imgUrl) -> onImageUploaded(circleId , content, status, imgUrl));
        } else {
            CommunityNew post = new CommunityNew();
            post.content = content;
            post.postImgLists = imagePaths;
            post.circleId = circleId;
            submitPostRequest(post);
        }
    }

    /**
     * A failed upload stops the chain without touching the lists, so earlier URLs stay in
     * imagePaths and a later submit resumes from the first path that did not upload.
     */
    private void onImageUploaded(long circleId ,String content, String status, String imgUrl) {
        if (imgUrl == null) {
            activity.showToastMsgShort(AppUtils.getString(R.string.x_j));
            activity.hideDialogLoading();
            isSubmitting = false;
            return;
        }
        imagePaths.add(imgUrl);
        // The head is removed only after its URL is stored, keeping imagePaths in the same order
        // as the original selection.
        selectedPaths.remove(0);
        uploadImagesThenSubmit(circleId ,content, status);
    }

    /**
     * Uploads the cover first; the callback only receives a post when that succeeded, and the post
     * already carries the cover URL in imgUrl. The file size is measured before the cover upload
     * starts.
     */
    private void uploadVideoThenPost(long circleId ,String content, boolean compressVideo) {
        long fileSize = FileUtils.getFileSize(new File(videoPath));
        uploadVideoCover(circleId ,content, compressVideo, new Utils.Callback<CommunityNew>() {
            @Override
            public void onCall(CommunityNew post) {
                if (post == null) {
                    return;
                }
                // When MediaUtils.checkFileSize accepts the size against the 3.0 "M" limit, the
                // original file is sent through the plain uploadFile path; otherwise it goes
                // through uploadVideo with the compressVideo flag chosen by submitPost.
                if (MediaUtils.checkFileSize(fileSize, 3.0, "M")) {
                    compressedVideoPath = videoPath.replace(".mp4", "_compress.mp4");

                    uploadFile(new File( videoPath),
                            "video", 0,
                            (videoUrl) -> handleVideoUrl(post, videoUrl));
                } else {
                    uploadVideo(videoPath, compressVideo, activity, new LiveDataObserver<String>() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            activity.showToastMsgShort(AppUtils.getString(R.string.t_s));
                            activity.hideDialogLoading();
                            isSubmitting = false;
                        }

                        @Override
                        public void onSuccess(String videoUrl) {
                            // An empty URL counts as failure here: it releases the loading dialog
                            // and the submit lock just as onError does.
                            if (TextUtils.isEmpty(videoUrl)) {
                                activity.showToastMsgShort(AppUtils.getString(R.string.t_s));
                                activity.hideDialogLoading();
                                isSubmitting = false;
                                return;
                            }
                            post.videoUrl = videoUrl;
                            submitPostRequest(post);
                        }
                    });
                }
            }
        });
    }

    /**
     * Callback of the direct video upload; an empty URL fails like onError above, otherwise the
     * video URL is attached and the post is published.
     */
    private void handleVideoUrl(CommunityNew post, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            activity.showToastMsgShort(AppUtils.getString(R.string.t_s));
            activity.hideDialogLoading();
            isSubmitting = false;
            return;
        }
        post.videoUrl = videoUrl;
        submitPostRequest(post);
    }
    /**
     * Resets the draft-box flag, removes each stored draft key and empties the picker list; the
     * serialized media file at cacheFilePath is left in place.
     */
    private void clearDraft(){
        SpUtil.putBoolean("draftBoxHasData", false);
        SpUtil.remove("communityInputTextContent");
        SpUtil.remove("communityImageVideoItemsJson");
        SpUtil.remove("communityVoteJson");
        SpUtil.remove("isVideo");
        selectedItems.clear();
    }
    /**
     * Shaped as an RxJava retryWhen handler: each error raises retryCount, and while it is still
     * at most maxRetries a 3-second timer is returned, which triggers a resubscription. With
     * maxRetries 2, the first two errors wait 3 s each and the third is passed downstream.
     */
    class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
        //最大重试次数和当前重试次数
        private int maxRetries;
        private int retryCount;

        private ObservableSource retryDelayOrError(Throwable throwable) throws Exception {
            if (++retryCount <= maxRetries) {
                return Observable.timer(3000, TimeUnit.MILLISECONDS);
            } else {
                return Observable.error(throwable);
            }
        }


        @Override
        public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable> observable) throws Exception {
            return observable.flatMap(throwable -> retryDelayOrError(throwable));
        }
    }
    /**
     * Receives the uploaded file's URL, or null when the upload failed or no file was given.
     */
    interface UpListener {
        void onResult(String imgUrl);
    }
    /**
     * Replaces whatever loading text is showing with the publishing text, stamps the logged-in uid
     * on the post and sends it together with the activity's vote.
     */
    private void submitPostRequest(CommunityNew post) {
        activity.hideDialogLoading();
        activity.showDialogLoading(AppUtils.getString(R.string.t_h));
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            post.userId = "" + info.getUid();
        }
        onScopeStart(communityApi.publishPost(post, activity.getVote(), new LifecycleCallback<CommunityPost>(activity) {
            @Override
            public void onSuccess(CommunityPost data) {
                // Success clears the stored draft before the activity closes, so the next screen
                // does not offer it again; isSubmitting is not reset because the screen is
                // finishing.
                clearDraft();
                activity.finish();
                activity.hideDialogLoading();
                activity.showToastMsgShort(AppUtils.getString(R.string.t_g));
            }

            @Override
            public void onFailed(int code, String msg) {
                isSubmitting = false;
                activity.hideDialogLoading();
                activity.showToastMsgShort(msg);
            }
        }));
    }
    /**
     * A null file reports null to the listener at once, without a request; this is how a missing
     * cover or a failed capture reaches the caller's failure branch.
     */
    private void uploadFile(File file, String fileType, int fileEventType, UpListener listener) {
        if (file == null) {
            listener.onResult(null);
            return;
        }

        onScopeStart(infoApi.uploadFile(file, fileType, fileEventType, new LifecycleCallback<FileDataBean>(activity){
            @Override
            public void onSuccess(FileDataBean data) {
                if (data != null) {
                    listener.onResult(data.getImgUrl());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onResult(null);
            }
        }));
    }

    private void setTextWithSpan(EditText editText, SpannableString spContent) {
        editText.setText(spContent);
    }

    /**
     * Reuses an item's existing cover and path when both are set, then always extracts a new frame
     * from filePath behind a loading dialog; a null item only clears coverFile.
     */
    private void prepareMediaItem(CommunityImageVideoItem item) {
        if (item == null) {
            coverFile = null;
            return;
        }
        if (item.filePath != null && item.faceFile != null) {
            coverFile = item.faceFile;
            videoPath = item.filePath;
        }

        // 获取视频封面
        activity.showDialogLoading(AppUtils.getString(R.string.t_f));
        com.mitebex.mobile1.baselib.utils.utils.MediaUtils.loadVideoFrame(item.filePath, file -> onCoverFrameReady(item, file));
    }
    /**
     * Builds the post from content and circle, uploads coverFile as type "video" with event type
     * 1, and passes the post on only when the URL came back; a null result shows an error and
     * releases the submit lock.
     */
    private void uploadVideoCover(long circleId ,String content, boolean compressVideo, Utils.Callback<CommunityNew> callback) {
        CommunityNew post = new CommunityNew();
        post.content = content;
        post.circleId = circleId;
        uploadFile(coverFile,
                "video",
                1,
                new UpListener() {
                    @Override
                    public void onResult(String s) {
                        if (s == null) {
                            activity.showToastMsgShort(AppUtils.getString(R.string.t_y));
                            activity.hideDialogLoading();
                            isSubmitting = false;
                            return;
                        }
                        post.imgUrl = s;
                        callback.onCall(post);
                    }
                });
    }
    /**
     * Both branches show a loading dialog first, and the upload callbacks close it when they fail.
     */
    private void submitPost(long circleId ,String content, String status) {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        if (videoMode) {
            activity.showDialogLoading(AppUtils.getString(R.string.t_3));
            File file = new File(videoPath);
            // 157286400 bytes is 150 × 1024 × 1024, so a file of 100 MiB passes false for
            // compression and a 200 MiB or missing file passes true.
            if (file.exists() && file.length() < 157286400L) {
                uploadVideoThenPost(circleId ,content, false);
            } else {
                uploadVideoThenPost(circleId ,content, true);
            }
        } else {
            activity.showDialogLoading(AppUtils.getString(R.string.t_l));
            uploadImagesThenSubmit(circleId ,content, status);
        }
    }
    /**
     * Creates a uniquely named temp file in the app's pictures directory with a "JPEG_" plus
     * timestamp prefix; createTempFile adds random digits before ".jpg". An IOException yields
     * null.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
    /**
     * Runs once the frame is extracted: it hides the loading dialog, fixes the screen in video
     * mode and stores the frame both as coverFile and on the item, so a later draft save keeps the
     * cover.
     */
    private void onCoverFrameReady(CommunityImageVideoItem item, File coverFile) {
        activity.hideDialogLoading();
        hasSelectedMedia = true;
        videoMode = true;
        videoPath = item.filePath;
        this.coverFile = coverFile;
        item.faceFile = coverFile;
        refreshMediaView();

    }
    public File getCaptureImageFile() {
        return captureImageFile;
    }
    /**
     * Empties the adapter's own list directly, without clearing mediaItems or the selection lists,
     * and leaves only the add button.
     */
    public void clearAdapter() {
        adapter.getData().clear();
        adapter.addAddButton();
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (R.id.image_add == id) {
            // The external listener runs first and then the image album request always follows, so
            // a registered listener cannot stop it.
            if (addImageListener != null) {
                addImageListener.onClick(view);
            }
            requestPermissionsThen(8738);
        } else if (R.id.image_del == id) {
            // Each list is checked on its own because the three lists can differ in length; the
            // grid position indexes all three, which relies on the add button sitting after the
            // media cells.
            if (selectedPaths.size() > position) {
                selectedPaths.remove(position);
            }
            if (selectedItems.size() > position) {
                selectedItems.remove(position);
            }
            if (mediaItems.size() > position) {
                mediaItems.remove(position);
            }

            refreshMediaView();
        }
    }

    /**
     * Uses captureImageFile, not the passed path, to build the picker item, so openCamera must
     * have created that file before this is called. The whole grid is rebuilt from selectedItems.
     */
    public void addCapturedImage(String imagePath) {
        hasSelectedMedia = true;
        videoMode = false;
        selectedPaths.add(imagePath);
        adapter.removeAddButton();
        Item item = new Item(PhotoMetadataUtils.getUri(activity, captureImageFile),
                MimeType.JPEG.toString(), captureImageFile.length(), 0);
        selectedItems.add(item);
        mediaItems = toImageVideoItems(selectedItems);
        refreshMediaView();
    }

    /**
     * Both flags are set even when the path is null, so a failed capture still blocks adding
     * images until the grid is refreshed. Items created here are typed 1002, and the grid is
     * refreshed only after the cover frame is ready.
     */
    public void addCapturedVideo(String videoPath) {
        videoMode = true;
        hasSelectedMedia = true;
        if (videoPath == null) {
            coverFile = null;
            activity.showToastMsgShort(AppUtils.getString(R.string.t_i));
            return;
        }

        selectedPaths.add(videoPath);
        CommunityImageVideoItem item = new CommunityImageVideoItem(0, MimeType.MP4.toString(), 0, 0, 1002);
        item.filePath = videoPath;
        mediaItems.add(item);

        // 获取视频封面，并更新封面
        prepareMediaItem(item);
    }

    /**
     * Closes the chooser, then collects the permissions still missing. If any are missing, both
     * permissions are requested and the request code comes back with the result; otherwise the
     * code picks the action right away. Any code other than the three listed does nothing.
     */
    public void requestPermissionsThen(int requestCode) {
        chooseDialog.dismiss();
        deniedPermissions.clear();
        //添加未获得授权的权限
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        //如果未获得授权权限的数目大于0
        if (deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, requiredPermissions, requestCode);
        } else if (requestCode == 273) {
            // 视频相册
            openVideoAlbum();
        } else if (requestCode == 4369) {
            // 调用系统相机拍照
            openCamera();
        } else if (requestCode == 8738) {
            // 照片墙
            openImageAlbum();
        }
    }
    /**
     * 开启相册
     */
    public void openAlbum(Set<MimeType> imageTypes, int maxSize, int requestCode) {
        // imageTypes and maxSize are not read; the selector alone decides, giving up to 9 images
        // or 1 video. Cancelling either album leaves the current selection unchanged.
        if (requestCode == imageAlbumType) {
            AlbumVideoWrap.openImageAlbum(activity, 9, new AlbumVideoCall() {
                @Override
                public void cancel() {

                }

                @Override
                public void onSelected(ArrayList<String> result, ArrayList<Uri> uriList, List<Item> mSelected) {
                    onAlbumResult(mSelected, result, false);
                }
            });
        } else if (requestCode == videoAlbumType) {
            AlbumVideoWrap.openVideoAlbum(activity, 1, new AlbumVideoCall() {
                @Override
                public void cancel() {

                }

                @Override
                public void onSelected(ArrayList<String> result, ArrayList<Uri> uriList, List<Item> mSelected) {
                    onAlbumResult(mSelected, result, true);
                }
            });
        }
    }
    /**
     * 调用系统相机拍照
     */
    public void openCamera() {
        captureImageFile = createImageFile();
        Uri captureUri = FileProvider7.INSTANCE.getUriForFile(activity, captureImageFile);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            activity.startActivityForResult(captureIntent, 291);
        }
    }
    /**
     * 调用系统相机录制视频
     */
    public void openVideoCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 52428800);
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        activity.startActivityForResult(captureIntent, 18);
    }
    /**
     * 开启图片相册
     */
    public void openImageAlbum() {
        openAlbum(MimeType.ofImage(), 9, imageAlbumType);
    }

    /**
     * 开启视频相册
     */
    public void openVideoAlbum() {
        openAlbum(MimeType.ofVideo(), 1, videoAlbumType);
    }

    /**
     * A true isCheckAds submits straight away, and false runs the ad inspection first; the status
     * is always InspectionType.CMS_POST.
     */
    public void submit(long circleId ,boolean isCheckAds, String content, EditText et_input_text, AppCompatActivity activity) {
            if (isCheckAds) {
                submitPost(circleId ,content, InspectionType.CMS_POST);
            } else {
                checkAdsThenPost(circleId ,content, InspectionType.CMS_POST, et_input_text, activity);
            }

    }

    @NotNull
    public List<CommunityImageVideoItem> loadDraftItems() {
        ObjectInputStream ois = null;
        try {
            ois = openDraftInput(new File(cacheFilePath));
            List<CommunityImageVideoItem> list = (List<CommunityImageVideoItem>) ois.readObject();
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();

        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Checks each class named in the stream before it is loaded; a refused name throws
     * InvalidClassException, an IOException that loadDraftItems catches and turns into an empty
     * result.
     */
    private static ObjectInputStream openDraftInput(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isDraftClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName());
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Strips leading array brackets and the trailing semicolon, so "[Ljava.lang.String;" becomes
     * "java.lang.String" and a primitive array such as "[I" becomes "I", which the length-1 check
     * accepts. Other names must match one of the listed package prefixes or java.io.File.
     */
    private static boolean isDraftClass(String name) {
        String n = name.replaceFirst("^\\[+L?", "").replace(";", "");
        return n.length() == 1
                || n.startsWith("java.lang.")
                || n.startsWith("java.util.")
                || n.equals("java.io.File")
                || n.startsWith("com.mitebex.mobile1.")
                || n.startsWith("com.zhihu.matisse.");
    }

    public void setAddImageListener(View.OnClickListener l) {
        addImageListener = l;
    }

    /**
     * Writes the current mediaItems, replacing any earlier draft; each element must be
     * Serializable or writeObject throws, and like any other IOException that is only printed.
     */
    public void saveDraftItems() {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(new File(cacheFilePath)));
            oos.writeObject(mediaItems);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller's list becomes selectedPaths itself, so later uploads and deletions change that
     * list. In video mode only the first stored item is prepared, and its cover extraction
     * triggers the refresh; otherwise the grid refreshes at once.
     */
    public void restoreDraft(List<String> imagePaths, boolean isVideo) {
        selectedPaths = imagePaths == null ? new ArrayList<>() : imagePaths;
        videoMode = isVideo;
        adapter.getData().clear();
        mediaItems = loadDraftItems();
        selectedItems = toMatisseItems(mediaItems);
        // 视频
        if (isVideo && !mediaItems.isEmpty()) {
            for (CommunityImageVideoItem item : mediaItems) {
                hasSelectedMedia = true;
                prepareMediaItem(item);
                break;
            }
        } else {
            refreshMediaView();
        }
    }
    /**
     * Replaces the whole selection rather than appending. Videos go through addCapturedVideo path
     * by path, while images replace selectedPaths and rebuild the grid models from the picked
     * items.
     */
    public void onAlbumResult(List<Item> mSelected, List<String> mSelectedPaths, boolean isVideo) {
        videoMode = isVideo;
        hasSelectedMedia = true;
        if (mSelected == null) {
            mSelected = new ArrayList<>();
        }
        selectedItems.clear();
        mediaItems.clear();
        selectedItems.addAll(mSelected);
        if (isVideo) {
            for (String path : mSelectedPaths) {
                addCapturedVideo(path);
            }
        } else {
            selectedPaths.clear();
            if (mSelectedPaths != null) {
                selectedPaths.addAll(mSelectedPaths);
            }
            mediaItems = toImageVideoItems(mSelected);
            refreshMediaView();
        }
    }
    /**
     * Shows the confirm dialog. The cancel action deletes the draft and closes the screen; the
     * confirm action saves the draft and closes it.
     */
    public void showExitDialog() {
        CommonDialog exitDialog = new CommonDialog(activity, "",AppUtils.getString(R.string.t_w));
        exitDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    clearDraft();
                    activity.finish();
                }
            }
                @Override
                public void sure() {
                    if (exitDialog != null) {
                        exitDialog.dismiss();

                        // 保存编辑框内容到草稿箱
                        SpUtil.putBoolean("draftBoxHasData", true);
                        SpUtil.putString("communityInputTextContent", activity.getInputText());
                        SpUtil.putString("communityImageVideoItemsJson", new Gson().toJson(selectedPaths));
                        Vote currentVote = activity.getVote();
                        String voteJson = "";
                        if (currentVote != null) {
                            try {
                                String vote = new Gson().toJson(currentVote);
                                if (vote != null) {
                                    voteJson = vote;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        SpUtil.putString("communityVoteJson", voteJson);
                        // 保存多媒体信息
                        saveDraftItems();
                        SpUtil.putBoolean("isVideo", videoMode);

                        activity.finish();
                }
                }

        });
        exitDialog.show();
        // The confirm label is set after show, overriding the dialog's default text.
        exitDialog.setSureText(AppUtils.getString(R.string.t_0));

    }

}
