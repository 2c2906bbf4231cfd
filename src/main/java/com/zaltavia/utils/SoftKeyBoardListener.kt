package com.zaltavia.utils

import android.app.Activity
import android.graphics.Rect

/** Tells when the soft keyboard opens or closes, from the change in the window's visible height. */
class SoftKeyBoardListener(activity: Activity) {

    private var listener: OnSoftKeyBoardChangeListener? = null
    private var visibleHeight = 0

    init {
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            if (visibleHeight != 0 && height != visibleHeight) {
                if (visibleHeight - height > 200) listener?.keyBoardShow(visibleHeight - height)
                else if (height - visibleHeight > 200) listener?.keyBoardHide(height - visibleHeight)
            }
            visibleHeight = height
        }
    }

    fun setListener(listener: OnSoftKeyBoardChangeListener) {
        this.listener = listener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}
