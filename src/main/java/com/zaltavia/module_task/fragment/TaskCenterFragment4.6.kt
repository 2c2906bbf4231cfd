package com.zaltavia.module_task.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_task.R
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {


    private var viewCache: HashMap<Int, View?>? = null

    private var adCodeOne = ""

    private var adCodeTwo = ""


    companion object {

        /**
         * 生成Fragment实例
         */
        @JvmStatic
        fun newInstance(): TaskCenterFragment4 {
            return TaskCenterFragment4()
        }


        fun onReward2(postion: Int) {
            onReward(postion)
        }

        fun getPosition(): Int {
            return currentPosition()
        }


    }

    override fun getLayoutId(): Int {
        return 0
    }





    override fun initData() {
    }

    class CoinCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: View, var position: Int, var amount: String) : CountDownTimer(millisInFuture, countDownInterval) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            var millisUntilFinished = millisUntilFinished
            //计算出剩余天数
            val days = millisUntilFinished / (1000 * 60 * 60 * 24)
            //计算出小时数
            millisUntilFinished -= days * (1000 * 60 * 60 * 24)
            val hours = millisUntilFinished / (1000 * 60 * 60)
            //剩余分钟
            millisUntilFinished -= hours * (1000 * 60 * 60)
            val minutes = millisUntilFinished / (1000 * 60)
            //剩余秒数
            millisUntilFinished -= minutes * (1000 * 60)
            val seconds = millisUntilFinished / 1000

            when (position) {
                1 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#ffffff"))
                    if (minutes >= 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num1).text = "$minutes:$seconds"
                    }
                    if (minutes >= 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num1).text = "$minutes:0$seconds"
                    }
                    if (minutes < 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num1).text = "0$minutes:$seconds"
                    }
                    if (minutes < 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num1).text = "0$minutes:0$seconds"
                    }

                }
                2 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no2).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num2).setTextColor(Color.parseColor("#ffffff"))
                    if (minutes >= 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num2).text = "$minutes:$seconds"
                    }
                    if (minutes >= 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num2).text = "$minutes:0$seconds"
                    }
                    if (minutes < 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num2).text = "0$minutes:$seconds"
                    }
                    if (minutes < 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num2).text = "0$minutes:0$seconds"
                    }
                }
                3 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes3).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no3).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num3).setTextColor(Color.parseColor("#ffffff"))
                    if (minutes >= 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num3).text = "$minutes:$seconds"
                    }
                    if (minutes >= 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num3).text = "$minutes:0$seconds"
                    }
                    if (minutes < 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num3).text = "0$minutes:$seconds"
                    }
                    if (minutes < 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num3).text = "0$minutes:0$seconds"
                    }
                }
                4 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no4).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num4).setTextColor(Color.parseColor("#ffffff"))
                    if (minutes >= 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num4).text = "$minutes:$seconds"
                    }
                    if (minutes >= 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num4).text = "$minutes:0$seconds"
                    }
                    if (minutes < 10 && seconds >= 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num4).text = "0$minutes:$seconds"
                    }
                    if (minutes < 10 && seconds < 10) {
                        view.findViewById<TextView>(R.id.tv_coin_num4).text = "0$minutes:0$seconds"
                    }
                }
            }
        }

        override fun onFinish() {
            //计时结束，恢复显示金币数
            when (position) {
                1 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num1).text = amount
                    view.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#893E00"))
                }
                2 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no2).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num2).text = amount
                    view.findViewById<TextView>(R.id.tv_coin_num2).setTextColor(Color.parseColor("#893E00"))
                }
                3 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes3).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no3).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num3).text = amount
                    view.findViewById<TextView>(R.id.tv_coin_num3).setTextColor(Color.parseColor("#893E00"))
                }
                4 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no4).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num4).text = amount
                    view.findViewById<TextView>(R.id.tv_coin_num4).setTextColor(Color.parseColor("#893E00"))
                }
            }
        }

    }

    interface DialogCallback {
        fun onCoinResult(position: Int, result_msg: String)
    }

    /**
     * 如果Fragment中有特别耗时的查找View工作,比如要从一个复杂Layout中findViewById时
     * 提供一个View缓存, 使子View只执行一次findViewById()来提高效率
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![viewId]
        if (view == null) {
            val rootView = this.view
            if (rootView == null) return null
            view = rootView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * 清空View缓存
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
