package com.zaltavia.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.zaltavia.R

/** A game page's prize: its picture and name; watching a video claims it. */
class GameLotterySuccessDialog {

    interface Onclick {
        fun playVideo()
    }

    fun show(context: Context, img: String, name: String, multiple: Int, l: Onclick): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_lottery, null)
        Glide.with(context).load(img).into(view.findViewById<ImageView>(R.id.iv_prize))
        view.findViewById<TextView>(R.id.tv_name).text = "恭喜抽中 $name"
        val button = view.findViewById<TextView>(R.id.btn_ok)
        button.text = "看视频领取"
        val dialog = AlertDialog.Builder(context).setView(view).show()
        button.setOnClickListener {
            dialog.dismiss()
            l.playVideo()
        }
        return dialog
    }
}
