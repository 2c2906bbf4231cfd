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
import com.zaltavia.frame.api.bean.ReceiveCoinsNewData
import com.zaltavia.frame.api.bean.ReceiveTimeCoinsNewData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.ReceiveBrowerCoinNewDataReq
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_ad.manager.AdLoadManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_common.report.CommonReporter
import com.zaltavia.module_task.R
import com.zaltavia.module_task.adapter.CommonTaskAdapter
import com.zaltavia.module_task.adapter.RecommendTaskAdapter
import com.zaltavia.module_task.mvvm.factory.TaskModelFactory
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ErrorRateUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.dialog.AccountNewDialog
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Task centre screen. Every task-centre data event rebuilds the whole screen: timed coin slots,
 * browse coin, fixed entries, banner, treasure boxes, recommend pages and the common task grid.
 * Timed coin slots are numbered 1, 2 and 4, because slot 3 is the browse coin. That number is the
 * key shared by the timers, the views and the claim calls.
 */
class TaskCenterFragment : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    private val service = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
    private var coinLayout1: FrameLayout? = null
    private var timer1: CoinCountDownTimer? = null
    private var timer2: CoinCountDownTimer? = null
    private var timer4: CoinCountDownTimer? = null
    private var coinYes1: ImageView? = null
    private var coinNo1: ImageView? = null
    private var coinNum1: TextView? = null
    private var coinLayout2: FrameLayout? = null
    private var coinYes2: ImageView? = null
    private var coinNo2: ImageView? = null
    private var coinNum2: TextView? = null
    private var coinLayout3: FrameLayout? = null
    private var coinYes3: ImageView? = null
    private var coinNo3: ImageView? = null
    private var coinTip3: TextView? = null
    private var coinNum3: TextView? = null
    private var coinLayout4: FrameLayout? = null
    private var coinYes4: ImageView? = null
    private var coinNo4: ImageView? = null
    private var coinNum4: TextView? = null
    private var enterIcon1: ImageView? = null
    private var enterIcon2: ImageView? = null
    private var enterIcon3: ImageView? = null
    private var banner: XBanner? = null
    private var exchangeText: TextView? = null
    private var amountText: TextView? = null
    private var coinsText: TextView? = null
    private var withdrawText: TextView? = null
    private var exchangeLayout: LinearLayout? = null
    private var boxLayout: LinearLayout? = null
    private var boxFrame: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var boxTitle1: TextView? = null
    private var boxIcon1: ImageView? = null
    private var boxText1: TextView? = null
    private var boxTitle2: TextView? = null
    private var boxIcon2: ImageView? = null
    private var boxText2: TextView? = null
    private var boxTitle3: TextView? = null
    private var boxIcon3: ImageView? = null
    private var boxText3: TextView? = null
    private var boxTitle4: TextView? = null
    private var boxIcon4: ImageView? = null
    private var boxText4: TextView? = null
    private var recommendRecycler: RecyclerView? = null
    private var enterLayout: LinearLayout? = null
    private var leftArrow: ImageView? = null
    private var rightArrow: ImageView? = null
    private var baseRecycler: RecyclerView? = null

    /**
     * Number of recommend tasks shown per page. The recommend list uses a LinearLayoutManager, so
     * this is a page size, not a grid column count.
     */
    private var spanCount = 3

    override fun onBindLayout(): Int {
        return R.layout.common_task_center
    }

    override fun initView() {
        coinsText = getView()?.findViewById(R.id.tv_coins)
        withdrawText = getView()?.findViewById(R.id.tv_withdraw)
        amountText = getView()?.findViewById(R.id.tv_amount)
        exchangeText = getView()?.findViewById(R.id.tv_exchange)
        coinLayout1 = getView()?.findViewById(R.id.fl_coin1)
        coinLayout2 = getView()?.findViewById(R.id.fl_coin2)
        coinLayout3 = getView()?.findViewById(R.id.fl_coin3)
        coinLayout4 = getView()?.findViewById(R.id.fl_coin4)
        coinYes1 = getView()?.findViewById(R.id.iv_coin_yes1)
        coinNo1 = getView()?.findViewById(R.id.iv_coin_no1)
        coinNum1 = getView()?.findViewById(R.id.tv_coin_num1)
        coinYes2 = getView()?.findViewById(R.id.iv_coin_yes2)
        coinNo2 = getView()?.findViewById(R.id.iv_coin_no2)
        coinNum2 = getView()?.findViewById(R.id.tv_coin_num2)
        coinYes3 = getView()?.findViewById(R.id.iv_coin_yes3)
        coinNo3 = getView()?.findViewById(R.id.iv_coin_no3)
        coinNum3 = getView()?.findViewById(R.id.tv_coin_num3)
        coinTip3 = getView()?.findViewById(R.id.tv_coin_tip3)
        coinYes4 = getView()?.findViewById(R.id.iv_coin_yes4)
        coinNo4 = getView()?.findViewById(R.id.iv_coin_no4)
        coinNum4 = getView()?.findViewById(R.id.tv_coin_num4)
        enterIcon1 = getView()?.findViewById(R.id.iv_enter_icon1)
        enterIcon2 = getView()?.findViewById(R.id.iv_enter_icon2)
        enterIcon3 = getView()?.findViewById(R.id.iv_enter_icon3)
        banner = getView()?.findViewById(R.id.fl_banner)
        exchangeLayout = getView()?.findViewById(R.id.ll_exchange)
        boxLayout = getView()?.findViewById(R.id.ll_box)
        boxFrame = getView()?.findViewById(R.id.fl_box)
        progressBar = getView()?.findViewById(R.id.progress)
        boxTitle1 = getView()?.findViewById(R.id.tv_box_title1)
        boxIcon1 = getView()?.findViewById(R.id.iv_box1)
        boxText1 = getView()?.findViewById(R.id.tv_box1)
        boxTitle2 = getView()?.findViewById(R.id.tv_box_title2)
        boxIcon2 = getView()?.findViewById(R.id.iv_box2)
        boxText2 = getView()?.findViewById(R.id.tv_box2)
        boxTitle3 = getView()?.findViewById(R.id.tv_box_title3)
        boxIcon3 = getView()?.findViewById(R.id.iv_box3)
        boxText3 = getView()?.findViewById(R.id.tv_box3)
        boxTitle4 = getView()?.findViewById(R.id.tv_box_title4)
        boxIcon4 = getView()?.findViewById(R.id.iv_box4)
        boxText4 = getView()?.findViewById(R.id.tv_box4)
        recommendRecycler = getView()?.findViewById(R.id.recycler_recommend)
        enterLayout = getView()?.findViewById(R.id.ll_enter_position)
        leftArrow = getView()?.findViewById(R.id.iv_left)
        rightArrow = getView()?.findViewById(R.id.iv_right)
        baseRecycler = getView()?.findViewById(R.id.recycler_base)
        // The browse coin slot starts hidden unless ConfigManager.browse_state is on. The data
        // observer can hide it again later, but it only re-shows it while this flag is on.
        if (ConfigManager.browse_state) coinLayout3?.visibility= View.VISIBLE else coinLayout3?.visibility= View.GONE
        // Every banner model must be a TaskCenterInfoNewData.Banner, or the cast throws. The item
        // layout passed to setBannerData must contain item_img.
        banner?.loadImage { banner, model, view1, position ->
            val img: ImageView = view1.findViewById(R.id.item_img)
            GlideEngine.createGlideEngine().loadImage(requireActivity(), "http://upload.example/" + (model as TaskCenterInfoNewData.Banner).img, img)
        }
        banner?.setOnItemClickListener { _, _, _, _ -> }
        withdrawText?.setOnClickListener { }
        exchangeText?.setOnClickListener { }
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return TaskModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onBindViewModel(): Class<TaskCenterViewModel> {
        return TaskCenterViewModel::class.java
    }

    override fun onVisibleChanged(visible: Boolean?) {
        super.onVisibleChanged(visible)
        // visible is nullable, and only an explicit true reloads data and starts the shake. Both
        // false and null return here.
        if (visible != true) return
        mViewModel?.loadTaskCenterInfo()
        // The shake starts 500 ms after the fragment becomes visible. All four coin layouts must
        // be bound by then, or the !! calls throw.
        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), {
            startShake(coinLayout1!!)
            startShake(coinLayout2!!)
            startShake(coinLayout3!!)
            startShake(coinLayout4!!)
        }, null, 500L)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // All four coin layouts share one TranslateAnimation instance, so cancelling it here stops
        // the shake on every slot at once.
        if (shakeAnimation != null) shakeAnimation?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timers keep a reference to the fragment view and keep firing after it is gone, so
        // they are stopped together with the view.
        timer1?.cancel()
        timer2?.cancel()
        timer4?.cancel()
    }

    override fun initListener() {}

    override fun onBindVariableId(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        // A refresh event just re-runs loadTaskCenterInfo. The observer below then rebuilds
        // everything from the new data.
        mViewModel?.getRefreshEvent()?.observe(this, Observer { mViewModel.loadTaskCenterInfo() })
        mViewModel?.getTaskCenterInfoEvent()?.observe(this, Observer { busData ->
            coinsText?.text = busData.coin_balance.toString()
            amountText?.text = busData.balance
            val errorRate = busData.error_rate
            val multiple = busData.multiple
            // The timer list must hold at least three entries and coin_jumps at least three, or
            // the indexing throws. Index 2 feeds slot 4, not slot 3.
            val coinTimerList = busData.timer
            val coinTimer1 = coinTimerList[0]
            val coinTimer2 = coinTimerList[1]
            val coinTimer4 = coinTimerList[2]
            val coinList = busData.coin_jumps
            val coinBean1 = coinList[0]
            val coinBean2 = coinList[1]
            val coinBean4 = coinList[2]
            // 金币1领取状态
            if (coinTimer1.can_get) {
                // Claimable state: the "yes" icon and the amount are shown. No timer is started,
                // and any running timer for this slot is left as it is.
                coinYes1?.visibility= View.VISIBLE
                coinNo1?.visibility= View.GONE
                coinNum1?.visibility= View.VISIBLE
                coinNum1?.text = coinTimer1.amount
                coinNum1?.setTextColor(Color.parseColor("#893E00"))
            } else {
                // Waiting state: the "no" icon shows the jump image and only reports the jump on
                // click. A countdown flips the slot back to claimable when it ends.
                coinYes1?.visibility= View.GONE
                coinNo1?.visibility= View.VISIBLE
                coinNum1?.visibility= View.GONE
                coinNum1?.setTextColor(Color.parseColor("#ffffff"))
                Glide.with(coinNo1!!)
                    .load("http://upload.example/" + coinBean1.img)
                    .into(coinNo1!!)
                coinNo1?.setOnClickListener(JumpClick(coinBean1))
                // Any earlier timer is cancelled before it is replaced. Otherwise two timers would
                // drive the same views, and the old one's onFinish could mark the slot claimable
                // too early.
                if (timer1 == null) {
                    // count_down is in seconds and the timer ticks once per second. For example,
                    // count_down 90 gives 90 000 ms and about 90 ticks. Adding 0L makes the
                    // duration a Long.
                    timer1 = CoinCountDownTimer(coinTimer1.count_down * 1000 + 0L, 1000L, getView()!!, 1, coinTimer1.amount)
                    timer1?.start()
                } else {
                    timer1?.cancel()
                    timer1 = CoinCountDownTimer(coinTimer1.count_down * 1000 + 0L, 1000L, getView()!!, 1, coinTimer1.amount)
                    timer1?.start()
                }
            }
            // The click listener is replaced on every data event, so a click always uses the
            // latest timer id, error rate and multiple captured here.
            coinYes1?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        // When ErrorRateUtils picks this click, the claim goes through the
                        // reward-ad flow with type 1. A loading dialog stays up until the ad
                        // loads, fails or is missing.
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            LoadingDialog.show(requireContext())
                            showTimerCoinDialog(coinTimer1.id, 1, getView()!!, 1, coinBean1.jump_url, coinBean1.img)
                        } else {
                            // With multiple 1 the coins are claimed directly. Any other multiple
                            // first shows the double-or-acquire dialog.
                            if (multiple == 1) {
                                receiveTimeCoins(ReceiveTimeCoinNewDataReq(coinTimer1.id), getView()!!, 1, coinBean1.jump_url, coinBean1.img,
                                    object : CoinResultCallback {
                                        override fun onResult(type: Int, amount: String) {
                                            AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object :
                                                AccountNewDialog.AccountNewDialogListener {
                                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                                    showNativeExpressAd(fl_layout, fl_container)
                                                }

                                                override fun complete() {}
                                            })
                                        }
                                    })
                            } else {
                                // 双倍领取
                                showDoubleTimerDialog(context!!, coinTimer1, busData, getView()!!, 1, coinBean1.jump_url, coinBean1.img)
                            }
                        }
                    }
                }
            })

            // 金币2领取状态
            if (coinTimer2.can_get) {
                coinYes2?.visibility= View.VISIBLE
                coinNo2?.visibility= View.GONE
                coinNum2?.visibility= View.VISIBLE
                coinNum2?.text = coinTimer2.amount
                coinNum2?.setTextColor(Color.parseColor("#893E00"))
            } else {
                coinYes2?.visibility= View.GONE
                coinNo2?.visibility= View.VISIBLE
                coinNum2?.visibility= View.GONE
                coinNum2?.setTextColor(Color.parseColor("#ffffff"))
                Glide.with(coinNo2!!)
                    .load("http://upload.example/" + coinBean2.img)
                    .into(coinNo2!!)
                coinNo2?.setOnClickListener(JumpClick(coinBean2))
                if (timer2 == null) {
                    timer2 = CoinCountDownTimer(coinTimer2.count_down * 1000 + 0L, 1000L, getView()!!, 2, coinTimer2.amount)
                    timer2?.start()
                } else {
                    timer2?.cancel()
                    timer2 = CoinCountDownTimer(coinTimer2.count_down * 1000 + 0L, 1000L, getView()!!, 2, coinTimer2.amount)
                    timer2?.start()
                }
            }
            coinYes2?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            LoadingDialog.show(requireContext())
                            showTimerCoinDialog(coinTimer2.id, 1, getView()!!, 2, coinBean2.jump_url, coinBean2.img)
                        } else {
                            if (multiple == 1) {
                                receiveTimeCoins(ReceiveTimeCoinNewDataReq(coinTimer2.id), getView()!!, 2, coinBean2.jump_url, coinBean2.img,
                                    object : CoinResultCallback {
                                        override fun onResult(type: Int, amount: String) {
                                            AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object :
                                                AccountNewDialog.AccountNewDialogListener {
                                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                                    showNativeExpressAd(fl_layout, fl_container)
                                                }

                                                override fun complete() {}
                                            })
                                        }
                                    })
                            } else {
                                // 双倍领取
                                showDoubleTimerDialog(context!!, coinTimer2, busData, getView()!!, 2, coinBean2.jump_url, coinBean2.img)
                            }
                        }
                    }
                }
            })

            // 金币4领取状态
            if (coinTimer4.can_get) {
                coinYes4?.visibility= View.VISIBLE
                coinNo4?.visibility= View.GONE
                coinNum4?.visibility= View.VISIBLE
                coinNum4?.text = coinTimer4.amount
                coinNum4?.setTextColor(Color.parseColor("#893E00"))
            } else {
                coinYes4?.visibility= View.GONE
                coinNo4?.visibility= View.VISIBLE
                coinNum4?.visibility= View.GONE
                coinNum4?.setTextColor(Color.parseColor("#ffffff"))
                Glide.with(coinNo4!!)
                    .load("http://upload.example/" + coinBean4.img)
                    .into(coinNo4!!)
                coinNo4?.setOnClickListener(JumpClick(coinBean4))
                if (timer4 == null) {
                    timer4 = CoinCountDownTimer(coinTimer4.count_down * 1000 + 0L, 1000L, getView()!!, 4, coinTimer4.amount)
                    timer4?.start()
                } else {
                    timer4?.cancel()
                    timer4 = CoinCountDownTimer(coinTimer4.count_down * 1000 + 0L, 1000L, getView()!!, 4, coinTimer4.amount)
                    timer4?.start()
                }
            }
            coinYes4?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        if (ErrorRateUtils.isErrorClick(errorRate)) {
                            LoadingDialog.show(requireContext())
                            showTimerCoinDialog(coinTimer4.id, 1, getView()!!, 4, coinBean4.jump_url, coinBean4.img)
                        } else {
                            if (multiple == 1) {
                                receiveTimeCoins(ReceiveTimeCoinNewDataReq(coinTimer4.id), getView()!!, 4, coinBean4.jump_url, coinBean4.img,
                                    object : CoinResultCallback {
                                        override fun onResult(type: Int, amount: String) {
                                            AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object :
                                                AccountNewDialog.AccountNewDialogListener {
                                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                                    showNativeExpressAd(fl_layout, fl_container)
                                                }

                                                override fun complete() {}
                                            })
                                        }
                                    })
                            } else {
                                // 双倍领取
                                showDoubleTimerDialog(context!!, coinTimer4, busData, getView()!!, 4, coinBean4.jump_url, coinBean4.img)
                            }
                        }
                    }
                }
            })

            val browse = busData.browse
            // browse.amount is a string and must parse as a whole number, or toInt throws. The
            // slot is claimable only when both the amount and the waiting count are above zero.
            // Otherwise the whole browse layout is hidden, whatever the config flag says.
            if (browse.amount.toInt() > 0 && browse.wait_count > 0) {
                // 有金币领取
                coinYes3?.visibility= View.VISIBLE
                coinNo3?.visibility= View.GONE
                coinTip3?.visibility= View.VISIBLE
                coinNum3?.visibility= View.VISIBLE
                coinNum3?.text = browse.amount
                coinNum3?.setTextColor(Color.parseColor("#893E00"))
                coinTip3?.text = browse.wait_count.toString() + "份待领取"
                // Even with coins waiting, the layout is re-shown only while
                // ConfigManager.browse_state is on.
                if (ConfigManager.browse_state) coinLayout3?.visibility= View.VISIBLE
            } else {
                // 金币都领取
                coinYes3?.visibility= View.GONE
                coinNo3?.visibility= View.GONE
                coinNum3?.visibility= View.GONE
                coinNum3?.setTextColor(Color.parseColor("#ffffff"))
                coinTip3?.visibility= View.GONE
                coinLayout3?.visibility= View.GONE
            }
            // A single claim always sends 1 in the request. Other multiples go through the double
            // dialog, which gets the multiple from browse.
            coinYes3?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (DoubleClick.isFastClick()) {
                        if (busData.browse.multiple == 1) {
                            // 单倍
                            receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(1), getView()!!, object : CoinResultCallback {
                                override fun onResult(type: Int, amount: String) {
                                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {}
                                    })
                                }
                            })
                        } else {
                            // 双倍
                            showDoubleBrowseDialog(context!!, busData.browse, getView()!!)
                        }
                    }
                }
            })

            // 固定位：1  2  3
            if (!busData.fixed_jumps.isEmpty()) {
                // Only lists of one to three entries bind icons. Icons beyond the list length, and
                // all icons for a longer list, keep their previous image and click handler.
                val fixedSize = busData.fixed_jumps
                when (fixedSize.size) {
                    1 -> {
                        val fixedBean1 = fixedSize[0]
                        Glide.with(enterIcon1!!)
                            .load("http://upload.example/" + fixedBean1.img)
                            .into(enterIcon1!!)
                        enterIcon1?.setOnClickListener(FixedJumpClick(fixedBean1))
                    }

                    2 -> {
                        val fixedBean1 = fixedSize[0]
                        val fixedBean2 = fixedSize[1]
                        Glide.with(enterIcon1!!)
                            .load("http://upload.example/" + fixedBean1.img)
                            .into(enterIcon1!!)
                        Glide.with(enterIcon2!!)
                            .load("http://upload.example/" + fixedBean2.img)
                            .into(enterIcon2!!)
                        enterIcon1?.setOnClickListener(FixedJumpClick(fixedBean1))
                        enterIcon2?.setOnClickListener(FixedJumpClick(fixedBean2))
                    }

                    3 -> {
                        val fixedBean1 = fixedSize[0]
                        val fixedBean2 = fixedSize[1]
                        val fixedBean3 = fixedSize[2]
                        Glide.with(enterIcon1!!)
                            .load("http://upload.example/" + fixedBean1.img)
                            .into(enterIcon1!!)
                        Glide.with(enterIcon2!!)
                            .load("http://upload.example/" + fixedBean2.img)
                            .into(enterIcon2!!)
                        Glide.with(enterIcon3!!)
                            .load("http://upload.example/" + fixedBean3.img)
                            .into(enterIcon3!!)
                        enterIcon1?.setOnClickListener(FixedJumpClick(fixedBean1))
                        enterIcon2?.setOnClickListener(FixedJumpClick(fixedBean2))
                        enterIcon3?.setOnClickListener(FixedJumpClick(fixedBean3))
                    }
                }
            }
            // banner
            banner?.setBannerData(R.layout.banner, busData.banner)
            // A non-empty box list must hold at least four entries, since all four are indexed
            // without a size check.
            if (busData.box.isEmpty()) {
                boxLayout?.visibility= View.GONE
                boxFrame?.visibility= View.GONE
            } else {
                boxLayout?.visibility= View.VISIBLE
                boxFrame?.visibility= View.VISIBLE
                val boxList = busData.box
                val box1 = boxList[0]
                val box2 = boxList[1]
                val box3 = boxList[2]
                val box4 = boxList[3]
                // Status 1 is locked: closed icon, grey, needed count shown, clicks ignored.
                // Status 2 is claimable: closed icon, orange, title shown. Status 3 is opened:
                // open icon, "已领取" shown, clicks ignored. Any other status leaves the box as it
                // was.
                when (box1.status) {
                    1 -> {
                        Glide.with(boxIcon1!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon1!!)
                        boxText1?.text = box1.need_count.toString() + "个"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle1?.visibility= View.INVISIBLE
                        boxIcon1?.setOnClickListener { }
                    }

                    2 -> {
                        Glide.with(boxIcon1!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon1!!)
                        boxText1?.text = box1.need_count.toString() + "个"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxTitle1?.visibility= View.VISIBLE
                        boxIcon1?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (DoubleClick.isFastClick()) {
                                    // The box is claimed through receiveBox only from the result
                                    // dialog's complete callback, not at click time. The dialog
                                    // shows box1.amount before the server call is made.
                                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), box1.is_coin, box1.amount, object :
                                        AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            mViewModel.receiveBox(box1.id.toInt())
                                        }
                                    })
                                }
                            }
                        })

                    }

                    3 -> {
                        Glide.with(boxIcon1!!)
                            .load(R.drawable.task_open)
                            .into(boxIcon1!!)
                        boxText1?.text = "已领取"
                        boxText1?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle1?.visibility= View.INVISIBLE
                        boxIcon1?.setOnClickListener { }
                    }

                    else -> {
                    }
                }
                when (box2.status) {
                    1 -> {
                        Glide.with(boxIcon2!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon2!!)
                        boxText2?.text = box2.need_count.toString() + "个"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle2?.visibility= View.INVISIBLE
                        boxIcon2?.setOnClickListener { }
                    }

                    2 -> {
                        Glide.with(boxIcon2!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon2!!)
                        boxText2?.text = box2.need_count.toString() + "个"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxTitle2?.visibility= View.VISIBLE
                        boxIcon2?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (DoubleClick.isFastClick()) {
                                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), box2.is_coin, box2.amount, object :
                                        AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            mViewModel.receiveBox(box2.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }

                    3 -> {
                        Glide.with(boxIcon2!!)
                            .load(R.drawable.task_open)
                            .into(boxIcon2!!)
                        boxText2?.text = "已领取"
                        boxText2?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle2?.visibility= View.INVISIBLE
                        boxIcon2?.setOnClickListener { }
                    }

                    else -> {
                    }
                }
                when (box3.status) {
                    1 -> {
                        Glide.with(boxIcon3!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon3!!)
                        boxText3?.text = box3.need_count.toString() + "个"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle3?.visibility= View.INVISIBLE
                        boxIcon3?.setOnClickListener { }
                    }

                    2 -> {
                        Glide.with(boxIcon3!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon3!!)
                        boxText3?.text = box3.need_count.toString() + "个"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxTitle3?.visibility= View.VISIBLE
                        boxIcon3?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (DoubleClick.isFastClick()) {
                                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), box3.is_coin, box3.amount, object :
                                        AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            mViewModel.receiveBox(box3.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }

                    3 -> {
                        Glide.with(boxIcon3!!)
                            .load(R.drawable.task_open)
                            .into(boxIcon3!!)
                        boxText3?.text = "已领取"
                        boxText3?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle3?.visibility= View.INVISIBLE
                        boxIcon3?.setOnClickListener { }
                    }

                    else -> {
                    }
                }
                when (box4.status) {
                    1 -> {
                        Glide.with(boxIcon4!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon4!!)
                        boxText4?.text = box4.need_count.toString() + "个"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle4?.visibility= View.INVISIBLE
                        boxIcon4?.setOnClickListener { }
                    }

                    2 -> {
                        Glide.with(boxIcon4!!)
                            .load(R.drawable.task_close)
                            .into(boxIcon4!!)
                        boxText4?.text = box4.need_count.toString() + "个"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_orange))
                        boxTitle4?.visibility= View.VISIBLE
                        boxIcon4?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (DoubleClick.isFastClick()) {
                                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), box4.is_coin, box4.amount, object :
                                        AccountNewDialog.AccountNewDialogListener {
                                        override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                            showNativeExpressAd(fl_layout, fl_container)
                                        }

                                        override fun complete() {
                                            mViewModel.receiveBox(box4.id.toInt())
                                        }
                                    })
                                }
                            }
                        })
                    }

                    3 -> {
                        Glide.with(boxIcon4!!)
                            .load(R.drawable.task_open)
                            .into(boxIcon4!!)
                        boxText4?.text = "已领取"
                        boxText4?.setTextColor(ContextCompat.getColor(context!!, R.color.box_gray))
                        boxTitle4?.visibility= View.INVISIBLE
                        boxIcon4?.setOnClickListener { }
                    }

                    else -> {
                    }
                }
            }
            // progress
            val completeCount = busData.today_recommend_complete_count
            // The progress value steps 0, 2, 3, 6, 8 for 0, 1, 2, 3, 4 completed tasks. Two
            // completed tasks map to 3, and every other count is doubled.
            if (completeCount == 2) {
                progressBar?.progress= completeCount + 1
            } else {
                progressBar?.progress= completeCount * 2
            }
            val recommend = busData.today_recommend
            var i = 0
            val adapterList = ArrayList<TaskCenterInfoNewData.Recommend>()
            // forNumber counts full pages of spanCount items, and leftNumber is the size of the
            // short last page. For example, 7 tasks give forNumber 2 and leftNumber 1.
            val forNumber = recommend.size / spanCount
            val leftNumber = recommend.size % spanCount
            if (forNumber > 0) {
                exchangeLayout?.visibility= View.VISIBLE
                // This branch runs only when at least spanCount (3) tasks exist, so indices 0 to 2
                // are valid. The first page is always tasks 0 to 2.
                adapterList.add(recommend[0])
                adapterList.add(recommend[1])
                adapterList.add(recommend[2])
                val adapter = RecommendTaskAdapter(adapterList, mViewModel)
                recommendRecycler?.layoutManager= LinearLayoutManager(requireContext())
                recommendRecycler?.adapter= adapter
                // 换一批：按页轮换推荐任务，末页不足一页时展示剩余部分
                exchangeLayout?.setOnClickListener {
                    // i lives in this click handler's closure. It keeps the current page across
                    // clicks and starts again at 0 whenever a new data event builds a new handler.
                    // adapterList is cleared, refilled with the next page, then handed to setList.
                    adapterList.clear()
                    // With no short page the pages wrap. For 6 tasks, successive clicks show tasks
                    // 3 to 5, then 0 to 2, then 3 to 5.
                    if (leftNumber == 0) {
                        i++
                        if (i == forNumber) {
                            i = 0
                        }
                        adapterList.add(recommend[spanCount * i])
                        adapterList.add(recommend[spanCount * i + 1])
                        adapterList.add(recommend[spanCount * i + 2])
                    } else {
                        i++
                        if (i == forNumber) {
                            for (j in 0 until leftNumber) {
                                adapterList.add(recommend[spanCount * i + j])
                            }
                            // With 7 tasks, clicks show 3 to 5, then the short page with task 6,
                            // then 0 to 2. Setting -1 makes the next increment land on page 0.
                            i = -1
                        } else {
                            adapterList.add(recommend[spanCount * i])
                            adapterList.add(recommend[spanCount * i + 1])
                            adapterList.add(recommend[spanCount * i + 2])
                        }
                    }
                    adapter.setList(adapterList)
                }

            } else {
                exchangeLayout?.visibility= View.GONE
                adapterList.addAll(recommend)
                val adapter = RecommendTaskAdapter(adapterList, mViewModel)
                recommendRecycler?.layoutManager= LinearLayoutManager(requireContext())
                recommendRecycler?.adapter= adapter
            }
            // enter
            val enter = busData.enter_position
            // The first entry binds the left arrow only when its image is non-empty. Clicks only
            // report its jump_url.
            if (!enter.isEmpty()) {
                enterLayout?.visibility= View.VISIBLE
                if (enter[0].img.isNotEmpty()) {
                    Glide.with(leftArrow!!)
                        .load("http://upload.example/" + enter[0].img)
                        .into(leftArrow!!)
                    leftArrow?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            CommonReporter.report(enter[0].jump_url)
                        }
                    })
                }
                // The right arrow is bound only when a second entry exists with a non-empty image.
                // Otherwise it keeps whatever it had before.
                if (enter.size > 1 && enter[1].img.isNotEmpty()) {
                    Glide.with(rightArrow!!)
                        .load("http://upload.example/" + enter[1].img)
                        .into(rightArrow!!)
                    rightArrow?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            CommonReporter.report(enter[1].jump_url)
                        }
                    })
                }
            } else {
                enterLayout?.visibility= View.GONE
            }
            // common list
            val list = busData.common_task
            val adapter = CommonTaskAdapter(list)
            // Common tasks fill a two-column vertical staggered grid. The adapter and layout
            // manager are rebuilt on every data event.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            baseRecycler?.layoutManager= layoutManager
            baseRecycler?.adapter= adapter
        })
    }

    /**
     * Holds the latest double-reward dialog, so the ad flow's onCloseDialog can cancel it. Each
     * double dialog shown replaces the previous reference.
     */
    var dialog: AlertDialog? = null
    /**
     * Created once and shared by all coin layouts. The same instance is what onFragmentPause
     * cancels.
     */
    var shakeAnimation: TranslateAnimation? = null

    private fun startShake(view: ViewGroup) {
        if (shakeAnimation == null) {
            // The view moves vertically from its own position to 20 % of its own height and back.
            // For example, a 100 px tall slot bobs 20 px down and up, with 1500 ms each way,
            // repeating forever.
            shakeAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f)
            shakeAnimation?.setDuration(1500)
            shakeAnimation?.setFillAfter(true)
            shakeAnimation?.setRepeatCount(Animation.INFINITE)
            shakeAnimation?.setRepeatMode(Animation.REVERSE)
        }
        view.startAnimation(shakeAnimation)
    }

    /**
     * Claims a timed coin through a reward ad. Each of the four ad-reward callbacks reports its
     * index (1 to 4), then claims 1000 ms later, sending type as the claim multiple. position is
     * the slot number 1, 2 or 4, which decides which views are reset afterwards.
     */
    private fun showTimerCoinDialog(id: Int, type: Int, payloadView: View, position: Int, jumpUrl: Int, img: String) {
        val adLoadManager = AdLoadManager(ActivityManager.getInstance().currentActivity())
        adLoadManager.setPreloadListener(AdPreloadListener())
        adLoadManager.setRewardDialogActionListener(object : AdLoadManager.RewardDialogActionListener {
            override fun onCloseDialog() {
                dialog?.cancel()
            }

            override fun onFirstAdReward() {
                AdReporter.report("1", 1)
                postDelayed(1000L) { receiveTimeCoins(ReceiveTimeCoinNewDataReq(id, type), payloadView, position, jumpUrl, img, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            // If an ad fails, the loading dialog and any helper dialog are dismissed and nothing
            // is claimed.
            override fun onFirstAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onSecondAdReward() {
                AdReporter.report("2", 1)
                postDelayed(1000L) { receiveTimeCoins(ReceiveTimeCoinNewDataReq(id, type), payloadView, position, jumpUrl, img, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onThirdAdReward() {
                AdReporter.report("3", 1)
                postDelayed(1000L) { receiveTimeCoins(ReceiveTimeCoinNewDataReq(id, type), payloadView, position, jumpUrl, img, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onFourthAdReward() {
                AdReporter.report("4", 1)
                postDelayed(1000L) { receiveTimeCoins(ReceiveTimeCoinNewDataReq(id, type), payloadView, position, jumpUrl, img, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            // When no ad is available, the coins are claimed straight away, and the request
            // carries only the id without type.
            override fun onNoAd() {
                LoadingDialog.cancel()
                receiveTimeCoins(ReceiveTimeCoinNewDataReq(id), payloadView, position, jumpUrl, img, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })
            }
        })
        // The ad is requested with 1 as its second argument, whatever type was passed to this
        // method.
        adLoadManager.loadTimeReward(id, 1, payloadView, position)
    }

    /**
     * Browse-coin counterpart of showTimerCoinDialog. The rewarded claims send type, while the
     * no-ad claim below always sends 1.
     */
    private fun showBrowseCoinDialog(type: Int, payloadView: View) {
        val adLoadManager = AdLoadManager(ActivityManager.getInstance().currentActivity())
        adLoadManager.setPreloadListener(CoinListener())
        adLoadManager.setRewardDialogCloseListener(object : AdLoadManager.RewardDialogCloseListener {
            override fun onCloseDialog() {
                dialog?.cancel()
            }

            override fun onFirstAdReward() {
                AdReporter.report("1", 1)
                postDelayed(1000L) { receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(type), payloadView, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onFirstAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onSecondAdReward() {
                AdReporter.report("2", 1)
                postDelayed(1000L) { receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(type), payloadView, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onThirdAdReward() {
                AdReporter.report("3", 1)
                postDelayed(1000L) { receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(type), payloadView, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onFourthAdReward() {
                AdReporter.report("4", 1)
                postDelayed(1000L) { receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(type), payloadView, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })}
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onNoAd() {
                LoadingDialog.cancel()
                receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(1), payloadView, object : CoinResultCallback {
                    override fun onResult(type: Int, amount: String) {
                        AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {}
                        })
                    }
                })
            }
        })
        adLoadManager.loadBrowseReward(type, payloadView)
    }

    /**
     * 倒计时金币
     *
     * @param millisInFuture    总计时时长(距离结束)
     * @param countDownInterval 计时间隔
     * @param type              次数type
     */
    class CoinCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: View, var type: Int, var amount: String) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Countdown for one timed coin slot, keyed by type 1, 2 or 4; type 3 is never used because
         * slot 3 is the browse coin. This class is nested, not inner, so it keeps only the view it
         * is given and looks child views up by id on each call. On finish the slot becomes
         * claimable with amount shown.
         */
        override fun onFinish() {
            when (type) {
                1 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility= View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no1).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num1).visibility= View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num1).text = amount
                }

                2 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes2).visibility= View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no2).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num2).visibility= View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num2).text = amount
                }

                4 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes4).visibility= View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_coin_no4).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num4).visibility= View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num4).text = amount
                }

                else -> {
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Each step keeps the remainder below the next unit, so these values are leftovers,
            // not counts. For example, 3 725 000 ms (1 h 2 m 5 s) gives timer 3 725 000, hour 125
            // 000, minute 5 000 and second 5.
            val timer = millisUntilFinished - millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
            val hour = timer - timer / (1000 * 60 * 60) * (1000 * 60 * 60)
            val minute = hour - hour / (1000 * 60) * (1000 * 60)
            val second = minute / 1000
            // Every tick forces the slot back into the waiting state, which overrides any other
            // change made to these views while the timer runs.
            when (type) {
                1 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num1).visibility= View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no1).visibility= View.VISIBLE
                }

                2 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes2).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num2).visibility= View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no2).visibility= View.VISIBLE
                }

                4 -> {
                    view.findViewById<ImageView>(R.id.iv_coin_yes4).visibility= View.GONE
                    view.findViewById<TextView>(R.id.tv_coin_num4).visibility= View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no4).visibility= View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Claims a timed coin. The request body is the JSON string from getParams, and the same string
     * plus its length is passed to MD5Coder.encode as the first argument. The callback shows the
     * result. timerSize is the slot number 1, 2 or 4.
     */
    private fun receiveTimeCoins(req: ReceiveTimeCoinNewDataReq, v: View, timerSize: Int, jumpUrl: Int, img: String, callback: CoinResultCallback) {
        val reqStr = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), reqStr)
        // The text passed to MD5Coder.encode is the body with its character count appended. For
        // example, a body of 12 characters is followed by "12". Any change to reqStr after this
        // point would break the match with the body that is sent.
        val code = reqStr + reqStr.length
        service.receiveTimeCoins(MD5Coder.encode(code), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<ReceiveTimeCoinsNewData>>() {
                override fun onNext(t: RespDTO<ReceiveTimeCoinsNewData>) {
                    // The result dialog opens before the balances and slot views are updated.
                    callback.onResult(t.data.busData.is_coin, t.data.busData.amount)
                    val data = t.data.busData
                    v.findViewById<TextView>(R.id.tv_coins).text = data.coin_balance.toString()
                    v.findViewById<TextView>(R.id.tv_amount).text = data.balance.toString()
                    // A positive count_down puts the slot back into waiting with a fresh timer. A
                    // zero or negative count_down leaves the slot views as they are, and only the
                    // balances change.
                    if (data.count_down > 0) {
                        if (timerSize == 1) {
                            v.findViewById<ImageView>(R.id.iv_coin_yes1).visibility= View.GONE
                            val img1 = v.findViewById<ImageView>(R.id.iv_coin_no1)
                            Glide.with(img1)
                                .load("http://upload.example/" + img)
                                .into(img1)
                            img1.visibility= View.VISIBLE
                            img1.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    CommonReporter.report(jumpUrl)
                                }
                            })
                            timer1 = CoinCountDownTimer(data.count_down * 1000 + 0L, 1000L, v, timerSize, data.amount)
                            timer1?.start()
                        }
                        if (timerSize == 2) {
                            v.findViewById<ImageView>(R.id.iv_coin_yes2).visibility= View.GONE
                            val img2 = v.findViewById<ImageView>(R.id.iv_coin_no2)
                            Glide.with(img2)
                                .load("http://upload.example/" + img)
                                .into(img2)
                            img2.visibility= View.VISIBLE
                            img2.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    CommonReporter.report(jumpUrl)
                                }
                            })
                            timer2 = CoinCountDownTimer(data.count_down * 1000 + 0L, 1000L, v, timerSize, data.amount)
                            timer2?.start()
                        }
                        if (timerSize == 4) {
                            v.findViewById<ImageView>(R.id.iv_coin_yes4).visibility= View.GONE
                            val img4 = v.findViewById<ImageView>(R.id.iv_coin_no4)
                            Glide.with(img4)
                                .load("http://upload.example/" + img)
                                .into(img4)
                            img4.visibility= View.VISIBLE
                            img4.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    CommonReporter.report(jumpUrl)
                                }
                            })
                            timer4 = CoinCountDownTimer(data.count_down * 1000 + 0L, 1000L, v, timerSize, data.amount)
                            timer4?.start()
                        }
                    }
                }
            })
    }

    /**
     * Claims browse coins. The body and first argument are built the same way as in
     * receiveTimeCoins. ReceiveCoinCallback updates slot 3 from the fragment's root view.
     */
    private fun receiveBrowseCoins(req: ReceiveBrowerCoinNewDataReq, v: View, callback: CoinResultCallback) {
        val reqStr = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), reqStr)
        val code = reqStr + reqStr.length
        service.receiveCoins(MD5Coder.encode(code), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(ReceiveCoinCallback(callback, v))
    }

    /**
     * Preload listener for the browse-coin ad flow. onLoad does nothing here, so the loading
     * dialog is closed only by the error or no-ad callbacks.
     */
    class CoinListener : AdLoadManager.OnAdLoadListener {
        override fun onLoad(ad_id: String?) {
        }

        fun onTimeout(type: Int, id: Int) {
            LoadingDialog.cancel()
        }
    }

    class AdPreloadListener : AdLoadManager.OnAdLoadListener {
        override fun onLoad(ad_id: String?) {
            // The loading dialog is closed only when an ad id actually arrives. A null id leaves
            // it up.
            if (ad_id != null) {
                LoadingDialog.cancel()
            }
        }

        fun onTimeout(type: Int, id: Int) {
            LoadingDialog.cancel()
        }
    }

    /**
     * Native-ad load result is not used.
     */
    class EmptyAdLoadListener : DialogNativeExpressManager.OnAdLoadedListener {
        override fun onLoad(ad_id: String?) {
        }
    }

    /**
     * Every express-ad event is ignored. The ad manager only needs a listener instance.
     */
    class EmptyExpressAdListener : DialogNativeExpressManager.OnExpressAdListener {
        override fun onAdLoaded(expressAd: TTNativeExpressAd?) {
        }

        override fun onAdEmpty() {
        }

        override fun onAdFailed() {
        }

        fun onAdClicked() {
        }

        fun onRenderSuccess(view: View) {
        }

        fun onRenderFail(view: View) {
        }
    }

    /**
     * Loads a native express ad into a result dialog's frames, using the current activity rather
     * than this fragment's.
     */
    private fun showNativeExpressAd(adLayout: FrameLayout, imgLayout: FrameLayout) {
        val nativeExpressAdManager = DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        nativeExpressAdManager.setAdLoadListener(EmptyAdLoadListener())
        nativeExpressAdManager.setExpressAdListener(EmptyExpressAdListener())
        nativeExpressAdManager.loadAd(adLayout, imgLayout)
    }

    /**
     * Offers the choice between a double claim via reward ad and a plain claim. The dialog is kept
     * in dialog so the ad flow can close it.
     */
    private fun showDoubleTimerDialog(context: Context, timer: TaskCenterInfoNewData.Timer, busData: TaskCenterInfoNewData.BusData, v: View, timerSize: Int, jumpUrl: Int, img: String) {
        dialog = DoubleAccountNewDialog.show(context, timer.is_coin, timer.amount, busData.multiple, busData.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                showNativeExpressAd(fl_layout, fl_container)
            }

            // busData.multiple is passed as the claim type, so a rewarded claim asks for that
            // multiple.
            override fun clickDouble() {
                LoadingDialog.show(context)
                showTimerCoinDialog(timer.id, busData.multiple, v, timerSize, jumpUrl, img)
            }

            // The plain claim sends only the timer id, and its result dialog shows no native ad.
            override fun clickAcquire() {
                receiveTimeCoins(ReceiveTimeCoinNewDataReq(timer.id), v, timerSize, jumpUrl, img, ReceiveTimeCallback())
            }
        })
    }

    /**
     * Browse-coin version of showDoubleTimerDialog. The displayed amount is browse.get_amount.
     */
    private fun showDoubleBrowseDialog(context: Context, browse: TaskCenterInfoNewData.Browse, v: View) {
        dialog = DoubleAccountNewDialog.show(context, browse.is_coin, browse.get_amount, browse.multiple, browse.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                showNativeExpressAd(fl_layout, fl_container)
            }

            override fun clickDouble() {
                LoadingDialog.show(context)
                showBrowseCoinDialog(browse.multiple, v)
            }

            override fun clickAcquire() {
                // The plain browse claim always sends 1.
                receiveBrowseCoins(ReceiveBrowerCoinNewDataReq(1), v, BrowseReceiveCallback())
            }
        })
    }

    /**
     * Clicking only reports this coin slot's jump_url to CommonReporter.
     */
    class JumpClick(private val data: TaskCenterInfoNewData.CoinJumps) : View.OnClickListener {
        override fun onClick(view: View) {
            CommonReporter.report(data.jump_url)
        }
    }

    /**
     * Clicking only reports this fixed entry's jump_url to CommonReporter.
     */
    class FixedJumpClick(private val data: TaskCenterInfoNewData.FixedJumps) : View.OnClickListener {
        override fun onClick(view: View) {
            CommonReporter.report(data.jump_url)
        }
    }

    companion object {
        @JvmStatic
        fun create(): TaskCenterFragment {
            return TaskCenterFragment()
        }
    }

    interface CoinResultCallback {
        fun onResult(type: Int, amount: String)
    }

    /**
     * Shows the claim result with an empty native-ad hook, so no ad is loaded into that dialog.
     */
    class ReceiveTimeCallback : CoinResultCallback {
        override fun onResult(type: Int, amount: String) {
            AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                }

                override fun complete() {}
            })
        }
    }

    /**
     * Same as ReceiveTimeCallback, but for browse claims.
     */
    class BrowseReceiveCallback : CoinResultCallback {
        override fun onResult(type: Int, amount: String) {
            AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), type, amount, object : AccountNewDialog.AccountNewDialogListener {
                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
                }

                override fun complete() {}
            })
        }
    }

    /**
     * Handles a browse claim response. It shows the result first, then updates the coin balance,
     * the cash balance and the slot 3 amount. It looks views up from payloadView, so that view
     * must be the fragment root.
     */
    class ReceiveCoinCallback(private val callback: CoinResultCallback, private val payloadView: View) : BaseObserver<RespDTO<ReceiveCoinsNewData>>() {
        override fun onNext(t: RespDTO<ReceiveCoinsNewData>) {
            callback.onResult(t.data.busData.is_coin, t.data.busData.amount)
            val data = t.data.busData
            val coinsText = payloadView.findViewById<TextView>(R.id.tv_coins)
            coinsText?.text = data.coin_balance.toString()
            val coinNum = payloadView.findViewById<TextView>(R.id.tv_coin_num3)
            coinNum?.text = data.amount
            val amountText = payloadView.findViewById<TextView>(R.id.tv_amount)
            amountText?.text = data.balance.toString()
            // Only a positive wait_count re-shows the claimable state. At zero, nothing here hides
            // slot 3, so it stays as it was until the next data event.
            if (data.wait_count > 0) {
                // 有金币领取
                val yes3 = payloadView.findViewById<ImageView>(R.id.iv_coin_yes3)
                yes3?.visibility = View.VISIBLE
                val no3 = payloadView.findViewById<ImageView>(R.id.iv_coin_no3)
                no3?.visibility = View.GONE
                val tip3 = payloadView.findViewById<TextView>(R.id.tv_coin_tip3)
                tip3?.visibility = View.VISIBLE
                tip3?.text = data.wait_count.toString() + "份待领取"
                val num3 = payloadView.findViewById<TextView>(R.id.tv_coin_num3)
                num3?.visibility = View.VISIBLE
                num3?.text = data.amount
                num3?.setTextColor(Color.parseColor("#893E00"))
            }
        }
    }
}
