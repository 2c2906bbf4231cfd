// Stand-in for SVGAPlayer-Android's SVGAParser (not served): reads an SVGA 1.x file (a zip holding movie.spec, JSON)
// from the assets and answers its movie (size, fps, frames) on the main thread, or onError when it cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Handler main = new Handler(Looper.getMainLooper());
        SVGAVideoEntity entity = null;
        try (InputStream in = context.getAssets().open(name); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (!e.getName().equals("movie.spec")) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONObject movie = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONObject("movie");
                entity = new SVGAVideoEntity(movie.getInt("fps"), movie.getInt("frames"));
            }
        } catch (Exception e) {
            entity = null;
        }
        SVGAVideoEntity result = entity;
        main.post(() -> {
            if (result == null) callback.onError();
            else callback.onComplete(result);
        });
    }
}
