package com.zaltavia.module_task.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.stx.xhb.androidx.XBanner
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.ReceiveTimeCoinsNewData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.ReceiveBrowerCoinNewDataReq
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_ad.manager.AdLoadManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_common.report.CommonReporter
import com.zaltavia.module_task.R
import com.zaltavia.module_task.adapter.CommonTaskAdapter2
import com.zaltavia.module_task.adapter.RecommendTaskAdapter2
import com.zaltavia.module_task.decoration.CommonItemDecoration
import com.zaltavia.module_task.mvvm.factory.TaskModelFactory
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ErrorRateUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.dialog.AccountNewDialog
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog

import okhttp3.MediaType
import okhttp3.RequestBody

class TaskCenterFragment2 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterFragment2 {
            return TaskCenterFragment2()
        }
    }

    private var coinsText: TextView? = null
    private var amountText: TextView? = null
    private var coinFrame1: FrameLayout? = null
    private var coinFrame2: FrameLayout? = null
    private var coinFrame3: FrameLayout? = null
    private var coinFrame4: FrameLayout? = null
    private var coinYesIcon1: ImageView? = null
    private var coinNoIcon1: ImageView? = null
    private var coinNumText1: TextView? = null
    private var coinYesIcon2: ImageView? = null
    private var coinNoIcon2: ImageView? = null
    private var coinNumText2: TextView? = null
    private var coinYesIcon3: ImageView? = null
    private var coinNoIcon3: ImageView? = null
    private var coinNumText3: TextView? = null
    private var coinTipText3: TextView? = null
    private var coinYesIcon4: ImageView? = null
    private var coinNoIcon4: ImageView? = null
    private var coinNumText4: TextView? = null
    private var enterIcon1: ImageView? = null
    private var enterIcon2: ImageView? = null
    private var enterIcon3: ImageView? = null
    private var banner: XBanner? = null
    private var exchangeLayout: LinearLayout? = null
    private var boxLayout: LinearLayout? = null
    private var boxFrame: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var boxIcon1: ImageView? = null
    private var boxText1: TextView? = null
    private var boxIcon2: ImageView? = null
    private var boxText2: TextView? = null
    private var boxIcon3: ImageView? = null
    private var boxText3: TextView? = null
    private var boxIcon4: ImageView? = null
    private var boxText4: TextView? = null
    private var recommendRecycler: RecyclerView? = null
    private var noTaskLayout: LinearLayout? = null
    private var viewLine: View? = null
    private var enterPositionLayout: LinearLayout? = null
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var baseRecycler: RecyclerView? = null

    /**
     * Created once per fragment instance from the shared Retrofit instance.
     */
    private val service = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)

    var dialog: AlertDialog? = null

    var animation: TranslateAnimation? = null

    private var coinTimer1: CoinCountDownTimer? = null
    private var coinTimer2: CoinCountDownTimer? = null
    private var coinTimer3: CoinCountDownTimer? = null

    private var spanCount = 3
    private var needItemDecoration = true

    override fun onBindViewModel(): Class<TaskCenterViewModel> {
        return TaskCenterViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        // The factory result is asserted non-null with !!.
        return TaskModelFactory.getInstance(requireActivity().application)!!
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        // A refresh event reloads the whole task center, which runs the info observer below again.
        mViewModel?.getRefreshEvent()?.observe(this, Observer {
            mViewModel.loadTaskCenterInfo()
        })
        mViewModel?.getTaskCenterInfoEvent()?.observe(this, Observer { busData ->
            coinsText?.text = busData.coin_balance.toString()
            amountText?.text = "余额  " + busData.balance.toString() + "元"

            val errorRate = busData.error_rate
            val multiple = busData.multiple

            // 定时领取
            val timer = busData.timer
            // timer and coin_jumps are read by index 0 to 2, so each must hold at least three
            // entries or the read throws.
            val timer1 = timer[0]
            val timer2 = timer[1]
            val timer3 = timer[2]

            val coin_jumps = busData.coin_jumps
            val jumps0 = coin_jumps[0]
            val jumps1 = coin_jumps[1]
            val jumps2 = coin_jumps[2]

            // 领币1
            if (timer1.can_get) {
                coinYesIcon1?.visibility = View.VISIBLE
                coinNoIcon1?.visibility = View.GONE
                coinNumText1?.visibility = View.VISIBLE
                coinNumText1?.text = timer1.amount
                coinNumText1?.setTextColor(Color.parseColor("#893E00"))
            } else {
                coinYesIcon1?.visibility = View.GONE
                coinNoIcon1?.visibility = View.VISIBLE
                coinNumText1?.visibility = View.GONE
                coinNumText1?.setTextColor(Color.parseColor("#ffffff"))
                Glide.with(coinNoIcon1!!).load("http://upload.example/" + jumps0.img).into(coinNoIcon1!!)
                // The jump listener is set only in the waiting state; the no icon is hidden while
                // the coin can be claimed.
                coinNoIcon1?.setOnClickListener(CoinJumpClickListener(jumps0))

                if (coinTimer1 == null) {
                    // count_down is taken as seconds, so 90 gives a 90,000 ms countdown that ticks
                    // once per second.
                    val millis = 0L + (timer1.count_down * 1000)
                    val amount = timer1.amount
                    coinTimer1 = CoinCountDownTimer(millis, 1000L, view!!, 1, amount)
                    coinTimer1?.start()
                } else {
                    // The running timer is cancelled before a new one replaces it, so the old
                    // countdown cannot finish later and flip this slot back with stale data.
                    coinTimer1?.cancel()
                    val millis = 0L + (timer1.count_down * 1000)
                    val amount = timer1.amount
                    coinTimer1 = CoinCountDownTimer(millis, 1000L, view!!, 1, amount)
                    coinTimer1?.start()
                }
            }
            // The claim listener is replaced on every event, so it captures the latest timer,
            // multiple and error rate. A tap is acted on only when isFastClick returns true.
            coinYesIcon1?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        // When isErrorClick passes for errorRate, the tap goes through a rewarded
                        // ad. Otherwise a multiple of 1 claims straight away, and any other
                        // multiple opens the double dialog.
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            // 判断是否满足激励视频
                            LoadingDialog.show(requireContext())
                            showRewardDialog(timer1.id, 1, view!!, 1, jumps0.jump_url, jumps0.img)
                        } else if (multiple == 1) {
                            // 判断是否翻倍领取
                            val req = ReceiveTimeCoinNewDataReq(timer1.id)
                            requestTimeCoins(req, view!!, 1, jumps0.jump_url, jumps0.img, object : RewardCallback {
                                override fun onResult(type: Int, message: String) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {

                                        }
                                    })
                                }
                            })
                        } else {
                            // 翻倍提示弹窗
                            showTimerDoubleDialog(context!!, timer1, busData, view!!, 1, jumps0.jump_url, jumps0.img)
                        }
                    }
                }
            })

            // 领币2
            if (timer2.can_get) {
                coinYesIcon2?.visibility = View.VISIBLE
                coinNoIcon2?.visibility = View.GONE
                coinNumText2?.visibility = View.VISIBLE
                coinNumText2?.text = timer2.amount
                coinNumText2?.setTextColor(Color.parseColor("#893E00"))
            } else {
                coinYesIcon2?.visibility = View.GONE
                coinNoIcon2?.visibility = View.VISIBLE
                coinNumText2?.visibility = View.GONE
                coinNumText2?.setTextColor(Color.parseColor("#ffffff"))

                Glide.with(coinNoIcon2!!).load("http://upload.example/" + jumps1.img).into(coinNoIcon2!!)
                coinNoIcon2?.setOnClickListener(CoinJumpClickListener(jumps1))

                if (coinTimer2 == null) {
                    val millis = 0L + (timer2.count_down * 1000)
                    val amount = timer2.amount
                    coinTimer2 = CoinCountDownTimer(millis, 1000L, view!!, 2, amount)
                    coinTimer2?.start()
                } else {
                    coinTimer2?.cancel()
                    val millis = 0L + (timer2.count_down * 1000)
                    val amount = timer2.amount
                    coinTimer2 = CoinCountDownTimer(millis, 1000L, view!!, 2, amount)
                    coinTimer2?.start()
                }
            }
            coinYesIcon2?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            // 判断是否满足激励视频
                            LoadingDialog.show(requireContext())
                            showRewardDialog(timer2.id, 1, view!!, 2, jumps1.jump_url, jumps1.img)
                        } else if (multiple == 1) {
                            // 判断是否翻倍领取
                            val req = ReceiveTimeCoinNewDataReq(timer2.id)
                            requestTimeCoins(req, view!!, 2, jumps1.jump_url, jumps1.img, object : RewardCallback {
                                override fun onResult(type: Int, message: String) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                        }
                                    })
                                }
                            })
                        } else {
                            // 弹出翻倍提示弹窗
                            showTimerDoubleDialog(context!!, timer2, busData, view!!, 2, jumps1.jump_url, jumps1.img)
                        }
                    }
                }
            })


            // 领币3
            if (timer3.can_get) {
                coinYesIcon4?.visibility = View.VISIBLE
                coinNoIcon4?.visibility = View.GONE
                coinNumText4?.visibility = View.VISIBLE
                coinNumText4?.text = timer3.amount
                coinNumText4?.setTextColor(Color.parseColor("#893E00"))
            } else {
                coinYesIcon4?.visibility = View.GONE
                coinNoIcon4?.visibility = View.VISIBLE
                coinNumText4?.visibility = View.GONE
                coinNumText4?.setTextColor(Color.parseColor("#ffffff"))

                Glide.with(coinNoIcon4!!).load("http://upload.example/" + jumps2.img).into(coinNoIcon4!!)
                coinNoIcon4?.setOnClickListener(CoinJumpClickListener(jumps2))

                if (coinTimer3 == null) {
                    val millis = 0L + (timer3.count_down * 1000)
                    val amount = timer3.amount
                    // The third timer drives the slot 4 views, because slot 3 belongs to the
                    // browse coin. Positions and coinType use 1, 2 and 4, never 3.
                    coinTimer3 = CoinCountDownTimer(millis, 1000L, view!!, 4, amount)
                    coinTimer3?.start()
                } else {
                    coinTimer3?.cancel()
                    val millis = 0L + (timer3.count_down * 1000)
                    val amount = timer3.amount
                    coinTimer3 = CoinCountDownTimer(millis, 1000L, view!!, 4, amount)
                    coinTimer3?.start()
                }
            }
            coinYesIcon4?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            // 判断是否满足激励视频
                            LoadingDialog.show(requireContext())
                            showRewardDialog(timer3.id, 1, view!!, 4, jumps2.jump_url, jumps2.img)
                        } else if (multiple == 1) {
                            // 判断是否翻倍领取
                            val req = ReceiveTimeCoinNewDataReq(timer3.id)
                            requestTimeCoins(req, view!!, 4, jumps2.jump_url, jumps2.img, object : RewardCallback {
                                override fun onResult(type: Int, message: String) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                        }
                                    })
                                }
                            })
                        } else {
                            // 弹出翻倍提示弹窗
                            showTimerDoubleDialog(context!!, timer3, busData, view!!, 4, jumps2.jump_url, jumps2.img)
                        }
                    }
                }
            })

            // 浏览赚币
            val browse = busData.browse
            // amount is a string parsed with toInt, so a non-integer value throws
            // NumberFormatException. The frame is shown here only when browse_state allows it,
            // while the else branch hides it regardless.
            if (browse.amount.toInt() > 0 && browse.wait_count > 0) {
                // 判断有未领取的浏览赚币
                coinYesIcon3?.visibility = View.VISIBLE
                coinNoIcon3?.visibility = View.GONE
                coinTipText3?.visibility = View.VISIBLE
                coinNumText3?.visibility = View.VISIBLE
                coinNumText3?.text = browse.amount
                coinNumText3?.setTextColor(Color.parseColor("#893E00"))
                coinTipText3?.text = browse.wait_count.toString() + "份待领取"
                if (ConfigManager.browse_state) coinFrame3?.visibility = View.VISIBLE
            } else {
                // 判断已经领取了浏览赚币
                coinYesIcon3?.visibility = View.GONE
                coinNoIcon3?.visibility = View.GONE
                coinNumText3?.visibility = View.GONE
                coinNumText3?.setTextColor(Color.parseColor("#ffffff"))
                coinTipText3?.visibility = View.GONE
                coinFrame3?.visibility = View.GONE
            }
            coinYesIcon3?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        // A browse multiple of 1 claims at once with request value 1; any other
                        // multiple opens the double dialog.
                        if (busData.browse.multiple == 1) {
                            val req = ReceiveBrowerCoinNewDataReq(1)
                            requestBrowseCoins(req, view!!, object : RewardCallback {
                                override fun onResult(type: Int, message: String) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                        }
                                    })
                                }
                            })
                        } else {
                            showBrowseDoubleDialog(context!!, busData.browse, view!!)
                        }
                    }
                }
            })

            val fixed_jumps = busData.fixed_jumps
            if (fixed_jumps.isNotEmpty()) {
                // Only sizes 1 to 3 are handled. A larger list matches no branch and leaves all
                // three entry icons as they were.
                when (fixed_jumps.size) {
                    1 -> {
                        val fixedJump1 = fixed_jumps[0]
                        Glide.with(enterIcon1!!).load("http://upload.example/" + fixedJump1.img).into(enterIcon1!!)
                        enterIcon1?.setOnClickListener(FixedJumpClickListener(fixedJump1))
                    }
                    2 -> {
                        val fixedJump1 = fixed_jumps[0]
                        val fixedJump2 = fixed_jumps[1]
                        Glide.with(enterIcon1!!).load("http://upload.example/" + fixedJump1.img).into(enterIcon1!!)
                        Glide.with(enterIcon2!!).load("http://upload.example/" + fixedJump2.img).into(enterIcon2!!)
                        enterIcon1?.setOnClickListener(FixedJumpClickListener(fixedJump1))
                        enterIcon2?.setOnClickListener(FixedJumpClickListener(fixedJump2))
                    }
                    3 -> {
                        val fixedJump1 = fixed_jumps[0]
                        val fixedJump2 = fixed_jumps[1]
                        val fixedJump3 = fixed_jumps[2]
                        Glide.with(enterIcon1!!).load("http://upload.example/" + fixedJump1.img).into(enterIcon1!!)
                        Glide.with(enterIcon2!!).load("http://upload.example/" + fixedJump2.img).into(enterIcon2!!)
                        Glide.with(enterIcon3!!).load("http://upload.example/" + fixedJump3.img).into(enterIcon3!!)
                        enterIcon1?.setOnClickListener(FixedJumpClickListener(fixedJump1))
                        enterIcon2?.setOnClickListener(FixedJumpClickListener(fixedJump2))
                        enterIcon3?.setOnClickListener(FixedJumpClickListener(fixedJump3))
                    }
                }
            }

            // 轮播
            banner?.setBannerData(R.layout.banner, busData.banner)

            // 任务宝箱
            if (busData.box.isEmpty()) {
                boxLayout?.visibility = View.GONE
            } else {
                boxLayout?.visibility = View.VISIBLE
                val box = busData.box
                // A non-empty box list is read at indexes 0 to 3, so it must hold at least four
                // entries.
                val box1 = box[0]
                val box2 = box[1]
                val box3 = box[2]
                val box4 = box[3]

                // 宝箱1
                when (box1.status) {
                    1 -> {
                        // 1.未完成
                        Glide.with(boxIcon1!!).load(R.drawable.task_close2).into(boxIcon1!!)
                        boxText1?.text = box1.need_count.toString() + "个"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon1?.setOnClickListener(LockedBox1ClickListener.instance)
                    }
                    2 -> {
                        // 2.待领取
                        Glide.with(boxIcon1!!).load(R.drawable.task_close2).into(boxIcon1!!)
                        boxText1?.text = box1.need_count.toString() + "个"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxIcon1?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (DoubleClick.isFastClick()) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, box1.is_coin(), box1.amount, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        // The box is claimed only when the result dialog
                                        // completes, not when the icon is tapped.
                                        override fun complete() {
                                            // 领取宝箱
                                            mViewModel.receiveBox(box1.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }
                    3 -> {
                        // 3.已领取
                        Glide.with(boxIcon1!!).load(R.drawable.task_open2).into(boxIcon1!!)
                        boxText1?.text = "已领取"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon1?.setOnClickListener(OpenedBox1ClickListener.instance)
                    }
                }

                // 宝箱2
                when (box2.status) {
                    1 -> {
                        // 1.未完成
                        Glide.with(boxIcon2!!).load(R.drawable.task_close2).into(boxIcon2!!)
                        boxText2?.text = box2.need_count.toString() + "个"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon2?.setOnClickListener(LockedBox2ClickListener.instance)
                    }
                    2 -> {
                        // 2.待领取
                        Glide.with(boxIcon2!!).load(R.drawable.task_close2).into(boxIcon2!!)
                        boxText2?.text = box2.need_count.toString() + "个"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxIcon2?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (DoubleClick.isFastClick()) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, box2.is_coin(), box2.amount, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            // 领取宝箱
                                            mViewModel.receiveBox(box2.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }
                    3 -> {
                        // 3.已领取
                        Glide.with(boxIcon2!!).load(R.drawable.task_open2).into(boxIcon2!!)
                        boxText2?.text = "已领取"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon2?.setOnClickListener(OpenedBox2ClickListener.instance)
                    }
                }

                // 宝箱3
                when (box3.status) {
                    1 -> {
                        // 1.未完成
                        Glide.with(boxIcon3!!).load(R.drawable.task_close2).into(boxIcon3!!)
                        boxText3?.text = box3.need_count.toString() + "个"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon3?.setOnClickListener(LockedBox3ClickListener.instance)
                    }
                    2 -> {
                        // 2.待领取
                        Glide.with(boxIcon3!!).load(R.drawable.task_close2).into(boxIcon3!!)
                        boxText3?.text = box3.need_count.toString() + "个"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxIcon3?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (DoubleClick.isFastClick()) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, box3.is_coin(), box3.amount, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            // 领取宝箱
                                            mViewModel.receiveBox(box3.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }
                    3 -> {
                        // 3.已领取
                        Glide.with(boxIcon3!!).load(R.drawable.task_open2).into(boxIcon3!!)
                        boxText3?.text = "已领取"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon3?.setOnClickListener(OpenedBox3ClickListener.instance)
                    }
                }

                // 宝箱4
                when (box4.status) {
                    1 -> {
                        // 1.未完成
                        Glide.with(boxIcon4!!).load(R.drawable.task_close2).into(boxIcon4!!)
                        boxText4?.text = box4.need_count.toString() + "个"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon4?.setOnClickListener(LockedBox4ClickListener.instance)
                    }
                    2 -> {
                        // 2.待领取
                        Glide.with(boxIcon4!!).load(R.drawable.task_close2).into(boxIcon4!!)
                        boxText4?.text = box4.need_count.toString() + "个"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxIcon4?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (DoubleClick.isFastClick()) {
                                    val activity = ActivityManager.getInstance().currentActivity()
                                    AccountNewDialog.show(activity, box4.is_coin(), box4.amount, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            // 领取宝箱
                                            mViewModel.receiveBox(box4.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }
                    3 -> {
                        // 3.已领取
                        Glide.with(boxIcon4!!).load(R.drawable.task_open2).into(boxIcon4!!)
                        boxText4?.text = "已领取"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxIcon4?.setOnClickListener(OpenedBox4ClickListener.instance)
                    }
                }
            }

            // 每日推荐
            val today_recommend_complete_count = busData.today_recommend_complete_count
            // Progress is count * 2, except that a count of 2 maps to 3: 0 gives 0, 1 gives 2, 2
            // gives 3, 3 gives 6.
            if (today_recommend_complete_count == 2) progressBar?.progress = today_recommend_complete_count + 1 else progressBar?.progress = today_recommend_complete_count * 2
            val today_recommend = busData.today_recommend
            // An empty list shows the empty layout instead. A list shorter than spanCount is shown
            // in full in a vertical list with the exchange button hidden.
            if (today_recommend.isEmpty()) {
                noTaskLayout?.visibility = View.VISIBLE
                recommendRecycler?.visibility = View.GONE
            } else {
                noTaskLayout?.visibility = View.GONE
                recommendRecycler?.visibility = View.VISIBLE

                var page = 0
                val list = ArrayList<TaskCenterInfoNewData.Recommend>()
                // Recommendations are paged in groups of spanCount. With 7 items and spanCount 3,
                // fullPages is 2 and leftover is 1. With 6 items it is 2 and 0.
                val fullPages = today_recommend.size / spanCount
                val leftover = today_recommend.size % spanCount
                if (fullPages > 0) {
                    // 至少一整页推荐，可换一批
                    exchangeLayout?.visibility = View.VISIBLE

                    // The first page always takes indexes 0 to 2, so this branch relies on
                    // spanCount being 3, matching the three-column grid below.
                    list.add(today_recommend[0])
                    list.add(today_recommend[1])
                    list.add(today_recommend[2])

                    val adapter = RecommendTaskAdapter2(list, mViewModel)
                    val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    recommendRecycler?.layoutManager = manager
                    recommendRecycler?.adapter = adapter

                    // page and list are captured by this listener and persist across clicks until
                    // the next info event builds a new listener. list is the same instance handed
                    // to the adapter, so it is cleared and refilled in place before setList.
                    exchangeLayout?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            list.clear()
                            // With no leftover, pages cycle 0, 1, …, fullPages - 1, then back to
                            // 0. For 6 items, clicks show 3..5, then 0..2, and so on.
                            if (leftover == 0) {
                                // 整数
                                page += 1
                                if (page == fullPages) {
                                    page = 0
                                }
                                list.add(today_recommend[page * spanCount + 0])
                                list.add(today_recommend[page * spanCount + 1])
                                list.add(today_recommend[page * spanCount + 2])
                            } else {
                                // 小数
                                page += 1
                                if (page == fullPages) {
                                    for (m in 0 until leftover) {
                                        list.add(today_recommend[page * spanCount + m])
                                    }
                                    page = -1
                                } else {
                                    list.add(today_recommend[page * spanCount + 0])
                                    list.add(today_recommend[page * spanCount + 1])
                                    list.add(today_recommend[page * spanCount + 2])
                                }
                            }
                            adapter.setList(list)
                        }
                    })
                } else {
                    // 不足一整页推荐
                    exchangeLayout?.visibility = View.GONE

                    list.addAll(today_recommend)
                    val adapter = RecommendTaskAdapter2(list, mViewModel)
                    recommendRecycler?.layoutManager = LinearLayoutManager(requireContext())
                    recommendRecycler?.adapter = adapter
                }
            }

            // 常规任务入口
            val enter_position = busData.enter_position
            if (enter_position.isNotEmpty()) {
                enterPositionLayout?.visibility = View.VISIBLE
                // The left icon needs a non-empty img. The right icon also needs a second entry.
                // An icon that is skipped keeps its image and listener from earlier events.
                if (enter_position[0].img.isNotEmpty()) {
                    Glide.with(leftIcon!!).load("http://upload.example/" + enter_position[0].img).into(leftIcon!!)
                    leftIcon?.setOnClickListener(EnterClickListener1(enter_position))
                }
                if (enter_position.size > 1 && enter_position[1].img.isNotEmpty()) {
                    Glide.with(rightIcon!!).load("http://upload.example/" + enter_position[1].img).into(rightIcon!!)
                    rightIcon?.setOnClickListener(EnterClickListener2(enter_position))
                }
            } else {
                enterPositionLayout?.visibility = View.GONE
            }

            // 基础任务
            val common_task = busData.common_task
            // A new adapter and layout manager are set on every event, so the list is rebuilt
            // rather than updated.
            val adapter = CommonTaskAdapter2(common_task)
            val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // The observer runs on every refresh. The flag keeps the 10 dp decoration from being
            // added again, which would stack the spacing on each reload.
            if (needItemDecoration) {
                baseRecycler?.addItemDecoration(CommonItemDecoration(DensityUtils.dp2px(10f)))
                needItemDecoration = false
            }
            baseRecycler?.layoutManager = manager
            baseRecycler?.adapter = adapter
        })
    }

    override fun onBindLayout(): Int {
        return R.layout.common_task_center2
    }

    override fun initView() {
        // 顶部标题
        coinsText = view?.findViewById(R.id.tv_coins)
        amountText = view?.findViewById(R.id.tv_amount)
        // 领币
        coinFrame1 = view?.findViewById(R.id.fl_coin1)
        coinFrame2 = view?.findViewById(R.id.fl_coin2)
        coinFrame3 = view?.findViewById(R.id.fl_coin3)
        coinFrame4 = view?.findViewById(R.id.fl_coin4)
        coinYesIcon1 = view?.findViewById(R.id.iv_coin_yes1)
        coinNoIcon1 = view?.findViewById(R.id.iv_coin_no1)
        coinNumText1 = view?.findViewById(R.id.tv_coin_num1)
        coinYesIcon2 = view?.findViewById(R.id.iv_coin_yes2)
        coinNoIcon2 = view?.findViewById(R.id.iv_coin_no2)
        coinNumText2 = view?.findViewById(R.id.tv_coin_num2)
        coinYesIcon3 = view?.findViewById(R.id.iv_coin_yes3)
        coinNoIcon3 = view?.findViewById(R.id.iv_coin_no3)
        coinNumText3 = view?.findViewById(R.id.tv_coin_num3)
        coinTipText3 = view?.findViewById(R.id.tv_coin_tip3)
        coinYesIcon4 = view?.findViewById(R.id.iv_coin_yes4)
        coinNoIcon4 = view?.findViewById(R.id.iv_coin_no4)
        coinNumText4 = view?.findViewById(R.id.tv_coin_num4)
        // 轮播
        banner = view?.findViewById(R.id.fl_banner)
        enterIcon1 = view?.findViewById(R.id.iv_enter_icon1)
        enterIcon2 = view?.findViewById(R.id.iv_enter_icon2)
        enterIcon3 = view?.findViewById(R.id.iv_enter_icon3)
        // 每日推荐
        exchangeLayout = view?.findViewById(R.id.ll_exchange)
        // 任务宝箱
        boxLayout = view?.findViewById(R.id.ll_box)
        boxFrame = view?.findViewById(R.id.fl_box)
        progressBar = view?.findViewById(R.id.progress)
        boxIcon1 = view?.findViewById(R.id.iv_box1)
        boxText1 = view?.findViewById(R.id.tv_box1)
        boxIcon2 = view?.findViewById(R.id.iv_box2)
        boxText2 = view?.findViewById(R.id.tv_box2)
        boxIcon3 = view?.findViewById(R.id.iv_box3)
        boxText3 = view?.findViewById(R.id.tv_box3)
        boxIcon4 = view?.findViewById(R.id.iv_box4)
        boxText4 = view?.findViewById(R.id.tv_box4)
        // 每日推荐
        recommendRecycler = view?.findViewById(R.id.recycler_recommend)
        noTaskLayout = view?.findViewById(R.id.ll_no_task)
        viewLine = view?.findViewById(R.id.view_line)
        // 常规任务入口
        enterPositionLayout = view?.findViewById(R.id.ll_enter_position)
        leftIcon = view?.findViewById(R.id.iv_left)
        rightIcon = view?.findViewById(R.id.iv_right)
        // 基础任务
        baseRecycler = view?.findViewById(R.id.recycler_base)

        // Slot 3 starts hidden unless browse_state is set. The info event can hide it again when
        // there is nothing to claim.
        if (ConfigManager.browse_state) {
            coinFrame3?.visibility = View.VISIBLE
        } else {
            coinFrame3?.visibility = View.GONE
        }

        // 设置轮播
        banner?.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, model: Any, view: View, i: Int) {
                val icon = view.findViewById<ImageView>(R.id.item_img)
                // Banner items are cast to Banner, so setBannerData must only be given Banner
                // entries.
                GlideEngine.createGlideEngine().loadImage(requireActivity(), "http://upload.example/" + (model as TaskCenterInfoNewData.Banner).img, icon)
            }
        })

        // 轮播点击
        banner?.setOnItemClickListener(BannerItemClickListener.instance)

        amountText?.setOnClickListener(WithdrawClickListener)

        coinsText?.setOnClickListener(CoinsClickListener.instance)
    }

    override fun onVisibleChanged(visible: Boolean?) {
        super.onVisibleChanged(visible)
        // A null value is treated the same as not visible.
        if (visible != true) return
        // The task center is reloaded every time the fragment becomes visible.
        mViewModel?.loadTaskCenterInfo()

        /**
         * 领币浮动动画
         */
        val handler = Handler(Looper.getMainLooper())
        // The float starts 500 ms after the fragment becomes visible. The frames are dereferenced
        // with !!, so initView must have found all four.
        HandlerCompat.postDelayed(handler, object : Runnable {
            override fun run() {
                startCoinAnimation(coinFrame1!!)
                startCoinAnimation(coinFrame2!!)
                startCoinAnimation(coinFrame3!!)
                startCoinAnimation(coinFrame4!!)
            }
        }, null, 500L)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Cancelling the shared instance stops the float on all four frames at once.
        animation?.cancel()
    }

    /**
     * The timers hold the root view and keep ticking on their own, so they are cancelled together
     * with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        coinTimer1?.cancel()
        coinTimer2?.cancel()
        coinTimer3?.cancel()
    }

    /**
     * One TranslateAnimation is shared by all four frames and built on first use. It moves each
     * frame down by 20% of that frame's own height over 1.5 s and reverses forever.
     */
    private fun startCoinAnimation(group: ViewGroup) {
        if (animation == null) {
            animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f)
            animation?.duration = 1500L
            animation?.fillAfter = true
            animation?.repeatCount = Animation.INFINITE
            animation?.repeatMode = Animation.REVERSE
        }
        group.startAnimation(animation)
    }

    override fun initData() {}

    override fun onBindVariableId(): Int {
        return 0
    }

    /**
     * Receives a claim result: a type taken from is_coin() and the amount text.
     */
    fun interface RewardCallback {
        fun onResult(type: Int, message: String)
    }

    /**
     * 显示浏览激励视频弹窗
     */
    private fun showBrowseRewardDialog(id: Int, view: View) {
        val activity = ActivityManager.getInstance().currentActivity()
        val manager = AdLoadManager(activity)
        manager.setPreloadListener(AdLoadListener())
        manager.setRewardDialogCloseListener(object : AdLoadManager.RewardDialogCloseListener {
            override fun onCloseDialog() {
                dialog?.cancel()
            }

            override fun onFirstAdReward() {
                AdReporter.report("1", 1)
                postDelayed(1000L) {
                    requestBrowseCoins(ReceiveBrowerCoinNewDataReq(id), view, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onFirstAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onSecondAdReward() {
                AdReporter.report("2", 1)
                postDelayed(1000L) {
                    requestBrowseCoins(ReceiveBrowerCoinNewDataReq(id), view, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onThirdAdReward() {
                AdReporter.report("3", 1)
                postDelayed(1000L) {
                    requestBrowseCoins(ReceiveBrowerCoinNewDataReq(id), view, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onFourthAdReward() {
                AdReporter.report("4", 1)
                postDelayed(1000L) {
                    requestBrowseCoins(ReceiveBrowerCoinNewDataReq(id), view, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onNoAd() {
                LoadingDialog.cancel()
                requestBrowseCoins(ReceiveBrowerCoinNewDataReq(1), view, object : RewardCallback {
                    override fun onResult(type: Int, message: String) {
                        val activity = ActivityManager.getInstance().currentActivity()
                        AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                            }
                        })
                    }
                })
            }
        })
        manager.loadBrowseReward(id, view)
    }

    /**
     * 定时领取金币API请求
     */
    private fun requestTimeCoins(req: ReceiveTimeCoinNewDataReq, view: View, position: Int, jumpUrl: Int, img: String, callback: RewardCallback) {
        val params = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The signature is the MD5 of the params string with its length appended: params of length
        // 8 are hashed as params followed by "8". The body carries the same string, so any change
        // to how params is built changes both together.
        val sign = MD5Coder.encode(params + params.length)
        service.receiveTimeCoins(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<ReceiveTimeCoinsNewData>>() {
                    override fun onNext(t: RespDTO<ReceiveTimeCoinsNewData>) {
                        // The result dialog is shown before the balances and icons are updated
                        // from the same response.
                        callback.onResult(t.data.busData.is_coin(), t.data.busData.amount)
                        val busData = t.data.busData
                        // These lookups use layout ids, so view must be the fragment's root view.
                        // The balance format matches the one in the info observer, so the two must
                        // change together.
                        view.findViewById<TextView>(R.id.tv_coins).text = busData.coin_balance.toString()
                        view.findViewById<TextView>(R.id.tv_amount).text = "余额  " + busData.balance.toString() + "元"

                        // Only a positive count_down restarts the countdown for the claimed slot.
                        // With zero, the slot's icons are left as they were.
                        if (busData.count_down > 0) {
                            if (position == 1) {
                                view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.GONE
                                val noIcon = view.findViewById<ImageView>(R.id.iv_coin_no1)
                                Glide.with(noIcon).load("http://upload.example/" + img).into(noIcon)
                                noIcon.visibility = View.VISIBLE
                                noIcon.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        CommonReporter.report(jumpUrl)
                                    }
                                })
                                coinTimer1 = CoinCountDownTimer(0L + (busData.count_down * 1000), 1000L, view, position, busData.amount)
                                coinTimer1?.start()
                            }
                            if (position == 2) {
                                view.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.GONE
                                val noIcon = view.findViewById<ImageView>(R.id.iv_coin_no2)
                                Glide.with(noIcon).load("http://upload.example/" + img).into(noIcon)
                                noIcon.visibility = View.VISIBLE
                                noIcon.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        CommonReporter.report(jumpUrl)
                                    }
                                })
                                coinTimer2 = CoinCountDownTimer(0L + (busData.count_down * 1000), 1000L, view, position, busData.amount)
                                coinTimer2?.start()
                            }
                            if (position == 4) {
                                view.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.GONE
                                val noIcon = view.findViewById<ImageView>(R.id.iv_coin_no4)
                                Glide.with(noIcon).load("http://upload.example/" + img).into(noIcon)
                                noIcon.visibility = View.VISIBLE
                                noIcon.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        CommonReporter.report(jumpUrl)
                                    }
                                })
                                coinTimer3 = CoinCountDownTimer(0L + (busData.count_down * 1000), 1000L, view, position, busData.amount)
                                coinTimer3?.start()
                            }
                        }
                    }
                })
    }

    /**
     * 浏览赚币API请求
     */
    private fun requestBrowseCoins(req: ReceiveBrowerCoinNewDataReq, view: View, callback: RewardCallback) {
        // The request is signed the same way as in requestTimeCoins: the MD5 of params followed by
        // its length.
        val params = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val sign = MD5Coder.encode(params + params.length)
        service.receiveCoins(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(ReceiveBrowseCoinsObserver(callback, view))
    }

    /**
     * Fills a result dialog's ad slot using the current activity rather than this fragment's
     * context.
     */
    private fun showNativeExpressAd(adLayout: FrameLayout, container: FrameLayout) {
        val activity = ActivityManager.getInstance().currentActivity()
        val manager = DialogNativeExpressManager(activity)
        manager.setAdLoadListener(EmptyAdLoadListener())
        manager.setExpressAdListener(EmptyExpressAdListener())
        manager.loadAd(adLayout, container)
    }

    private fun showRewardDialog(id: Int, type: Int, view: View, position: Int, jumpUrl: Int, img: String) {
        val activity = ActivityManager.getInstance().currentActivity()
        val manager = AdLoadManager(activity)
        manager.setPreloadListener(AdPreloadListener())
        // The ad manager is built on the current activity, and its dialog close cancels whichever
        // dialog the double dialogs stored in the field.
        manager.setRewardDialogActionListener(object : AdLoadManager.RewardDialogActionListener {
            override fun onCloseDialog() {
                dialog?.cancel()
            }

            override fun onFirstAdReward() {
                AdReporter.report("1", 1)
                postDelayed(1000L) {
                    // After each rewarded stage the claim waits one second, then sends type along
                    // with the id. The four stages differ only in the stage number reported.
                    requestTimeCoins(ReceiveTimeCoinNewDataReq(id, type), view, position, jumpUrl, img, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            // An ad error only closes the loading and helper dialogs; no coins are claimed.
            override fun onFirstAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onSecondAdReward() {
                AdReporter.report("2", 1)
                postDelayed(1000L) {
                    requestTimeCoins(ReceiveTimeCoinNewDataReq(id, type), view, position, jumpUrl, img, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onThirdAdReward() {
                AdReporter.report("3", 1)
                postDelayed(1000L) {
                    requestTimeCoins(ReceiveTimeCoinNewDataReq(id, type), view, position, jumpUrl, img, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }

            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onFourthAdReward() {
                AdReporter.report("4", 1)
                postDelayed(1000L) {
                    requestTimeCoins(ReceiveTimeCoinNewDataReq(id, type), view, position, jumpUrl, img, object : RewardCallback {
                        override fun onResult(type: Int, message: String) {
                            val activity = ActivityManager.getInstance().currentActivity()
                            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                    showNativeExpressAd(fl_layout, fl_container)
                                }

                                override fun complete() {
                                }
                            })
                        }
                    })
                }
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            // With no ad available the claim is still made, but with the id alone and no type.
            override fun onNoAd() {
                LoadingDialog.cancel()
                requestTimeCoins(ReceiveTimeCoinNewDataReq(id), view, position, jumpUrl, img, object : RewardCallback {
                    override fun onResult(type: Int, message: String) {
                        val activity = ActivityManager.getInstance().currentActivity()
                        AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                            }
                        })
                    }
                })
            }
        })
        // The time reward is loaded with 1 as its second argument, whatever type was passed in.
        manager.loadTimeReward(id, 1, view, position)
    }

    /**
     * coinType selects the slot's views by id inside coinView: 1, 2 or 4. The timer holds
     * coinView, which is why onDestroyView cancels all three timers.
     */
    class CoinCountDownTimer(millisInFuture: Long, countDownInterval: Long, var coinView: View, var coinType: Int, var amount: String) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * At the end of the countdown the slot switches back to its claimable state, showing the
         * amount captured at construction.
         */
        override fun onFinish() {
            if (coinType == 1) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.VISIBLE
                coinView.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num1).visibility = View.VISIBLE
                coinView.findViewById<TextView>(R.id.tv_coin_num1).text = amount
            }
            if (coinType == 2) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.VISIBLE
                coinView.findViewById<ImageView>(R.id.iv_coin_no2).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num2).visibility = View.VISIBLE
                coinView.findViewById<TextView>(R.id.tv_coin_num2).text = amount
            }
            if (coinType == 4) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.VISIBLE
                coinView.findViewById<ImageView>(R.id.iv_coin_no4).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num4).visibility = View.VISIBLE
                coinView.findViewById<TextView>(R.id.tv_coin_num4).text = amount
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into parts: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1
            // second.
            var l = millisUntilFinished
            val day = l / (24 * 60 * 60 * 1000)
            l -= day * (24 * 60 * 60 * 1000)
            val hour = l / (60 * 60 * 1000)
            l -= hour * (60 * 60 * 1000)
            val minute = l / (60 * 1000)
            l -= minute * (60 * 1000)
            val second = l / 1000
            // Each tick forces the waiting state, so the slot stays locked even if another update
            // made the claim icon visible.
            if (coinType == 1) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num1).visibility = View.GONE
                coinView.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.VISIBLE
            }
            if (coinType == 2) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num2).visibility = View.GONE
                coinView.findViewById<ImageView>(R.id.iv_coin_no2).visibility = View.VISIBLE
            }
            if (coinType == 4) {
                coinView.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.GONE
                coinView.findViewById<TextView>(R.id.tv_coin_num4).visibility = View.GONE
                coinView.findViewById<ImageView>(R.id.iv_coin_no4).visibility = View.VISIBLE
            }
        }
    }

    private fun showTimerDoubleDialog(context: Context, timer: TaskCenterInfoNewData.Timer, busData: TaskCenterInfoNewData.BusData, view: View, position: Int, jumpUrl: Int, img: String) {
        // The dialog is kept in the field so that onCloseDialog from the ad manager can cancel it.
        dialog = DoubleAccountNewDialog.show(context, timer.is_coin(), timer.amount, busData.multiple, busData.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                showNativeExpressAd(fl_layout, fl_container)
            }

            override fun clickDouble() {
                LoadingDialog.show(context)
                // Doubling passes busData.multiple as the type, while the direct reward path from
                // a coin tap passes 1.
                showRewardDialog(timer.id, busData.multiple, view, position, jumpUrl, img)
            }

            override fun clickAcquire() {
                // Acquiring without doubling sends the id alone.
                requestTimeCoins(ReceiveTimeCoinNewDataReq(timer.id), view, position, jumpUrl, img, TimeRewardCallback())
            }

        })
    }

    /**
     * Shows the claim result dialog with a native ad slot; completing the dialog does nothing
     * more.
     */
    inner class TimeRewardCallback : RewardCallback {
        override fun onResult(type: Int, message: String) {
            val activity = ActivityManager.getInstance().currentActivity()
            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                    showNativeExpressAd(fl_layout, fl_container)
                }

                override fun complete() {
                }

            })
        }
    }

    inner class BrowseRewardCallback : RewardCallback {
        override fun onResult(type: Int, message: String) {
            val activity = ActivityManager.getInstance().currentActivity()
            AccountNewDialog.show(activity, type, message, object : AccountNewDialog.AccountNewDialogListener {
                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                    showNativeExpressAd(fl_layout, fl_container)
                }

                override fun complete() {
                }

            })
        }
    }

    private fun showBrowseDoubleDialog(context: Context, browse: TaskCenterInfoNewData.Browse, view: View) {
        dialog = DoubleAccountNewDialog.show(context, browse.is_coin(), browse.get_amount, browse.multiple, browse.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                showNativeExpressAd(fl_layout, fl_container)
            }

            override fun clickDouble() {
                LoadingDialog.show(context)
                showBrowseRewardDialog(browse.multiple, view)
            }

            override fun clickAcquire() {
                requestBrowseCoins(ReceiveBrowerCoinNewDataReq(1), view, BrowseRewardCallback())
            }
        })
    }
}
