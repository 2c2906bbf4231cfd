package com.zaltavia.module_task.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest
import com.sigmob.windad.rewardedVideo.WindRewardInfo
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener
import com.yj.zbsdk.DataManager
import com.yj.zbsdk.TaskManager
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.bean.TaskCenter3ReceiveTimeCoinsData
import com.zaltavia.frame.api.bean.TaskCenter3RewardData
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.CompleteTaskCenter3ReportReq
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.event.Event
import com.zaltavia.frame.common.event.message.EventMessage
import com.zaltavia.frame.common.extensions.showAdLoadError
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.module_ad.manager.AdLoadManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_ad.manager.RewardAdManager
import com.zaltavia.module_ad.utils.AdConfigParser
import com.zaltavia.module_ad.utils.TtAdManagerProvider
import com.zaltavia.module_common.report.CommonReporter
import com.zaltavia.module_task.R
import com.zaltavia.module_task.adapter.TaskCenter3CommonTaskAdapter
import com.zaltavia.module_task.api.TaskApiService
import com.zaltavia.module_task.helper.DownloadTaskHelper
import com.zaltavia.module_task.helper.TaskCenterHelper
import com.zaltavia.module_task.mvvm.factory.TaskModelFactory
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ErrorRateUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.NewbieGuideView
import com.zaltavia.view.dialog.AccountDialog3_2
import com.zaltavia.view.dialog.DoubleAccounDialog3_2
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.dialog.LoadingDialogFragment
import kotlinx.android.synthetic.main.activity_task_center4.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    override fun onBindViewModel() = TaskCenterViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory =
        TaskModelFactory.getInstance(requireActivity().application)!!

    /**
     * Receives is_coin and the amount string of one claim, for showing the result.
     */
    interface DialogCallback {
        fun onCoinResult(isCoin: Int, amount: String)
    }

    private var adCodeOne = ""
    private var adCodeTwo = ""
    private var adCodeThree = ""

    private var dialog: AlertDialog? = null
    private var svgaParser: SVGAParser? = null
    private var taskInfo: TaskCenter4InfoData? = null
    var rewardVideoAd: RewardVideoAD? = null

    /**
     * Built once when the fragment is constructed and reused by every request here.
     */
    private val commonService = RetrofitManager.getInstance().getmRetrofit()
        .create(CommonService::class.java)

    private var shouldLoad = true

    private var coinTimer1: CoinCountDownTimer? = null
    private var coinTimer2: CoinCountDownTimer? = null
    private var coinTimer3: CoinCountDownTimer? = null
    private var coinTimer4: CoinCountDownTimer? = null

    private var loadingDialog: LoadingDialogFragment? = null

    var moveAnimation: TranslateAnimation? = null

    private var viewCache: HashMap<Int, View?>? = null

    override fun onBindLayout() = R.layout.activity_task_center4

    override fun initView() {
        initSvga()
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        tv_withdraw?.setOnClickListener {


        }
        tv_exchange?.setOnClickListener {


        }
    }

    /**
     * Refreshes on every visibility change, hiding included, since the visible flag is not read.
     */
    override fun onVisibleChanged(visible: Boolean?) {
        super.onVisibleChanged(visible)
        mViewModel?.refresh()
        // The float animation starts 500 ms later. Each bubble is null-checked because the view
        // may be gone by then. Each call posts on a new Handler, so an earlier post cannot be
        // removed.
        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), {

             if (fl_coin1 != null) {
                 startFloatAnimation(fl_coin1)

             }
             if (fl_coin2 != null) {
                 startFloatAnimation(fl_coin2)
             }
             if (fl_coin3 != null) {
                 startFloatAnimation(fl_coin3)
             }
             if (fl_coin4 != null) {
                 startFloatAnimation(fl_coin4)
             }

        }, null, 500)
    }


    /**
     * Cancelling the one shared animation stops all four bubbles at once.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        moveAnimation?.cancel()
    }


    /**
     * A single animation instance is built once and shared by every bubble, so they all move in
     * step. It moves down by 20% of the view's own height over 1.5 s and back, forever.
     */
    private fun startFloatAnimation(view: ViewGroup) {
        if (moveAnimation == null) {
            moveAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f
            )
            moveAnimation?.duration = 1500
            // fillAfter keeps the moved position when the animation is cancelled mid-way.
            moveAnimation?.fillAfter = true
            moveAnimation?.repeatCount = Animation.INFINITE //循环动画
            moveAnimation?.repeatMode = Animation.REVERSE
        }
        view.startAnimation(moveAnimation)
    }


    /**
     * The SVGA asset is decoded asynchronously, so the view is null-checked before use.
     * clearsAfterStop false keeps the last frame on screen once playback stops.
     */
    private fun initSvga() {
        svgaParser = SVGAParser(requireContext())

        svg.clearsAfterStop = false //停在最后一帧
        svgaParser?.decodeFromAssets("bang.svga", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (svg != null) {
                    svg.setVideoItem(videoItem)
                    // Starts playback from frame 0 as soon as the asset is set.
                    svg.stepToFrame(0, true)
                }
            }

            override fun onError() {
            }
        })
        svg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tapping the animation pulls the ZB task list and starts its first task.
                loadZbTaskList()
            }
        })
        svg.callback = object : SVGACallback {
            override fun onPause() {
            }
            override fun onFinished() {
            }
            override fun onRepeat() {
            }
            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    /**
     * Shows one reused loading dialog, requests page 1 of the ZB task list for the current user,
     * and starts the first task. The dialog is dismissed on both success and error.
     */
    @SuppressLint("CheckResult")
    private fun loadZbTaskList() {
        if(loadingDialog == null){
            loadingDialog = LoadingDialogFragment.newInstance()
        }
        loadingDialog?.show(childFragmentManager)

        val paramsZb: String = RetrofitManagerZb.getInstance().getParamsZb(ZbTaskListReq(1, DataManager.getInstance().getUserId()))


        val body: RequestBody = RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), paramsZb)

        // Same signing scheme as the other requests, but over the body built by RetrofitManagerZb
        // and sent through its own Retrofit instance.
        val sign = MD5Coder.encode(
                paramsZb + paramsZb.length
        )

        val apiService =
            RetrofitManagerZb.getInstance().getmRetrofit().create(TaskApiService::class.java)


        apiService.getZbTaskList(sign,body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(
                    object : BaseObserver<RespDTO<ZbTaskInfoData>>() {
                        override fun onNext(response: RespDTO<ZbTaskInfoData>) {
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismissDialog()
                            }
                            // A null or empty list only shows a toast; otherwise only the first
                            // task is started, with 0 as the second argument.
                            if (response.data.getData() == null || response.data.getData().isEmpty()) {
                                ToastUtil.showToast("拉取失败")
                            }else{
                                TaskManager.getInstance().startTask(response.data.getData().get(0).getId(),0)

                            }
                        }

                        override fun onError(e: Throwable) {
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismissDialog()
                            }
                            // BaseObserver handles the error after the dialog is gone.
                            super.onError(e)
                        }
                    })
    }

    /**
     * Pulses a button between 70% and 100% size around its centre, 1.5 s each way, reversing
     * forever until cleared.
     */
    private fun startScalePulse(view: TextView) {
        val scaleAnim = ScaleAnimation(
            0.7f,
            1.0f,
            0.7f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnim.duration = 1500
        scaleAnim.repeatMode = Animation.REVERSE
        scaleAnim.repeatCount = Animation.INFINITE
        view.startAnimation(scaleAnim)
    }



    /**
     * Claims the coins of one bubble and redraws it inside the given root view. index 1 to 4 picks
     * the bubble; any other index updates only the coin and balance totals. On a positive
     * count_down the bubble switches to its waiting look, and a new countdown ends by showing
     * next_amount.
     */
    private fun receiveTimeCoins(body_data: ReceiveTimeCoinNewDataReq, view: View,index:Int,callback:DialogCallback) {
        val paramsGold: String = RetrofitManager.getInstance().getParams(body_data)
        val body: RequestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsGold)
        // The signature is the MD5 of the JSON body followed by its length in decimal. A body of
        // {"a":1}, which is 7 characters, is signed as MD5 of {"a":1}7. The same scheme is used
        // for every request built in this class.
        val sign = MD5Coder.encode(paramsGold + paramsGold.length)
        commonService.receiveTaskCenter4TimeCoins(sign, body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<TaskCenter3ReceiveTimeCoinsData>>() {
                @SuppressLint("SetTextI18n")
                override fun onNext(response: RespDTO<TaskCenter3ReceiveTimeCoinsData>) {
                    // The caller's callback runs before the balance and bubble views are updated.
                    // It gets is_coin and amount from the claim response, not the totals.
                    val result = response.data.getBusData().let {
                        callback.onCoinResult(it.is_coin,it.amount)
                        it
                    }
                    view.findViewById<TextView>(R.id.tv_coins).setText(result.getCoin_balance().toString())
                    view.findViewById<TextView>(R.id.tv_amount).setText("￥" + result.getBalance())
                    // A count_down of zero or less leaves the slot as it is. It is redrawn on the
                    // next refresh from the info data.
                    if (result.getCount_down() > 0) {
                        if (index==1){
                            view.findViewById<ImageView>(R.id.iv_coin_yes1).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no1).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer1?.cancel()
                            // count_down is taken as seconds and turned into milliseconds, with
                            // one tick per second: 90 becomes 90 000 ms. The running timer for the
                            // slot is cancelled first, so two timers never write to the same
                            // bubble.
                            coinTimer1 = CoinCountDownTimer(result.getCount_down() * 1000 + 0L, 1000,view,index,result.getNext_amount())
                            coinTimer1?.start()
                        }
                        if (index==2){
                            view.findViewById<ImageView>(R.id.iv_coin_yes2).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no2).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num2).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer2?.cancel()
                            coinTimer2 = CoinCountDownTimer(result.getCount_down() * 1000 + 0L, 1000,view,index,result.getNext_amount())
                            coinTimer2?.start()
                        }
                        if (index==3){
                            view.findViewById<ImageView>(R.id.iv_coin_yes3).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no3).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num3).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer3?.cancel()
                            coinTimer3 = CoinCountDownTimer(result.getCount_down() * 1000 + 0L, 1000,view,index,result.getNext_amount())
                            coinTimer3?.start()
                        }
                        if (index==4){
                            view.findViewById<ImageView>(R.id.iv_coin_yes4).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no4).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num4).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer4?.cancel()
                            coinTimer4 = CoinCountDownTimer(result.getCount_down() * 1000 + 0L, 1000,view,index,result.getNext_amount())
                            coinTimer4?.start()
                        }
                    }
                }
            })
    }

    override fun initData() {
    }

    /**
     * A nested (not inner) class, so it holds the root view it was given but no reference to the
     * fragment. position 1 to 4 picks the bubble it drives; other values make both callbacks do
     * nothing.
     */
    class CoinCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: View, var position: Int, var amount: String) : CountDownTimer(millisInFuture, countDownInterval) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The remaining time is split into days, hours, minutes and seconds by repeated
            // subtraction. Only minutes and seconds reach the text.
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
                    // The waiting look is reapplied on every tick. A redraw that set the bubble
                    // back to claimable is overridden again while this timer runs.
                    view.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#ffffff"))
                    // The four conditions are mutually exclusive, so exactly one writes the text.
                    // Each part is padded to two digits: 65 000 ms shows 01:05, and 754 000 ms
                    // shows 12:34.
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

        /**
         * Restores the claimable look with the amount fixed when the timer was built: next_amount
         * after a claim, or amount from the info data.
         */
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

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initViewObservable() {
        mViewModel?.let {
            it.taskCenter4Info()?.observe(this,object : Observer<TaskCenter4InfoData> {

                @SuppressLint("SetTextI18n")
                override fun onChanged(t: TaskCenter4InfoData?) {
                    // The observed value must not be null; a null posted to this LiveData throws
                    // here.
                    showInfo(t!!)
                }

                @SuppressLint("SetTextI18n")
                private fun showInfo(data: TaskCenter4InfoData) {
                    //余额 金币
                    requireView().findViewById<TextView>(R.id.tv_amount).text = "￥${data.balance}"
                    requireView().findViewById<TextView>(R.id.tv_coins).text = data.coin_total
                    //绑定数据
                    taskInfo = data
                    //误触率 多倍
                    val error_rate = data.error_rate
                    val multiple = data.multiple
                    //是否可领取
                    val getList = data.coin
                    // coin must hold at least four entries, one per floating bubble, or the lookup
                    // throws. get1 to get4 map to bubbles 1 to 4.
                    val get1 = getList[0]
                    val get2 = getList[1]
                    val get3 = getList[2]
                    val get4 = getList[3]
                    if (get1.can_get) { //可领取
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no1)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.text = get1.amount
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.setTextColor(Color.parseColor("#893E00"))
                        // Cancelling here keeps a countdown from an earlier refresh from
                        // overwriting the claimable state with its waiting look.
                        coinTimer1?.cancel()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no1)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num1)?.setTextColor(Color.parseColor("#ffffff"))
                        // Both branches end with a fresh timer on the current root view. An
                        // existing one is cancelled first, so the stale timer cannot flip the
                        // bubble back when it finishes.
                        if (coinTimer1 == null) {
                            coinTimer1 = CoinCountDownTimer(get1.count_down * 1000 + 0L, 1000, requireView(), 1, get1.amount)
                            coinTimer1?.start()
                        } else {
                            coinTimer1?.cancel()
                            coinTimer1 =
                                CoinCountDownTimer(get1.count_down * 1000 + 0L, 1000, requireView(), 1, get1.amount)
                            coinTimer1?.start()
                        }
                    }
                    // Listeners are replaced on every refresh. Each one captures get1, error_rate
                    // and multiple from the data of that refresh.
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes1)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            // When the error-rate check hits, the tap goes through an ad instead
                            // of a direct claim, always with a task count of 1. The reward is
                            // claimed after the ad.
                            if (ErrorRateUtils.isErrorClick(error_rate)) {
                                // (1..10) includes both ends. Values 1 to 5 (half the draws) open
                                // the rewarded ad behind a loading dialog; 6 to 10 load the
                                // full-screen video.
                                val status = (1..10).random()
                                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5) {
                                    LoadingDialog.show(requireContext())
                                    showRewardDialog(get1.id, 1,requireView(), 1)
                                } else {
                                    loadFullScreenVideo(get1.id, 1,requireView(), 1)
                                }
                            } else {
                                // multiple == 1 claims directly and shows the result dialog. Any
                                // other value offers the multiplied claim through the double
                                // dialog.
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
                                        taskInfo!!,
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
                        coinTimer2?.cancel()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes2)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no2)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num2)?.setTextColor(Color.parseColor("#ffffff"))
                        if (coinTimer2 == null) {
                            coinTimer2 = CoinCountDownTimer(get2.count_down * 1000 + 0L, 1000, requireView(), 2, get2.amount)
                            coinTimer2?.start()
                        } else {
                            coinTimer2?.cancel()
                            coinTimer2 =
                                CoinCountDownTimer(get2.count_down * 1000 + 0L, 1000, requireView(), 2, get2.amount)
                            coinTimer2?.start()
                        }
                    }

                    requireView().findViewById<ImageView>(R.id.iv_coin_yes2)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            // Same flow as bubble 1, with bubble index 2.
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
                                        taskInfo!!,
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
                        coinTimer3?.cancel()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes3)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no3)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num3)?.setTextColor(Color.parseColor("#ffffff"))
                                            if (coinTimer3 == null) {
                                                coinTimer3 = CoinCountDownTimer(get3.count_down * 1000 + 0L, 1000, requireView(), 3, get3.amount)
                                                coinTimer3?.start()
                                            } else {
                                                coinTimer3?.cancel()
                                                coinTimer3 =
                                                    CoinCountDownTimer(get3.count_down * 1000 + 0L, 1000, requireView(), 3, get3.amount)
                                                coinTimer3?.start()
                                            }
                    }
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes3)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            // Same flow as bubble 1, with bubble index 3.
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
                                        taskInfo!!,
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
                        coinTimer4?.cancel()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_coin_yes4)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_coin_no4)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_coin_num4)?.setTextColor(Color.parseColor("#ffffff"))
                        if (coinTimer4 == null) {
                            coinTimer4 = CoinCountDownTimer(get4.count_down * 1000 + 0L, 1000, requireView(), 4, get4.amount)
                            coinTimer4?.start()
                        } else {
                            coinTimer4?.cancel()
                            coinTimer4 =
                                CoinCountDownTimer(get4.count_down * 1000 + 0L, 1000, requireView(), 4, get4.amount)
                            coinTimer4?.start()
                        }
                    }
                    requireView().findViewById<ImageView>(R.id.iv_coin_yes4)?.setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            // Same flow as bubble 1, with bubble index 4.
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
                                        taskInfo!!,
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
                        // All four icons are shown whenever show is true. Only the first
                        // jumps.size of them get an image and a click target. A size above four
                        // matches no branch, so none is set.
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
                        // day must parse as an Int, or toInt throws. If today is already signed,
                        // day counts today: day "3" shows 3 done and 7 - 3 = 4 left. If not, today
                        // is still pending: day "3" shows 2 done and 8 - 3 = 5 left. Both cases
                        // add up to seven.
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
                        // No listener is set in this branch. One left from an earlier refresh
                        // stays attached, but with clickable false touches do not trigger it.
                        requireView().findViewById<TextView>(R.id.tv_go_sign).isClickable = false
                        requireView().findViewById<TextView>(R.id.tv_go_sign).clearAnimation()
                    } else {
                        // setOnClickListener below would also make the view clickable; this covers
                        // the branch that sets the listener later.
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
                                val body = RequestBody.create(
                                    MediaType.get(RetrofitManager.JsonMediaType),
                                    strBody
                                )
                                val sign = MD5Coder.encode(strBody + strBody.length)
                                commonService.taskCenter4Sign(sign, body)
                                    .compose(RxAdapter.schedulersTransformer())
                                    .compose(RxAdapter.exceptionTransformer())
                                    .subscribe(object : BaseObserver<RespDTO<BusDataDTO<TaskCenter3RewardData>>>() {
                                        override fun onNext(response: RespDTO<BusDataDTO<TaskCenter3RewardData>>) {
                                            // The page is refreshed before the result dialog, so
                                            // the button and day items are redrawn behind it.
                                            mViewModel.refresh()
                                            AccountDialog3_2.show(ActivityManager.getInstance().currentActivity()
                                                , response.data.busData.is_coin, response.data.busData.amount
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
                            // The pulse runs until a later refresh calls clearAnimation on this
                            // view in the signed or not-claimable state.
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
                    // days must hold at least seven entries; indexes 0 to 6 feed ll_day1 to
                    // ll_day7.
                    val day2 = markDTO.detail.days[1]
                    val day3 = markDTO.detail.days[2]
                    val day4 = markDTO.detail.days[3]
                    val day5 = markDTO.detail.days[4]
                    val day6 = markDTO.detail.days[5]
                    val day7 = markDTO.detail.days[6]
                    // A collected day gets the yellow card and white text. A coin day shows the
                    // coin icon alone; a money day also shows its get_amount. The other six days
                    // below repeat this with their own views.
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
                        // A day not yet collected gets the gray card and gray text and never shows
                        // get_amount. Only the icon differs between coin and money days.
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
                    // The amount label is written in both states; only its colour depends on
                    // has_get.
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

                    // The detail is passed as-is to the download helper for jump 31. downDTO only
                    // decides whether that jump does anything.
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
                        // is_coin == 1 picks the coin icon; any other value picks the balance
                        // icon.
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
                            // Same rule as the sign button: clickable false stops an earlier
                            // listener from firing.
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
                                    val body = RequestBody.create(
                                        MediaType.get(RetrofitManager.JsonMediaType),
                                        strBody
                                    )
                                    val sign = MD5Coder.encode(strBody + strBody.length)
                                    commonService.receiveTaskCenter4SignReward(sign, body)
                                        .compose(RxAdapter.schedulersTransformer())
                                        .compose(RxAdapter.exceptionTransformer())
                                        .subscribe(object : BaseObserver<RespDTO<BusDataDTO<TaskCenter3RewardData>>>() {
                                            override fun onNext(response: RespDTO<BusDataDTO<TaskCenter3RewardData>>) {
                                                mViewModel.refresh()
                                                AccountDialog3_2.show(ActivityManager.getInstance().currentActivity()
                                                    , response.data.busData.is_coin, response.data.busData.amount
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
                                                CommonReporter.report(markDTO.detail.jump_url)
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
                    // The adapter and layout manager are rebuilt on every refresh from
                    // today_recommend; no list state is kept between refreshes.
                    val adapter = TaskCenter3CommonTaskAdapter(recommendInfos, mViewModel)
                    requireView().findViewById<RecyclerView>(R.id.recycler)
                        ?.let {
                            it.layoutManager = LinearLayoutManager(requireContext())
                        }
                    requireView().findViewById<RecyclerView>(R.id.recycler)
                        ?.let {
                            it.adapter = adapter
                        }
                    requireView().findViewById<TextView>(R.id.tv_bang_tips).text = "领更多现金红包"
                }
            })
        }
    }

    /**
     * Only the _csj pair of frames receives an ad; fl_layout and fl_container are passed in but
     * left untouched. Loading and express callbacks are ignored.
     */
    private fun loadNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
        val mContext = ActivityManager.getInstance().currentActivity()

        DialogNativeExpressManager(mContext).apply {
            setAdLoadListener(object : DialogNativeExpressManager.OnAdLoadedListener {
                override fun onLoad(ad_id: String?) {

                }

            })
            setExpressAdListener(EmptyExpressAdListener())
            loadAd(fl_layout_csj, fl_container_csj)
        }
    }

    /**
     * The dialog is kept in a field so the rewarded ad's onCancel can close it.
     */
    private fun showDoubleDialog(context: Context, coin: TaskCenter4InfoData.Coin, data: TaskCenter4InfoData, view: View, position: Int) {
        dialog = DoubleAccounDialog3_2.show(context,  coin.is_coin, coin.amount,
            data.multiple, data.inspire_error_rate, object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
            override fun clickAcquire() {
                // The plain claim passes 0 and 2 in the request and an empty callback. It updates
                // the bubble and totals but shows no result dialog.
                receiveTimeCoins(ReceiveTimeCoinNewDataReq(coin.id, 0,2, null), view,position,object : DialogCallback {
                    override fun onCoinResult(isCoin: Int, amount: String) {

                    }
                })
            }

            override fun clickDouble() {
                LoadingDialog.show(context)
                // The multiplied claim passes data.multiple as the task count. It is sent only
                // after an ad step completes.
                showRewardDialog(coin.id, data.multiple, view, position)
            }

            override fun clickErrorRate() {
                val randomCode = (1..10).random()
                // Same even split as the bubble taps: 1 to 5 rewarded ad, 6 to 10 full-screen
                // video, both with data.multiple.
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

    /**
     * The caller shows LoadingDialog first. Each fail callback and onNoAd cancel it; the step
     * callbacks leave it to the result flow.
     */
    private fun showRewardDialog(taskId: Int, taskCount: Int, view: View, position: Int) {

        val mContext = ActivityManager.getInstance().currentActivity()
        RewardAdManager(mContext).apply {
            setListener(object : AdLoadManager.OnAdLoadListener {
                override fun onLoad(ad_id: String?) {

                }
            })
            // Steps 1 to 4 differ only in the number they report. Each claims taskCount for taskId
            // and shows the result dialog on the activity current at that moment.
            setCallback(object : RewardAdManager.Callback {
                override fun onCancel() {
                    // Closes the double dialog if one was shown. It is a no-op on the direct
                    // error-rate path, where dialog may be null or stale.
                    dialog?.cancel()
                }

                override fun onStep1() {
                    AdReporter.report("1",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(isCoin: Int, amount: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, isCoin, amount, object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj)
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFail1() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onStep2() {
                    AdReporter.report("2",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(isCoin: Int, amount: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, isCoin, amount,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFail2() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onStep3() {
                    AdReporter.report("3",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(isCoin: Int, amount: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, isCoin, amount,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFail3() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onStep4() {
                    AdReporter.report("4",1)
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq(taskId, taskCount), view,position,object : DialogCallback {
                        override fun onCoinResult(isCoin: Int, amount: String) {
                            val mContext = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mContext, isCoin, amount,  object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj, fl_container_csj )
                                }
                                override fun complete() {
                                }
                            })
                        }
                    })
                }

                override fun onFail4() {
                    LoadingDialog.cancel()
                    showAdLoadError()
                }

                override fun onNoAd() {
                    LoadingDialog.cancel()
                }
            })
            show()
        }

    }

    // Reads the ad codes of style "20" from the cached config and rotates through the three video sources.
    private fun showNextAd() {
        // Codes are reread only when the cached config string is non-empty. With no cached config,
        // the codes from the last successful read are kept, and they start out empty.
        val adData = SPUtils.getInstance().get("ad_video_dialog_new", "")
        if (!adData.isNullOrEmpty()) {
            val data = AdConfigParser.parse(adData, AdConfig2Data.BusData::class.java)
            val styles: ArrayList<AdConfig2Data.Style>? = data.styles
            var ads: ArrayList<AdConfig2Data.Ads>? = null
            var i = 0
            if (styles != null) {
                while (i < styles.size) {
                    // The loop does not stop at the first match, so if several styles carry id
                    // "20", the last one supplies the ads.
                    if (styles[i].style_id == "20") {
                        ads = styles[i].ads!!
                    }
                    i++
                }
            }
            // With a non-empty config, style "20" must be present and its ads non-null, or this
            // throws. Entries with an ad_id other than "1", "2" or "3" are skipped, and a repeated
            // id overwrites the earlier code.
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
        // Rotation over three video sources: 1 plays the TT code, 2 the GDT code, 3 the Sigmob
        // code. Any other value, such as a 0 or 7 set through onReward2, resets to 1 and plays TT.
        // Starting from 1, four calls play TT, GDT, Sigmob, then TT again.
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

    /**
     * Loads and shows a TT rewarded video for the given code. A reward verification reports task
     * 2.
     */
    private  fun loadTtRewardVideo(activity: Activity,codeId: String) {
        val ttAdManager = TtAdManagerProvider.instance.manager()
        val mTTAdNative = ttAdManager?.createAdNative(activity)
        // 创建激励视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(10f, 10f)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setMediaExtra(activity.getString(R.string.app_name))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                        ToastUtil.showToast("视频加载失败，请稍后再试")
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                        // Runs on every reward verification callback and reports task 2; the
                        // callback arguments are not read.
                        giveReward(this@TaskCenterFragment4,2)
                    }

                    override fun onSkippedVideo() {
                    }
                })
                if (ad != null) {
                    ad.showRewardVideoAd(activity)
                }
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }
        })
    }

    /**
     * Showing waits for onVideoCached, so a cached video starts right away. The reward is reported
     * from onReward.
     */
    private fun loadGdtRewardVideo(activity: Activity, codeId: String) {
        rewardVideoAd = RewardVideoAD(activity, codeId, object : RewardVideoADListener {
            override fun onADLoad() {
            }

            override fun onVideoCached() {
                rewardVideoAd?.showAD(activity)
            }

            override fun onADShow() {
            }

            override fun onADExpose() {
            }

            override fun onReward(map: MutableMap<String, Any>?) {
                giveReward(this@TaskCenterFragment4,2)
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
            }

            override fun onError(adError: AdError?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }
        })
        rewardVideoAd?.loadAD()
    }

    /**
     * The listener is attached after loadAd. The ad is shown as soon as loading succeeds.
     */
    private  fun loadSigmobRewardVideo(activity: Activity, codeId: String) {
        val user_id = TokenManager.getUseID().toString()
        val options = HashMap<String,Any>()
        val request = WindRewardAdRequest(codeId,user_id,options)

        val rewardVideoAd = WindRewardedVideoAd(activity, request)
        rewardVideoAd.loadAd()
        rewardVideoAd.setWindRewardedVideoAdListener(object : WindRewardedVideoAdListener {
            override fun onVideoAdLoadSuccess(placementId: String?) {
                rewardVideoAd.show(activity,HashMap())
            }

            override fun onVideoAdPreLoadFail(placementId: String?) {
            }

            override fun onVideoAdPlayStart(placementId: String?) {
            }

            override fun onVideoAdLoadError(error: WindAdError?, placementId: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onVideoAdPreLoadSuccess(placementId: String?) {
            }

            override fun onVideoAdClicked(placementId: String?) {
            }

            override fun onVideoAdPlayEnd(placementId: String?) {
            }

            override fun onVideoAdPlayError(error: WindAdError?, placementId: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onVideoAdClosed(info: WindRewardInfo?, placementId: String?) {
                // Sigmob rewards only on close with a completed play; closing early reports
                // nothing.
                if (null != info && info.isComplete) {
                    giveReward(this@TaskCenterFragment4,2)

                }
            }
        })
    }

    /**
     * Plays a TT full-screen video, then claims. type becomes the claim's task count: 1 from the
     * bubble taps, multiple from the double dialog.
     */
    private fun loadFullScreenVideo(id: Int, type: Int, view: View, position: Int){
        var codeId:String? = null
        // codeId stays null when the cached config is empty or has no style "32". Otherwise the
        // first ad of the last matching style is used, and that style must have at least one ad.
        val shortVideoAd = SPUtils.getInstance().get("short_video_interaction", "")
        if (!shortVideoAd.isNullOrEmpty()){
            val adInfo = AdConfigParser.parse(shortVideoAd, AdConfig2Data.BusData::class.java)
            val styles = adInfo.styles
            if (styles != null) {
                for (j in styles.indices){
                    if (styles[j].style_id == "32"){
                        codeId = styles[j].ads!![0].code
                    }
                }
            }
        }
        val ttAdManager = TtAdManagerProvider.instance.manager()
        // The ad native is built from the fragment's context. When the TT manager is unavailable,
        // nothing loads and nothing is claimed.
        val ttAdNative = ttAdManager?.createAdNative(context)
        val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(200f, 300f)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        if (ttAdNative != null) {
            ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    // A load error still claims the coins, so the tap is credited with or without
                    // a video.
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq( id,type),view,position,object : DialogCallback{
                        override fun onCoinResult(isCoin: Int,amount:String) {
                            val mActivity = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mActivity, isCoin,amount, object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun complete() {
                                    // The 4002 event reaches onEvent and refreshes the page once
                                    // the result dialog completes.
                                    EventBus.getDefault().post(EventMessage(4002))
                                }

                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
                                }
                            })
                        }
                    })
                    Log.e("XXXXXX", code.toString())
                    Log.e("XXXXXX", message.toString())
                }
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                }

                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (ad != null) {
                        ad.showFullScreenVideoAd(requireActivity(),TTAdConstant.RitScenes.GAME_GIFT_BONUS,null)
                        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            override fun onAdClose() {
                                // The claim is made when the video closes, whether it was watched
                                // to the end or skipped.
                                receiveTimeCoins(ReceiveTimeCoinNewDataReq( id,type),view,position,object : DialogCallback{
                                    override fun onCoinResult(isCoin: Int,amount:String) {
                                        val mActivity = ActivityManager.getInstance().currentActivity()
                                        AccountDialog3_2.show(mActivity, isCoin,amount, object : AccountDialog3_2.AccountDialog3_2Listener {
                                            override fun complete() {
                                                EventBus.getDefault().post(EventMessage(4002))
                                            }

                                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                                loadNativeExpress(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
                                            }
                                        })
                                    }
                                })
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onSkippedVideo() {
                            }
                        })
                    }
                }
            })
        }
    }




    /**
     * Reports a completed task. Only taskId 1 refreshes the page, so the rotating videos, which
     * report 2, do not trigger a refresh.
     */
    private fun reportTaskComplete(taskId: Int) {
        val jsonString = RetrofitManager.getInstance().getParams(CompleteTaskCenter3ReportReq(taskId))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), jsonString)
        val sign = MD5Coder.encode(jsonString + jsonString.length)
        commonService.reportTaskCenter4Task(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<TaskCenter4InfoData>>() {
                    override fun onNext(respDTO: RespDTO<TaskCenter4InfoData>) {
                        if (taskId == 1) {
                            mViewModel.refresh()
                        }
                    }
                })
    }

    /**
     * Only code 4002 is handled; other events posted on the bus are ignored. Registration happens
     * in initView and is undone in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        when (event.code()) {
            4002->{
                mViewModel.refresh()
            }
        }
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

    /**
     * Cancelling the four timers stops their ticks from writing into the destroyed view tree. The
     * fields keep the cancelled instances, and the next redraw replaces them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        // Balances the register call in initView, so events posted after the view is gone do not
        // reach a fragment without a view.
        EventBus.getDefault().unregister(this)
        coinTimer1?.cancel()
        coinTimer2?.cancel()
        coinTimer3?.cancel()
        coinTimer4?.cancel()
    }

    /** A fixed entry icon: opens its target. */
    class FixedJumpClick(private val jump: TaskCenter4InfoData.Jump) : View.OnClickListener {
        override fun onClick(v: View?) {
            CommonReporter.report(jump.jump_url)
        }
    }

    /** Jump 28: the task page, the first task of the ZB task list (as the SVGA "bang" opens it). */
    private fun openTaskPage() {
        loadZbTaskList()
    }

    /** A watched rotating reward video: reported as the done task [type]. */
    private fun giveReward(fragment: TaskCenterFragment4, type: Int) {
        fragment.reportTaskComplete(type)
    }

    companion object {
        /**
         * Lives in the companion, so one rotation position is shared by every instance of this
         * fragment and outlives view and fragment recreation. onReward2 can overwrite it from
         * outside, and getPosition reads it back.
         */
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
