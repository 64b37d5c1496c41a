/*
 * Immutable upload request for a video. The cover and the video are File objects, and tags are
 * carried only as string ids, unlike the draft, which keeps whole tag objects.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.io.File;
import java.util.List;

/**
 * 待上传发布的视频：标题、正文、封面与视频文件、媒体类型（1 为视频）、所选标签的 id。
 */
public class VideoUpBean {

    private final String title;
    private final String content;
    private final File videoFaceFile;
    private final File videoFile;
    private final int type;
    /**
     * Tag ids as strings, the same form that PublishBaseActivity.tagIds builds from the chosen
     * tags.
     */
    private final List<String> paramTagsList;

    public VideoUpBean(String title, String content, File videoFaceFile, File videoFile, int type, List<String> paramTagsList) {
        this.title = title;
        this.content = content;
        this.videoFaceFile = videoFaceFile;
        this.videoFile = videoFile;
        this.type = type;
        this.paramTagsList = paramTagsList;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public File getVideoFaceFile() {
        return videoFaceFile;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public int getType() {
        return type;
    }

    public List<String> getParamTagsList() {
        return paramTagsList;
    }
}
