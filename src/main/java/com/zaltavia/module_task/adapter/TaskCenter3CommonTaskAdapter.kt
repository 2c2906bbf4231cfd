package com.zaltavia.module_task.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenter3InfoData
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
 * Binds recommend tasks to item_task_center3_common; claiming a reward asks the view model to
 * refresh.
 */
class TaskCenter3CommonTaskAdapter : BaseQuickAdapter<TaskCenter3InfoData.Recommend, BaseViewHolder> {

    private var viewModel: TaskCenterViewModel? = null

    constructor(data: ArrayList<TaskCenter3InfoData.Recommend>, mViewModel: TaskCenterViewModel) : super(R.layout.item_task_center3_common, data) {
        this.viewModel = mViewModel
    }

    override fun convert(holder: BaseViewHolder, item: TaskCenter3InfoData.Recommend) {
        bindRecommend(holder, item)
    }

    protected fun bindRecommend(holder: BaseViewHolder, item: TaskCenter3InfoData.Recommend) {
        val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_amount = holder.getView<TextView>(R.id.tv_amount)
        val iv_is_coin = holder.getView<ImageView>(R.id.iv_is_coin)
        val tv_content = holder.getView<TextView>(R.id.tv_content)
        val progress = holder.getView<ProgressBar>(R.id.progress)
        val tv_current_count = holder.getView<TextView>(R.id.tv_current_count)
        val tv_sum_count = holder.getView<TextView>(R.id.tv_sum_count)
        val tv_go_complete = holder.getView<TextView>(R.id.tv_go_complete)

        // item.img is a relative path, appended to a fixed upload host.
        Glide.with(iv_icon).load("http://upload.example/" + item.img).into(iv_icon)
        tv_title.setText(item.name)
        tv_amount.setText(item.amount)
        // is_coin 1 shows the coin icon and 0 the balance icon; any other value loads nothing, so
        // the view keeps its previous image.
        if (item.is_coin == 1) {
            Glide.with(iv_is_coin).load(R.mipmap.task_center3_coins_icon).into(iv_is_coin)
        } else if (item.is_coin == 0) {
            Glide.with(iv_is_coin).load(R.mipmap.task_center3_balance_icon).into(iv_is_coin)
        }
        tv_content.setText(item.profile)
        // Max is set before progress because ProgressBar clamps progress to the current max.
        progress.max = item.need
        progress.progress = item.has
        // Shown as plain counts, e.g. has 3 and need 10 read "3" and "10".
        tv_current_count.setText(item.has.toString() + "")
        tv_sum_count.setText(item.need.toString() + "")
        // Three states: claimed today (gray, not clickable), claimable (reward request), or
        // unfinished (opens jump_url).
        if (item.today_get) {
            tv_go_complete.setText("已完成")
            tv_go_complete.setClickable(false)
            tv_go_complete.setBackgroundResource(R.drawable.shape_14dp_gray_radius)
        } else {
            tv_go_complete.setBackgroundResource(R.drawable.shape_14dp_red_radius)
            tv_go_complete.setClickable(true)
            if (item.can_get) {
                tv_go_complete.setText("领取奖励")
                // Sends only item.id; the list refreshes after the server confirms.
                tv_go_complete.setOnClickListener { completeRecommendTask(CompleteRecommendTaskDataReq(item.id)) }
            } else {
                tv_go_complete.setText("去完成")
                tv_go_complete.setOnClickListener(JumpClickListener(item))
            }
        }
    }

    /**
     * Created once per adapter and shared by every claim request.
     */
    private val commonService: CommonService = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)

    private fun completeRecommendTask(req: CompleteRecommendTaskDataReq?) {
        val params = RetrofitManager.getInstance().getParams<CompleteRecommendTaskDataReq>(req)
        // The same params string is sent as the body and hashed into the signature, so both must
        // come from this one serialization.
        val requestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // Request signature: MD5 of the JSON body followed by its length
        val sign = MD5Coder.encode(params + params.length)
        commonService.completeTaskCenter3RecommendTask(sign, requestBody).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer<RespDTO<TaskCenter3InfoData>>())
                .subscribe(object : BaseObserver<RespDTO<TaskCenter3InfoData>>() {
                    // Only a successful response triggers a refresh; refresh is skipped if
                    // viewModel is null.
                    override fun onNext(t: RespDTO<TaskCenter3InfoData>) {
                        viewModel?.refresh()
                    }
                })
    }

}
