package cn.evvitra.ad.utils;

import android.content.Context;

import java.io.File;

/**
 * SDK 的文件目录
 */
public class FileUtil {
    /** 应用文件目录下的 sub 目录，以分隔符结尾 */
    public static String getDirPath(Context context, String sub) {
        File dir = new File(context.getFilesDir(), sub);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** 删除下载的视频文件 name.mp4 */
    public static void deleteVideoFile(Context context, String name) {
        new File(getDirPath(context, "evvitra") + name + ".mp4").delete();
    }
}
