// Stand-in for LuckSiege's PictureSelector 2.x (not served): opens the system's photo picker for several pictures and
// reads the pictures it returned.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Intent;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The most pictures that the open picker may hand back, as the library's own picker allows no more. */
    private static int maxSelectNum;

    /** Lets the user pick up to maxSelectNum pictures; the result comes back to the fragment's onActivityResult. */
    public static void openGallery(Fragment fragment, int maxSelectNum, int requestCode) {
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        if (maxSelectNum > 1) intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxSelectNum);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) result.add(new LocalMedia(clip.getItemAt(i).getUri().toString()));
        } else if (data.getData() != null) {
            result.add(new LocalMedia(data.getData().toString()));
        }
        return result.subList(0, Math.min(result.size(), maxSelectNum));
    }
}
