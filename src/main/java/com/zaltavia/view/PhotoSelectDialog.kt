package com.zaltavia.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.io.File

/** Asks for a photo, taken with the camera or picked from the gallery, and hands its path to the listener. */
class PhotoSelectDialog : DialogFragment() {

    private var listener: OnPhotoClickLisener? = null

    interface OnPhotoClickLisener {
        fun onTakePhototClick(path: String)
    }

    fun setOnClickLisener(listener: OnPhotoClickLisener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "PhotoSelectDialog")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(arrayOf("拍照", "从相册选择"), -1) { _, which ->
                startActivityForResult(
                    if (which == 0) Intent(MediaStore.ACTION_IMAGE_CAPTURE) else Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    REQUEST_PHOTO
                )
            }
            .create()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            val path = data.data?.toString() ?: (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                File(requireContext().cacheDir, "photo_${System.currentTimeMillis()}.jpg").apply {
                    outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }.absolutePath
            }
            if (path != null) listener?.onTakePhototClick(path)
        }
        dismiss()
    }

    companion object {
        private const val REQUEST_PHOTO = 1002

        @JvmStatic
        fun newInstance() = PhotoSelectDialog()
    }
}
