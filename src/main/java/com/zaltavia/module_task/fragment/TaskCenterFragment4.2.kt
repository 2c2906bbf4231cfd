package com.zaltavia.module_task.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenter3RewardData
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.module_common.helper.CommonJumpHelper
import com.zaltavia.module_task.R
import com.zaltavia.module_task.helper.DownloadTaskHelper
import com.zaltavia.module_task.helper.TaskCenterHelper
import com.zaltavia.module_task.adapter.TaskCenter4CommonTaskAdapter
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ErrorRateUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.NewbieGuideView
import com.zaltavia.view.dialog.AccountDialog3_2
import com.zaltavia.view.dialog.LoadingDialog
import okhttp3.MediaType
import okhttp3.RequestBody

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {

    private var countDownTimer4: CoinCountDownTimer? = null

    companion object {

        @JvmStatic
        fun newInstance(): TaskCenterFragment4 {
            return TaskCenterFragment4()
        }

        private var position = 0

        fun setPosition(value: Int) {
            position = value
        }

        fun getPosition(): Int {
            return position
        }
    }

    interface DialogCallback {
        fun onCoinResult(isCoin: Int, amount: String)
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun observeTaskInfo() {
        mViewModel?.let {
            it.taskCenter4Info()?.observe(this,object : Observer<TaskCenter4InfoData> {

                @SuppressLint("SetTextI18n")
                override fun onChanged(t: TaskCenter4InfoData?) {
                    showInfo(t!!)
                }

                @SuppressLint("SetTextI18n")
                private fun showInfo(data: TaskCenter4InfoData) {
                    //余额 金币
                    requireView().findViewById<TextView>(R.id.tv_amount).text = "￥${data.balance}"
                    requireView().findViewById<TextView>(R.id.tv_coins).text = data.coin_total
                    //绑定数据
                    bindInfo(data)
                    //误触率 多倍
                    val error_rate = data.error_rate
                    val multiple = data.multiple
                    //是否可领取
                    val getList = data.coin
                    val get1 = getList[0]
                    val get2 = getList[1]
                    val get3 = getList[2]
                    val get4 = getList[3]
                    if (get1.can_get) { //可领取
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no1)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.text = get1.amount
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.setTextColor(Color.parseColor("#893E00"))
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no1)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.setTextColor(Color.parseColor("#ffffff"))
                        if (countDownTimer == null) {
                            countDownTimer = CoinCountDownTimer(get1.count_down * 1000 + 0L, 1000, requireView(), 1, get1.amount)
                            countDownTimer?.start()
                        } else {
                            countDownTimer?.cancel()
                            countDownTimer =
                                CoinCountDownTimer(get1.count_down * 1000 + 0L, 1000, requireView(), 1, get1.amount)
                            countDownTimer?.start()
                        }
                    }
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            if (ErrorRateUtils.isErrorClick(error_rate)) {
                                val status = (1..10).random()
                                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5) {
                                    LoadingDialog.show(requireContext())
                                    showRewardDialog(get1.id, 1,requireView(), 1)
                                } else {
                                    loadFullScreenVideo(get1.id, 1,requireView(), 1)
                                }
                            } else {
                                if (multiple == 1) {
                                    receiveTimeCoins(
                                        ReceiveTimeCoinNewDataReq(
                                            get1.id
                                        ),requireView(), 1,
                                        object : TaskCenterFragment4.DialogCallback {
                                            override fun onCoinResult(isCoin: Int, amount: String) {
                                                AccountDialog3_2.show(
                                                    ActivityManager.getInstance().currentActivity(),
                                                    isCoin,
                                                    amount,
                                                    object : AccountDialog3_2.AccountDialog3_2Listener {
                                                        override fun showNativeExpress(
                                                            fl_layout: FrameLayout,
                                                            fl_container: FrameLayout,
                                                            fl_layout_csj: FrameLayout,
                                                            fl_container_csj: FrameLayout
                                                        ) {
                                                            loadNativeExpress(
                                                                fl_layout,
                                                                fl_container,
                                                                fl_layout_csj,
                                                                fl_container_csj
                                                            )
                                                        }

                                                        override fun complete() {
                                                        }
                                                    })
                                            }


                                        })
                                } else {
                                    //多倍
                                    showDoubleDialog(
                                        requireContext(),
                                        get1,
                                        info!!,
                                        requireView(),
                                        1
                                    )
                                }
                            }
                        }
                    }
                    if (get2.can_get) { //可领取
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes2)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no2)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_coin_num2)?.text = get2.amount
                        requireView().findViewById<TextView>(R.id.tv_coin_num2)?.setTextColor(Color.parseColor("#893E00"))
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes2)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no2)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num2)?.setTextColor(Color.parseColor("#ffffff"))
                        if (countDownTimer2 == null) {
                            countDownTimer2 = CoinCountDownTimer(get2.count_down * 1000 + 0L, 1000, requireView(), 2, get2.amount)
                            countDownTimer2?.start()
                        } else {
                            countDownTimer2?.cancel()
                            countDownTimer2 =
                                CoinCountDownTimer(get2.count_down * 1000 + 0L, 1000, requireView(), 2, get2.amount)
                            countDownTimer2?.start()
                        }
                    }

                    requireView().findViewById<ImageView>(R.id.iv_coin_yes2)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            if (ErrorRateUtils.isErrorClick(error_rate)) {
                                val status = (1..10).random()
                                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5) {
                                    LoadingDialog.show(requireContext())
                                    showRewardDialog(get2.id, 1, requireView(), 2)
                                } else {
                                    loadFullScreenVideo(get2.id, 1, requireView(), 2)
                                }
                            } else {
                                if (multiple == 1) {
                                    receiveTimeCoins(
                                        ReceiveTimeCoinNewDataReq(
                                            get2.id
                                        ), requireView(), 2,
                                        object : TaskCenterFragment4.DialogCallback {
                                            override fun onCoinResult(isCoin: Int, amount: String) {
                                                AccountDialog3_2.show(
                                                    ActivityManager.getInstance().currentActivity(),
                                                    isCoin,
                                                    amount,
                                                    object : AccountDialog3_2.AccountDialog3_2Listener {
                                                        override fun showNativeExpress(
                                                            fl_layout: FrameLayout,
                                                            fl_container: FrameLayout,
                                                            fl_layout_csj: FrameLayout,
                                                            fl_container_csj: FrameLayout
                                                        ) {
                                                            loadNativeExpress(
                                                                fl_layout,
                                                                fl_container,
                                                                fl_layout_csj,
                                                                fl_container_csj
                                                            )
                                                        }

                                                        override fun complete() {
                                                        }
                                                    })
                                            }


                                        })
                                } else {
                                    showDoubleDialog(
                                        requireContext(),
                                        get2,
                                        info!!,
                                        requireView(),
                                        2
                                    )
                                }
                            }
                        }
                    }
                                      if (get3.can_get) { //可领取
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes3)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no3)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_coin_num3)?.text = get3.amount
                        requireView().findViewById<TextView>(R.id.tv_coin_num3)?.setTextColor(Color.parseColor("#893E00"))
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes3)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no3)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num3)?.setTextColor(Color.parseColor("#ffffff"))
                                            if (countDownTimer3 == null) {
                                                countDownTimer3 = CoinCountDownTimer(get3.count_down * 1000 + 0L, 1000, requireView(), 3, get3.amount)
                                                countDownTimer3?.start()
                                            } else {
                                                countDownTimer3?.cancel()
                                                countDownTimer3 =
                                                    CoinCountDownTimer(get3.count_down * 1000 + 0L, 1000, requireView(), 3, get3.amount)
                                                countDownTimer3?.start()
                                            }
                    }
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes3)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            if (ErrorRateUtils.isErrorClick(error_rate)) {
                                val status = (1..10).random()
                                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5) {
                                    LoadingDialog.show(requireContext())
                                    showRewardDialog(get3.id, 1, requireView(), 3)
                                } else {
                                    loadFullScreenVideo(get3.id, 1, requireView(), 3)
                                }
                            } else {
                                if (multiple == 1) {
                                    receiveTimeCoins(
                                        ReceiveTimeCoinNewDataReq(
                                            get3.id
                                        ),requireView(), 3,
                                        object : TaskCenterFragment4.DialogCallback {
                                            override fun onCoinResult(isCoin: Int, amount: String) {
                                                AccountDialog3_2.show(
                                                    ActivityManager.getInstance().currentActivity(),
                                                    isCoin,
                                                    amount,
                                                    object : AccountDialog3_2.AccountDialog3_2Listener {
                                                        override fun showNativeExpress(
                                                            fl_layout: FrameLayout,
                                                            fl_container: FrameLayout,
                                                            fl_layout_csj: FrameLayout,
                                                            fl_container_csj: FrameLayout
                                                        ) {
                                                            loadNativeExpress(
                                                                fl_layout,
                                                                fl_container,
                                                                fl_layout_csj,
                                                                fl_container_csj
                                                            )
                                                        }

                                                        override fun complete() {
                                                        }
                                                    })
                                            }


                                        })
                                } else {
                                    showDoubleDialog(
                                        requireContext(),
                                        get3,
                                        info!!,
                                        requireView(),
                                        3
                                    )
                                }
                            }
                        }
                    }
                    if (get4.can_get) { //可领取
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes4)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no4)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_coin_num4)?.text = get4.amount
                        requireView().findViewById<TextView>(R.id.tv_coin_num4)?.setTextColor(Color.parseColor("#893E00"))
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes4)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no4)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num4)?.setTextColor(Color.parseColor("#ffffff"))
                        if (countDownTimer4 == null) {
                            countDownTimer4 = CoinCountDownTimer(get4.count_down * 1000 + 0L, 1000, requireView(), 4, get4.amount)
                            countDownTimer4?.start()
                        } else {
                            countDownTimer4?.cancel()
                            countDownTimer4 =
                                CoinCountDownTimer(get4.count_down * 1000 + 0L, 1000, requireView(), 4, get4.amount)
                            countDownTimer4?.start()
                        }
                    }
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes4)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            if (ErrorRateUtils.isErrorClick(error_rate)) {
                                val status = (1..10).random()
                                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5) {
                                    LoadingDialog.show(requireContext())
                                    showRewardDialog(get4.id, 1, requireView(), 4)
                                } else {
                                    loadFullScreenVideo(get4.id, 1,requireView(), 4)
                                }
                            } else {
                                if (multiple == 1) {
                                    receiveTimeCoins(
                                        ReceiveTimeCoinNewDataReq(
                                            get4.id
                                        ), requireView(), 4,
                                        object : TaskCenterFragment4.DialogCallback {
                                            override fun onCoinResult(isCoin: Int, amount: String) {
                                                AccountDialog3_2.show(
                                                    ActivityManager.getInstance().currentActivity(),
                                                    isCoin,
                                                    amount,
                                                    object : AccountDialog3_2.AccountDialog3_2Listener {
                                                        override fun showNativeExpress(
                                                            fl_layout: FrameLayout,
                                                            fl_container: FrameLayout,
                                                            fl_layout_csj: FrameLayout,
                                                            fl_container_csj: FrameLayout
                                                        ) {
                                                            loadNativeExpress(
                                                                fl_layout,
                                                                fl_container,
                                                                fl_layout_csj,
                                                                fl_container_csj
                                                            )
                                                        }

                                                        override fun complete() {
                                                        }
                                                    })
                                            }


                                        })
                                } else {
                                    showDoubleDialog(
                                        requireContext(),
                                        get4,
                                        info!!,
                                        requireView(),
                                        4
                                    )
                                }
                            }
                        }
                    }
                    //固定配置
                    if (data.fixed_jumps.show) {
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon1).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon2).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon3).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon4).visibility = View.VISIBLE
                        if (data.fixed_jumps.jumps.isNotEmpty()) {
                            when (data.fixed_jumps.jumps.size) {
                                1 -> {
                                    val jump1 = data.fixed_jumps.jumps[0]
                                    //第一个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                        .load("http://upload.example/${jump1.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                    //第一个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon1)?.setOnClickListener(
                                        FixedJumpClick(jump1)
                                    )
                                }
                                2 -> {
                                    val jump1 = data.fixed_jumps.jumps[0]
                                    val jump2 = data.fixed_jumps.jumps[1]
                                    //第一个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                        .load("http://upload.example/${jump1.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                    //第一个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon1)?.setOnClickListener(
                                        FixedJumpClick(jump1)
                                    )
                                    //第二个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                        .load("http://upload.example/${jump2.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                    //第二个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon2)?.setOnClickListener(
                                        FixedJumpClick(jump2)
                                    )
                                }
                                3 -> {
                                    val jump1 = data.fixed_jumps.jumps[0]
                                    val jump2 = data.fixed_jumps.jumps[1]
                                    val jump3 = data.fixed_jumps.jumps[2]
                                    //第一个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                        .load("http://upload.example/${jump1.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                    //第一个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon1)?.setOnClickListener(
                                        FixedJumpClick(jump1)
                                    )
                                    //第二个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                        .load("http://upload.example/${jump2.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                    //第二个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon2)?.setOnClickListener(
                                        FixedJumpClick(jump2)
                                    )
                                    //第三个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon3)!!)
                                        .load("http://upload.example/${jump3.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon3)!!)
                                    //第三个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon3)?.setOnClickListener(
                                        FixedJumpClick(jump3)
                                    )
                                }
                                4 -> {
                                    val jump1 = data.fixed_jumps.jumps[0]
                                    val jump2 = data.fixed_jumps.jumps[1]
                                    val jump3 = data.fixed_jumps.jumps[2]
                                    val jump4 = data.fixed_jumps.jumps[3]
                                    //第一个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                        .load("http://upload.example/${jump1.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon1)!!)
                                    //第一个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon1)?.setOnClickListener(
                                        FixedJumpClick(jump1)
                                    )
                                    //第二个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                        .load("http://upload.example/${jump2.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon2)!!)
                                    //第二个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon2)?.setOnClickListener(
                                        FixedJumpClick(jump2)
                                    )
                                    //第三个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon3)!!)
                                        .load("http://upload.example/${jump3.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon3)!!)
                                    //第三个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon3)?.setOnClickListener(
                                        FixedJumpClick(jump3)
                                    )
                                    //第四个
                                    Glide.with(requireView().findViewById<ImageView>(R.id.iv_enter_icon4)!!)
                                        .load("http://upload.example/${jump4.img}")
                                        .into(requireView().findViewById<ImageView>(R.id.iv_enter_icon4)!!)
                                    //第四个点击
                                    requireView().findViewById<ImageView>(R.id.iv_enter_icon4)?.setOnClickListener(
                                        FixedJumpClick(jump4)
                                    )
                                }
                            }
                        }
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon1).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon2).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon3).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_enter_icon4).visibility = View.GONE
                    }
                    val markDTO = data.mark
                    //完成天数
                    if (markDTO.detail.today_get) {
                        requireView().findViewById<TextView>(R.id.tv_sign_complete_days).text = markDTO.detail.day
                        //剩余天数
                        requireView().findViewById<TextView>(R.id.tv_sign_remaining_days).text = "${(7 - (markDTO.detail.day.toInt()))}"
                    } else {
                        //完成天数
                        requireView().findViewById<TextView>(R.id.tv_sign_complete_days).text = "${(markDTO.detail.day.toInt() - 1)}"
                        //剩余天数
                        requireView().findViewById<TextView>(R.id.tv_sign_remaining_days).text =
                            "${(8 - (markDTO.detail.day.toInt()))}"
                    }
                    //签到按钮状态
                    if (markDTO.detail.today_get) {
                        //已经签到
                        requireView().findViewById<TextView>(R.id.tv_go_sign).setBackgroundResource(R.drawable.shape_14dp_gray_radius)
                        requireView().findViewById<TextView>(R.id.tv_go_sign).text = "已签到"
                        requireView().findViewById<TextView>(R.id.tv_go_sign).isClickable = false
                        requireView().findViewById<TextView>(R.id.tv_go_sign).clearAnimation()
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_go_sign).isClickable = true
                        requireView().findViewById<TextView>(R.id.tv_go_sign)
                            .setBackgroundResource(R.drawable.shape_gradient_task_center3)

                        //判断是否可领取 可领取变领取状态
                        if (markDTO.detail.today_get_can) {
                            //可领取按钮
                            requireView().findViewById<TextView>(R.id.tv_go_sign).text = "领取奖励"
                            requireView().findViewById<TextView>(R.id.tv_go_sign).setOnClickListener {
                                //领取奖励
                                val strBody = RetrofitManager.getInstance().getParams(null)
                                val mSecretBody = RequestBody.create(
                                    MediaType.get(RetrofitManager.JsonMediaType),
                                    strBody
                                )
                                val zipStr = strBody + strBody.length
                                val sign = MD5Coder.encode(zipStr)
                                getService().taskCenter4Sign(sign, mSecretBody)
                                    .a(RxAdapter.schedulersTransformer())
                                    .a(RxAdapter.exceptionTransformer())
                                    .f(object : MvvmObserver<RespDTO<BusDataDTO<TaskCenter3RewardData>>>() {
                                        override fun onNext(dataRespData: RespDTO<BusDataDTO<TaskCenter3RewardData>>) {
                                            mViewModel.refresh()
                                            AccountDialog3_2.show(ActivityManager.getInstance().currentActivity()
                                                , dataRespData.data.busData.is_coin, dataRespData.data.busData.amount
                                                , object : AccountDialog3_2.AccountDialog3_2Listener {
                                                    override fun showNativeExpress(
                                                        fl_layout: FrameLayout,
                                                        fl_container: FrameLayout,
                                                        fl_layout_csj: FrameLayout,
                                                        fl_container_csj: FrameLayout
                                                    ) {
                                                        loadNativeExpress(
                                                            fl_layout,
                                                            fl_container,
                                                            fl_layout_csj,
                                                            fl_container_csj
                                                        )
                                                    }

                                                    override fun complete() {
                                                    }
                                                })
                                        }
                                    })
                            }
                            startScalePulse(requireView().findViewById(R.id.tv_go_sign))
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_go_sign).text = "去签到"
                            requireView().findViewById<TextView>(R.id.tv_go_sign).clearAnimation()
                            //点击
                            requireView().findViewById<TextView>(R.id.tv_go_sign).setOnClickListener {
                                //签到引导
                                NewbieGuideView.init(requireActivity(),requireView().findViewById<LinearLayout>(R.id.ll_sign))
                            }
                        }
                    }
                    //签到条目
                    val day1 = markDTO.detail.days[0]
                    val day2 = markDTO.detail.days[1]
                    val day3 = markDTO.detail.days[2]
                    val day4 = markDTO.detail.days[3]
                    val day5 = markDTO.detail.days[4]
                    val day6 = markDTO.detail.days[5]
                    val day7 = markDTO.detail.days[6]
                    if (day1.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day1).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day1_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day1.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                            requireView().findViewById<TextView>(R.id.tv_day1_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                            requireView().findViewById<TextView>(R.id.tv_day1_money).text = day1.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day1_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day1).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day1_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day1_money).visibility = View.GONE
                        if (day1.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day1_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day1_amount).text = day1.amount

                    //第2
                    if (day2.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day2).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day2_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day2.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                            requireView().findViewById<TextView>(R.id.tv_day2_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                            requireView().findViewById<TextView>(R.id.tv_day2_money).text = day2.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day2_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day2).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day2_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day2_money).visibility = View.GONE
                        if (day2.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day2_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day2_amount).text = day2.amount
                    //第3
                    if (day3.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day3).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day3_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day3.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                            requireView().findViewById<TextView>(R.id.tv_day3_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                            requireView().findViewById<TextView>(R.id.tv_day3_money).text = day3.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day3_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day3).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day3_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day3_money).visibility = View.GONE
                        if (day3.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day3_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day3_amount).text = day3.amount
                    //第4
                    if (day4.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day4).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day4_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day4.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                            requireView().findViewById<TextView>(R.id.tv_day4_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                            requireView().findViewById<TextView>(R.id.tv_day4_money).text = day4.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day4_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day4).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day4_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day4_money).visibility = View.GONE
                        if (day4.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day4_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day4_amount).text = day4.amount
                    //第5
                    if (day5.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day5).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day5_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day5.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                            requireView().findViewById<TextView>(R.id.tv_day5_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                            requireView().findViewById<TextView>(R.id.tv_day5_money).text = day5.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day5_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day5).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day5_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day5_money).visibility = View.GONE
                        if (day5.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day5_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day5_amount).text = day5.amount
                    //第6
                    if (day6.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day6).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day6_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day6.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                            requireView().findViewById<TextView>(R.id.tv_day6_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                            requireView().findViewById<TextView>(R.id.tv_day6_money).text = day6.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day6_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day6).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day6_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day6_money).visibility = View.GONE
                        if (day6.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day6_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day6_amount).text = day6.amount
                    //第7
                    if (day7.has_get) {
                        requireView().findViewById<LinearLayout>(R.id.ll_day7).setBackgroundResource(R.drawable.shape_yellow_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day7_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_white))
                        //金额或金币
                        if (day7.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                                .load(R.mipmap.task_center3_complete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                            requireView().findViewById<TextView>(R.id.tv_day7_money).visibility = View.GONE
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                                .load(R.mipmap.task_center3_complete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                            requireView().findViewById<TextView>(R.id.tv_day7_money).text = day7.get_amount
                            requireView().findViewById<TextView>(R.id.tv_day7_money).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_day7).setBackgroundResource(R.drawable.shape_gray_radius)
                        //字体颜色
                        requireView().findViewById<TextView>(R.id.tv_day7_amount)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.days_text_gray))
                        //金额或金币
                        requireView().findViewById<TextView>(R.id.tv_day7_money).visibility = View.GONE
                        if (day7.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                                .load(R.mipmap.task_center3_uncomplete_coin)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                                .load(R.mipmap.task_center3_uncomplete_money)
                                .into(requireView().findViewById<ImageView>(R.id.iv_day7_bg))
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_day7_amount).text = day7.amount

                    val detailDTO = data.mark.detail
                    val downDTO = data.down
                    //看否开启每日任务
                    if (data.mark.show) {
                        requireView().findViewById<FrameLayout>(R.id.fl_sign).visibility = View.VISIBLE
                        //未完成 已完成标题
                        requireView().findViewById<TextView>(R.id.tv_sign_complete_title).text = markDTO.detail.title
                        requireView().findViewById<TextView>(R.id.tv_sign_title).text = markDTO.detail.title
                        //金钱
                        requireView().findViewById<TextView>(R.id.tv_sign_amount).text = markDTO.detail.amount
                        GlideEngine.createGlideEngine()
                            .loadImage(
                                requireContext(),
                                "http://upload.example/${markDTO.detail.img}",
                                requireView().findViewById(R.id.iv_sign_icon)
                            )
                        if (markDTO.detail.is_coin == 1) {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_sign_coins_icon))
                                .load(R.mipmap.task_center3_coins_icon)
                                .into(requireView().findViewById<ImageView>(R.id.iv_sign_coins_icon))
                        } else {
                            Glide.with(requireView().findViewById<ImageView>(R.id.iv_sign_coins_icon))
                                .load(R.mipmap.task_center3_balance_icon)
                                .into(requireView().findViewById<ImageView>(R.id.iv_sign_coins_icon))
                        }
                        //任务信息
                        requireView().findViewById<TextView>(R.id.tv_sign_content).text = markDTO.detail.profile
                        //进度
                        requireView().findViewById<ProgressBar>(R.id.progress).max = markDTO.detail.need
                        requireView().findViewById<ProgressBar>(R.id.progress).progress = markDTO.detail.has
                        requireView().findViewById<TextView>(R.id.tv_current_count).text =
                            "${markDTO.detail.has}"
                        requireView().findViewById<TextView>(R.id.tv_sum_count).text = "${markDTO.detail.need}"
                        //完成按钮
                        if (markDTO.detail.today_reward_get) {
                            //已经完成
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete).clearAnimation()
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete)
                                .setBackgroundResource(R.drawable.shape_14dp_gray_radius)
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete).text = "已完成"
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete).isClickable = false
                        } else {
                            //未完成
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete)
                                .setBackgroundResource(R.drawable.shape_14dp_red_radius)
                            requireView().findViewById<TextView>(R.id.tv_sign_go_complete).isClickable = true
                            //判断是否可领取
                            if (markDTO.detail.today_reward_get_can) {
                                requireView().findViewById<TextView>(R.id.tv_sign_go_complete).text = "领取奖励"
                                requireView().findViewById<TextView>(R.id.tv_sign_go_complete).setOnClickListener {
                                    //领取奖励
                                    val strBody = RetrofitManager.getInstance().getParams(null)
                                    val mSecretBody = RequestBody.create(
                                        MediaType.get(RetrofitManager.JsonMediaType),
                                        strBody
                                    )
                                    val zipStr = strBody + strBody.length
                                    val sign = MD5Coder.encode(zipStr)
                                    getService().receiveTaskCenter4SignReward(sign, mSecretBody)
                                        .a(RxAdapter.schedulersTransformer())
                                        .a(RxAdapter.exceptionTransformer())
                                        .f(object : MvvmObserver<RespDTO<BusDataDTO<TaskCenter3RewardData>>>() {
                                            override fun onNext(dataRespData: RespDTO<BusDataDTO<TaskCenter3RewardData>>) {
                                                mViewModel.refresh()
                                                AccountDialog3_2.show(ActivityManager.getInstance().currentActivity()
                                                    , dataRespData.data.busData.is_coin, dataRespData.data.busData.amount
                                                    , object : AccountDialog3_2.AccountDialog3_2Listener {
                                                        override fun showNativeExpress(
                                                            fl_layout: FrameLayout,
                                                            fl_container: FrameLayout,
                                                            fl_layout_csj: FrameLayout,
                                                            fl_container_csj: FrameLayout
                                                        ) {
                                                            loadNativeExpress(
                                                                fl_layout,
                                                                fl_container,
                                                                fl_layout_csj,
                                                                fl_container_csj
                                                            )
                                                        }

                                                        override fun complete() {
                                                        }
                                                    })
                                            }
                                        })
                                }
                                startScalePulse(requireView().findViewById(R.id.tv_sign_go_complete))
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_sign_go_complete).clearAnimation()
                                requireView().findViewById<TextView>(R.id.tv_sign_go_complete).text = "去完成"
                                //去完成
                                requireView().findViewById<TextView>(R.id.tv_sign_go_complete)
                                    .setOnClickListener {
                                        //跳转地址
                                        when (markDTO.detail.jump_url) {
                                            21 -> {
                                                TaskCenterHelper.start(requireContext(), mViewModel!!)
                                            }
                                            31 -> {
                                                if (downDTO.own_downloads.isNotEmpty()) {
                                                    DownloadTaskHelper.start(
                                                        ActivityManager.getInstance().currentActivity(),
                                                        detailDTO
                                                    )
                                                }
                                            }
                                            28 -> {
                                                openTaskPage()
                                            }
                                            //走公共跳转
                                            else -> {
                                                CommonJumpHelper.jump(markDTO.detail.jump_url)
                                            }
                                        }
                                    }
                            }
                        }
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.fl_sign).visibility = View.GONE
                    }
                    //通用任务
                    val recommendInfos = data.today_recommend
                    val adapter3 = TaskCenter4CommonTaskAdapter(recommendInfos, mViewModel)
                    requireView().findViewById<RecyclerView>(R.id.recycler)
                        ?.let {
                            it.layoutManager = LinearLayoutManager(requireContext())
                        }
                    requireView().findViewById<RecyclerView>(R.id.recycler)
                        ?.let {
                            it.adapter = adapter3
                        }
                    requireView().findViewById<TextView>(R.id.tv_bang_tips).text = "领更多现金红包"
                }
            })
        }
    }

}
