package com.zaltavia.module_task.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData.Recommend
import com.zaltavia.frame.api.dto.CompleteRecommendTaskDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_task.R
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Same claim flow as RecommendTaskAdapter, but with a different layout. The reward amount is shown
 * on the button while the task is unfinished.
 */
class RecommendTaskAdapter2(data: java.util.ArrayList<Recommend>, mViewModel: TaskCenterViewModel) :
    BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_recommend_task2, data) {

    private val commonService =
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
    private var viewModel: TaskCenterViewModel? = mViewModel
    override fun convert(helper: BaseViewHolder, item: Recommend) {
        bindRecommend(helper, item)
    }

    protected fun bindRecommend(holder: BaseViewHolder, item: Recommend) {
        val fl_bg = holder.getView<FrameLayout>(R.id.fl_bg)
        val iv_icon = holder.getView<ImageView>(R.id.iv_recommend_task_icon)
        val tv_title = holder.getView<TextView>(R.id.tv_recommend_task_title)
        val tv_complete = holder.getView<TextView>(R.id.tv_recommend_task_complete)

        Glide.with(iv_icon!!).load("http://cdn.example/" + item.img).into(iv_icon)
        tv_title.text = item.name
        // Uses layoutPosition at bind time. Only positions 0 to 2 get a circle background. The
        // else branch leaves the background unchanged.
        when (holder.layoutPosition) {
            0 -> fl_bg.setBackgroundResource(R.drawable.task_center_shape_circle1)
            1 -> fl_bg.setBackgroundResource(R.drawable.task_center_shape_circle2)
            2 -> fl_bg.setBackgroundResource(R.drawable.task_center_shape_circle3)
            else -> {}
        }

        if (item.has_complete) {
            // 完成
            tv_complete.text = "领奖励"

            // The listener is on the button text, not on the whole row.
            tv_complete.setOnClickListener {
                submitCompletion(CompleteRecommendTaskDataReq(item.index))
            }
        } else {
            // 未完成
            if (item.is_coin() == 1) {
                // 金币
                tv_complete.text = "奖${item.amount}币"
            } else if (item.is_coin() == 0) {
                // 余额
                tv_complete.text = "奖${item.amount}元"
            }
            // Set in both branches so a recycled holder never keeps the previous task's listener.
            tv_complete.setOnClickListener(CompleteTaskClickListener(item));
        }
    }

    /**
     * 任务完成推荐流
     */
    private fun submitCompletion(complete: CompleteRecommendTaskDataReq) {
        val params =
            RetrofitManager.getInstance().getParams(complete)
        val requestBody = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            params
        )
        // The signature is the MD5 of params with its length appended. It must use the same string
        // that is sent as the body.
        val sign: String = MD5Coder.encode(params + params.length)
        commonService.completeRecommendTask(sign, requestBody)
            .compose(RxAdapter.schedulersTransformer<RespDTO<TaskCenterInfoNewData?>?>())
            .compose(RxAdapter.exceptionTransformer()).subscribe(object :
                BaseObserver<Any?>() {
                override fun onNext(o: Any?) {
                    handle(o as RespDTO<TaskCenterInfoNewData>)
                }

                fun handle(result: RespDTO<TaskCenterInfoNewData>) {
                    // The response is ignored. The reload is skipped if viewModel is null.
                    viewModel?.loadTaskCenterInfo()
                }
            })
    }
}
