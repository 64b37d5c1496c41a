/*
 * Gathers file helpers built around a storage root chosen at call time: external storage under a
 * fixed folder when it is mounted, otherwise the app cache directory. Other helpers copy whole
 * files or byte ranges, read a three-byte header to pick an image extension, total and delete
 * directory trees, and format byte counts. The static initializer needs AppContext.getAppContext()
 * to return a context when the class first loads.
 */
package com.mitebex.mobile1.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.baseapp.AppContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * function:文件管理工具类
 */
public class FileUtils {
    public final static String externalDataPath;

    static {
        // A relative path built once at class load from the package name, with no leading slash.
        externalDataPath = "Android/data/" + AppContext.getAppContext().getPackageName();
    }

    /**
     * 将字节数组转成16进制字符串
     *
     * @param b
     * @return
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder builder = new StringBuilder();
        if (b == null || b.length <= 0) {
            return null;
        }

        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, so toHexString yields at most
            // two digits.
            int v = b[i] & 0xFF;
            String hexStr = Integer.toHexString(v);
            hexStr = hexStr.toUpperCase();
            if (hexStr.length() < 2) {
                // Pads single digits with a leading zero; for example, bytes 0x0A and 0xFF give
                // "0AFF".
                builder.append(0);
            }
            builder.append(hexStr);
        }

        return builder.toString();
    }

    /**
     * 检查目录是否存在，不存在则创建
     *
     * @param filePath 目录路径
     * @return true == 目录已存在或创建成功
     */
    public static boolean createDirIfNotExists(String filePath) {
        File file = new File(filePath);
        // A plain file at the path is not a directory, so mkdirs is attempted and reports false.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * 外部路径根目录
     *
     * @return
     */
    public static String getExternalRootPath() {
        // Built fresh on each call from the external storage directory and ends with a separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "QTX" + File.separator;
    }

    /**
     * 拷贝复制
     *
     * @param inputFile
     * @param outputFile
     * @throws java.io.IOException
     */
    public static void copyFile(File inputFile, File outputFile) throws IOException {
        FileInputStream fosfrom = new FileInputStream(inputFile);
        try {
            FileOutputStream fosto = new FileOutputStream(outputFile);
            try {
                FileChannel inputChannel = fosfrom.getChannel();
                FileChannel outputChannel = fosto.getChannel();
                // Copies the whole input from offset 0 in one channel transfer; the nested finally
                // blocks close the output and then the input, even when the transfer throws.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            } finally {
                fosto.close();
            }
        } finally {
            fosfrom.close();
        }
    }

    /**
     * 从文件的某个位置开始读取写入到另一个文件中,返回最新的文件对象
     */
    public static File copyRangeToFile(long startPos, File file, long readLen, String copyFileName, RandomAccessFile in) {
        File newFile = null;
        BufferedOutputStream ou = null;
        try {
            // The copy always lands in the app's internal files directory under copyFileName, and
            // opening the stream truncates any existing file of that name.
            newFile = new File(AppUtils.getContext().getFilesDir().getAbsolutePath() + "/" + copyFileName);
            //每次读写 1MB
            int size = 1024 * 1024;
            //定义读写缓冲区
            byte[] inFileByte = new byte[(int) size];
            //可以定制读取的起始字节位置
            in.seek(startPos);
            //写出流

            ou = new BufferedOutputStream(new FileOutputStream(newFile));

            int n;
            // Counts the bytes written so far, which are compared against readLen to stop the
            // copy.
            int total = 0;
            //循环读写
            while ((n = in.read(inFileByte)) != -1) {
                // The last write is trimmed so that at most readLen bytes are copied, and
                // readLen 0 leaves an empty file. On an exception, the partly written file is
                // returned.
                if (total > readLen - 1) {
                    return newFile;
                }
                //写入数据
                int len = (int) Math.min(n, readLen - total);
                // For example, readLen 2.5 MB with 1 MB reads writes 1 MB, 1 MB, then 0.5 MB;
                // total then equals readLen, so the next read returns the file.
                ou.write(inFileByte, 0, len);
                //刷新缓冲
                ou.flush();
                total += len;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ou != null) {
                    ou.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return newFile;
    }

    /**
     * 获取缓存目录,尽量不要持久化存储重要数据
     */
    public static String getCacheFolder() {
        return getStorageDir("cache");
    }

    public static String getAppCachePath() {
        // Returns the internal cache path with a trailing slash, or null when getCacheDir gives
        // null.
        File parentFile = AppContext.getAppContext().getCacheDir();
        if (parentFile == null) {
            return null;
        }
        return parentFile.getAbsolutePath() + "/";
    }

    public static String getStorageDir(String folder) {
        StringBuilder sBuilder = new StringBuilder();
        // For example, getStorageDir("cache") yields the root plus "cache/"; the folder is created
        // if absent, and null is returned only when creation fails.
        if (isExternalStorageMounted()) {
            sBuilder.append(getExternalRootPath());
        } else {
            sBuilder.append(getAppCachePath());
        }
        sBuilder.append(folder).append(File.separator);

        String tmpFolder = sBuilder.toString();
        if (FileUtils.createDirIfNotExists(tmpFolder)) {
            return tmpFolder;
        }
        return null;
    }

    /**
     * 根据文件的路径，读取文件对应的16进制，去区分文件类型的
     *
     * @param filePath
     * @return
     */
    public static String getFileHeaderHex(String filePath) {
        FileInputStream is = null;
        String hexValue = null;
        try {
            is = new FileInputStream(filePath);
            // Reads at most three bytes; a shorter file leaves the rest zero, and any exception is
            // swallowed, leaving the result null.
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            hexValue = bytesToHex(b);
        } catch (Exception e) {

        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
        return hexValue;
    }

    /**
     * 获取扩展名
     *
     * @param filePath
     * @return
     */
    public static String getFileExtension(String filePath) {
        File file = new File(filePath);


        // Returns the part after the last dot, or an empty string when the name has no dot.
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getImageExtension(String filePath) {
        // The map is rebuilt on every call; its keys are hex prefixes of different lengths.
        HashMap<String, String> IMAGE_TYPE = new HashMap<>();
        IMAGE_TYPE.put("FFD8FF", ".jpg");
        IMAGE_TYPE.put("89504E47", ".png");
        IMAGE_TYPE.put("474946", ".gif");
        IMAGE_TYPE.put("49492A00", ".tif");
        IMAGE_TYPE.put("424D", ".bmp");
        String hexValue = getFileHeaderHex(filePath);
        if (hexValue != null) {
            for (Map.Entry<String, String> entry : IMAGE_TYPE.entrySet()) {
                String key = entry.getKey();
                // Only the overlap with the six header characters is compared, so a longer key is
                // matched on its first six characters and a shorter key on its full length;
                // HashMap iteration order decides which key is tried first.
                int len = Math.min(key.length(), hexValue.length());
                if (hexValue.regionMatches(0, key, 0, len) && !TextUtils.isEmpty(entry.getValue())) {
                    return entry.getValue();
                }
            }
        }

        // An unreadable file or an unmatched header falls back to ".jpg".
        return ".jpg";
    }

    /**
     * 判断外部存储器（例如SDCard）是否可用
     *
     * @return
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件或目录（含子目录）的总字节数，不存在时为 0
     */
    public static long getFileSize(File file) {
        // Sums file lengths recursively; null or a missing file counts as 0, and a directory that
        // cannot be listed adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件，或删除目录及其中所有内容
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete removes only empty directories; a plain
        // file gives null from listFiles and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 字节数显示为 "B"、"KB"、"MB"、"GB"（保留两位小数）
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or reaches GB; for example, 1536 gives
        // 1.50KB and 3221225472 gives 3.00GB, and larger sizes stay in GB. The decimal separator
        // follows the default locale.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.getDefault(), "%.2f%s", value, units[unit]);
    }
}
