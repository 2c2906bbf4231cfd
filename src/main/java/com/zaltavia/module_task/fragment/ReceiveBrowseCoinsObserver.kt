package com.zaltavia.module_task.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.frame.api.bean.ReceiveCoinsNewData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_task.R

/** A browse-coin claim's answer: shows the reward, the balances, and the shares still waiting in slot 3. */
class ReceiveBrowseCoinsObserver(private val callback: TaskCenterFragment2.RewardCallback, private val view: View) :
    BaseObserver<RespDTO<ReceiveCoinsNewData>>() {

    override fun onNext(t: RespDTO<ReceiveCoinsNewData>) {
        val data = t.data.busData
        callback.onResult(data.is_coin, data.amount)
        view.findViewById<TextView>(R.id.tv_coins).text = data.coin_balance.toString()
        view.findViewById<TextView>(R.id.tv_amount).text = "余额  " + data.balance + "元"
        if (data.wait_count > 0) {
            view.findViewById<ImageView>(R.id.iv_coin_yes3).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_coin_no3).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_coin_tip3).apply {
                visibility = View.VISIBLE
                text = data.wait_count.toString() + "份待领取"
            }
            view.findViewById<TextView>(R.id.tv_coin_num3).apply {
                visibility = View.VISIBLE
                text = data.amount
                setTextColor(Color.parseColor("#893E00"))
            }
        }
    }
}
