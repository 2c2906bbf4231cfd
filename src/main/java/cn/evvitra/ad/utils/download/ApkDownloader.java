package cn.evvitra.ad.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.utils.AdLog;
import cn.evvitra.ad.utils.FileUtil;

/**
 * 下载广告的应用并打开安装界面，依次上报开始下载、下载完成、安装的转化监测
 */
public class ApkDownloader {
    public static void startDownload(Context context, DownloadParams params) {
        ErrorReporter.sendTracking(params.getTrackType5Url());
        File apk = new File(FileUtil.getDirPath(context, "apk") + params.getApkName() + ".apk");
        ErrorReporter.download(params.getUrl(), apk, new NewsCallback<File>() {
            @Override
            public void onSuccess(File file) {
                ErrorReporter.sendTracking(params.getTrackType6Url());
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N   // 7.0 起经 FileProvider 交给安装器读
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
                ErrorReporter.sendTracking(params.getTrackType7Url());
            }

            @Override
            public void onFailure(int code, String msg) {
                AdLog.log("ApkDownloader", "download failed: " + msg);
            }
        });
    }
}
