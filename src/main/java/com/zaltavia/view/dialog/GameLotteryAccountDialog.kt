package com.zaltavia.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.zaltavia.R

/** A game page's prize after its video: the prize is the user's; close() when it is closed. */
class GameLotteryAccountDialog {

    interface Onclick {
        fun close()
    }

    fun show(context: Context, img: String, name: String, multiple: Int, l: Onclick): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_lottery, null)
        Glide.with(context).load(img).into(view.findViewById<ImageView>(R.id.iv_prize))
        view.findViewById<TextView>(R.id.tv_name).text = "获得 $name ×$multiple"
        val button = view.findViewById<TextView>(R.id.btn_ok)
        button.text = "知道了"
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).show()
        button.setOnClickListener {
            dialog.dismiss()
            l.close()
        }
        return dialog
    }
}
