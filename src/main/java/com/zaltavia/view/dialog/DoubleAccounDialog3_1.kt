package com.zaltavia.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.view.R
import java.io.IOException

/**
 * 普通弹窗
 */
object DoubleAccounDialog3_1 {
    @SuppressLint("StaticFieldLeak")
    private var mCountDownTimer: CustomeTimer? = null

    @SuppressLint("SetTextI18n")
    @Throws(IOException::class)
    fun show(context: Context): AlertDialog {
        val alertDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        /** 绑定布局  */
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_double_account_3_1, null)

        //播放音乐
        val player = MediaPlayer()
        val afd = context.getResources().openRawResourceFd(R.raw.earn_coins)
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength())
        // The descriptor may be closed once setDataSource returns.
        afd.close()
        // The player is released only when the sound finishes; dismissing the dialog does not stop
        // it.
        player.setOnCompletionListener { it.release() }
        if (!player.isPlaying()) {
            // prepare() blocks and may throw IOException, hence @Throws on show.
            player.prepare()
            player.start();
        }
        /** 不可以点击外面  */
        alertDialog.setCanceledOnTouchOutside(false)
        // Touching outside does not close it, but the back key still cancels.
        alertDialog.setCancelable(true)
        alertDialog.setView(view)
        alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show()

        return alertDialog;
    }
    class CustomeTimer : CountDownTimer {
        var iv_close: ImageView
        var tv_count_down: TextView

        constructor(
            millisInFuture: Long,
            countDownInterval: Long,
            iv_close: ImageView,
            tv_count_down: TextView

        ) : super(millisInFuture, countDownInterval) {
            this.iv_close = iv_close
            this.tv_count_down = tv_count_down
        }

        override fun onFinish() {
            // When time runs out, the countdown gives way to the close button.
            iv_close.visibility = View.VISIBLE
            tv_count_down.visibility = View.GONE

        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            iv_close.visibility = View.GONE
            // Whole seconds left, rounded down: 4999 ms shows 4.
            tv_count_down.text = (millisUntilFinished / 1000).toString()
            tv_count_down.visibility = View.VISIBLE
        }
    }
}
