package com.zaltavia.utils.picture

import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector

object MultiMediaUtil {

    /** Opens the gallery for up to maxNum photos; they come back to the fragment's onActivityResult with requestCode. */
    @JvmStatic
    fun pohotoSelect(fragment: Fragment, maxNum: Int, requestCode: Int) {
        PictureSelector.openGallery(fragment, maxNum, requestCode)
    }
}
