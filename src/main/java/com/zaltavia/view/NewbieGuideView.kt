package com.zaltavia.view

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** A guide over the screen: dims all but the target view, with a tip under it; a tap closes it. */
object NewbieGuideView {

    @JvmStatic
    fun init(activity: Activity, target: View) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val box = Rect()
        target.getGlobalVisibleRect(box)
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        box.offset(-origin[0], -origin[1])
        val guide = FrameLayout(activity).apply {
            id = R.id.newbie_guide
            isClickable = true
            setOnClickListener { root.removeView(this) }
        }
        fun shade(l: Int, t: Int, w: Int, h: Int) = guide.addView(View(activity).apply { setBackgroundColor(0xB3000000.toInt()) },
            FrameLayout.LayoutParams(w, h).apply { leftMargin = l; topMargin = t })
        shade(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, box.top)
        shade(0, box.bottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        shade(0, box.top, box.left, box.height())
        shade(box.right, box.top, ViewGroup.LayoutParams.MATCH_PARENT, box.height())
        guide.addView(TextView(activity).apply {
            text = activity.getString(R.string.newbie_guide_sign)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = box.bottom + 16 })
        root.addView(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
