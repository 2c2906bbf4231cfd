package com.zaltavia.module_task.fragment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.common.extensions.showAdLoadError
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.report.AdReport
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_ad.manager.RewardAdManager
import com.zaltavia.module_ad.utils.AdConfigParser
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.AccountDialog3_2
import com.zaltavia.view.dialog.DoubleAccountDialog3_2
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {

    private var dialog: AlertDialog? = null

    interface DialogCallback {
        fun onCoinResult(coinAmount: Int, ggAd: String)
    }

    private fun loadNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
        val mContext = ActivityManager.getInstance().currentActivity()

        DialogNativeExpressManager(mContext).apply {
            setGdtListener(object : DialogNativeExpressManager.GdtListener {
                override fun onNativeExpressLoad2() {

                }

            })
            setCsjListener(object : DialogNativeExpressManager.CsjListener {
                override fun onNativeExpressLoad() {
                }
            })
            showAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
        }
    }

    private fun showDoubleDialog(context: Context, coin: TaskCenter4InfoData.Coin, data: TaskCenter4InfoData, view: View, position: Int) {
        dialog = DoubleAccountDialog3_2.show(context,  coin.is_coin, coin.amount,
            data.multiple, data.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun clickAcquire() {
                receiveTimeCoins(ReceiveTimeCoinNewDataReq(coin.id, 0,2, null), view,position,object : DialogCallback {
                    override fun onCoinResult(coinAmount: Int, ggAd: String) {

                    }
                })
            }

            override fun clickDouble() {
                LoadingDialog.show(context)
                showRewardDialog(coin.id, data.multiple, view, position)
            }

            override fun clickErrorRate() {
                val randomCode = (1..10).random()
                if (randomCode <= 5) {
                    LoadingDialog.show(context)
                    showRewardDialog(coin.id, data.multiple, view, position)
                } else {
                    loadFullScreenVideo(coin.id, data.multiple, view, position)
                }
            }

            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                loadNativeExpress(fl_layout, fl_container,fl_layout_csj,fl_container_csj)
            }
        })
    }

    private fun showRewardDialog(taskId: Int, taskCount: Int, view: View, position: Int) {

        val mContext = ActivityManager.getInstance().currentActivity()
        RewardAdManager(mContext).apply {
            setCsjListener(object : RewardAdManager.CsjListener {
                override fun onNativeExpressLoad() {

                }
            })
            setGgListener(object : RewardAdManager.GgListener {
                override fun onAdShow() {
                    dialog?.cancel()
                }

                override fun onFirstAdReward() {
                    AdReport.record("1",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(coinAmount: Int, ggAd: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, coinAmount, ggAd, object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj)
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFirstAdError() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onSecondAdReward() {
                    AdReport.record("2",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(coinAmount: Int, ggAd: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, coinAmount, ggAd,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onSecondAdError() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onThirdAdReward() {
                    AdReport.record("3",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(coinAmount: Int, ggAd: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, coinAmount, ggAd,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onThirdAdError() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onFourthAdReward() {
                    AdReport.record("4",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(coinAmount: Int, ggAd: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, coinAmount, ggAd,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFourthAdError() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onAdClose() {
                    LoadingDialog.cancel()
                }
            })
            showAd(taskId, 1, view, position)
        }

    }


    private var adCodeOne: String = ""
    private var adCodeTwo: String = ""
    private var adCodeThree: String = ""

    // Reads the ad codes of style "20" from the cached config and rotates through the three video sources.
    private fun showNextAd() {
        val adData = SPUtils.getInstance().get("ad_video_dialog_new", "")
        if (!adData.isNullOrEmpty()) {
            val data = AdConfigParser.parse(adData, AdConfig2Data.BusData::class.java)
            val styles: ArrayList<AdConfig2Data.Style>? = data.styles
            var ads: ArrayList<AdConfig2Data.Ads>? = null
            var i = 0
            if (styles != null) {
                while (i < styles.size) {
                    if (styles[i].style_id == "20") {
                        ads = styles[i].ads!!
                    }
                    i++
                }
            }
            for (j in ads!!.indices) {
                when (ads[j].ad_id) {
                    "1" -> {
                        adCodeOne = ads[j].code!!
                    }
                    "2" -> {
                        adCodeTwo = ads[j].code!!
                    }
                    "3" -> {
                        adCodeThree = ads[j].code!!
                    }
                }
            }
        }
        when(cycleStep) {
            1 -> {
                cycleStep++
                val mActivity = ActivityManager.getInstance().currentActivity()
                loadTtRewardVideo(mActivity, adCodeOne)
            }
            2 -> {
                cycleStep++
                val mActivity = ActivityManager.getInstance().currentActivity()
                loadGdtRewardVideo(mActivity, adCodeTwo)
            }
            3 -> {
                cycleStep = 1
                val mActivity = ActivityManager.getInstance().currentActivity()
                loadSigmobRewardVideo(mActivity, adCodeThree)
            }
            else -> {
                cycleStep = 1
                val mActivity = ActivityManager.getInstance().currentActivity()
                loadTtRewardVideo(mActivity, adCodeOne)
            }
        }
    }

    companion object {
        private var cycleStep: Int = 1

        @JvmStatic
        fun newInstance(): TaskCenterFragment4 {
            return TaskCenterFragment4()
        }

        fun onReward2(step: Int) {
            cycleStep = step
        }

        fun currentCycleStep(): Int {
            return cycleStep
        }
    }
}
