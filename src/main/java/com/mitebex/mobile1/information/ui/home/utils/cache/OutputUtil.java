/*
 * Reads, writes and deletes serialized objects in files directly under the external storage root,
 * joining the given file name onto that directory path. Reading resolves only java.util.ArrayList
 * and classes in the home bean package and returns null on any failure. Writing serializes one
 * PublishVideoDataBean. Deletion acts only when the file exists and logs the outcome. The three
 * static methods share no state, so callers must pass the same file name to each.
 */
package com.mitebex.mobile1.information.ui.home.utils.cache;

import android.os.Environment;

import com.mitebex.mobile1.information.ui.home.bean.PublishVideoDataBean;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class OutputUtil<T> {
    /**
     * 从SD卡根目录中的文件，读出java对象
     *
     * @return java对象
     */
    public static Object readObjectFromFile(String fileName) {
        // SD卡根目录
        File sdCardDir = Environment.getExternalStorageDirectory();

        // Try-with-resources closes both streams on every exit path. On success the explicit close
        // calls inside the block run first, and closing an already closed stream again has no
        // further effect.
        try (FileInputStream fileIn = new FileInputStream(sdCardDir + "/" + fileName);
             ObjectInputStream inPublishObject = new ObjectInputStream(fileIn) {
                 // 文件在公共存储里，只还原草稿写入的类
                 @Override
                 protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                     String name = desc.getName();
                     // Every class descriptor in the stream passes through here, including bean
                     // field types and superclasses. Any class other than ArrayList or one under
                     // the bean package, for example java.util.HashMap, stops the read with
                     // InvalidClassException.
                     if (!name.equals("java.util.ArrayList") && !name.startsWith("com.mitebex.mobile1.information.ui.home.bean.")) {
                         throw new InvalidClassException(name);
                     }
                     return super.resolveClass(desc);
                 }
             }) {

            Object objectPublish = inPublishObject.readObject();

            fileIn.close();
            inPublishObject.close();
            return objectPublish;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached for a missing file, an I/O failure (including a rejected class) and an unknown
        // class alike, so callers see only null.
        return null;
    }

    /**
     * java对象写入sd卡根目录中的文件
     *
     * @param fileName 文件路径
     */
    public static void writeObjectToFile(String fileName, PublishVideoDataBean publishVideoDataBean) {
        // SD卡根目录
        File sdCardDir = Environment.getExternalStorageDirectory();

        // FileOutputStream creates the file or truncates an existing one, so each write replaces
        // the previously stored object.
        try (
            // 获取文件的输出流对象
            FileOutputStream outStream = new FileOutputStream(sdCardDir + "/" + fileName);
            // 获取java对象的输出流对象
            ObjectOutputStream oos = new ObjectOutputStream(outStream)) {
            // 写入到文件中
            oos.writeObject(publishVideoDataBean);
            // 关闭io流
            outStream.close();
            oos.close();

            Logan.log("===z", "文件写入成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件
     *
     * @param fileName 文件名称
     */
    public static void deleteFile(String fileName) {
        // 文件
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        // A missing file is skipped silently, with nothing logged.
        if (file.exists()) {
            if (file.delete()) {
                Logan.log("===z", "删除成功");
            } else {
                Logan.log("===z", "删除失败");
            }
        }
    }

}
