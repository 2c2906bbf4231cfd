package com.zaltavia.module_task.fragment

import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.opensource.svgaplayer.SVGAParser
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_task.mvvm.factory.TaskModelFactory
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import kotlin.jvm.JvmStatic

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    override fun viewModelClass() = TaskCenterViewModel::class.java

    override fun viewModelFactory(): ViewModelProvider.Factory =
        TaskModelFactory.create(requireActivity().application)!!

    interface DialogCallback {
        fun onCoinResult(code: Int, msg: String)
    }

    var translateAnimation: TranslateAnimation? = null

    private var timerOne: CoinCountDownTimer? = null
    private var timerTwo: CoinCountDownTimer? = null
    private var timerThree: CoinCountDownTimer? = null

    private var adCodeOne = ""
    private var adCodeTwo = ""
    private var adCodeThree = ""

    private var countDownTimer: CoinCountDownTimer? = null

    private var dialog: AlertDialog? = null
    private var svgaParser: SVGAParser? = null
    private var taskInfo: TaskCenter4InfoData? = null
    var rewardVideoAd: RewardVideoAD? = null

    private val commonService = RetrofitManager.getInstance().getmRetrofit()
        .create(CommonService::class.java)

    private var shouldLoad = true



    companion object {
        private var cycleStep: Int = 1

        @JvmStatic
        fun newInstance() = TaskCenterFragment4()

        fun onReward2(step: Int) {
            cycleStep= step
        }

        fun getPosition(): Int {
            return cycleStep
        }
    }

}
