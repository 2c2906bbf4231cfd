package com.zaltavia.utils.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads pictures into image views with Glide. */
class GlideEngine private constructor() {

    fun loadImage(context: Context?, url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    companion object {
        private val instance = GlideEngine()

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
