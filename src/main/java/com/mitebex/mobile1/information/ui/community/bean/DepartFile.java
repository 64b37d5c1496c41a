package com.mitebex.mobile1.information.ui.community.bean;

import java.io.File;

/**
 * 分片上传中的一片：分片文件与它的序号（从 1 开始）。
 */
public class DepartFile {

    private final File file;
    private final int partNumber;

    public DepartFile(File file, int partNumber) {
        this.file = file;
        this.partNumber = partNumber;
    }

    public File getFile() {
        return file;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
