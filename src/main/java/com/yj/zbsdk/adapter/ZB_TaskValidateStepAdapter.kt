package com.yj.zbsdk.adapter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.AppConfig
import com.yj.zbsdk.R
import com.yj.zbsdk.core.navigation.ActivityNavigator
import com.yj.zbsdk.core.imageloader.core.ImageLoader
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.data.zb_taskdetails.TaskStepsDTO
import com.yj.zbsdk.module.ImageViewerActivity

/**
 * 任务验证步骤列表的适配器
 */
class ZB_TaskValidateStepAdapter(var context: Context, datas: MutableList<TaskStepsDTO>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * status lives in the companion, so every adapter instance shares one value.
     */
    companion object StepConfig {
        val imageType = 1
        val textType = 2
        // 为 "1" 时步骤内容可编辑
        var status = "-1"
    }

    var steps: MutableList<TaskStepsDTO>
    var listener: OnStepClickListener? = null

    init {
        // This keeps the caller's list itself, so replaceSteps and addSteps change that list too.
        this.steps = datas
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as MyViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (bindItemWithPayloads(holder as MyViewHolder, position, payloads))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view: View? = null
        if (viewType == imageType)
            view = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_audit_screen_shot, parent, false)
        else if (viewType == textType) {
            view = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_audit_info, parent, false)
        }

        // If viewType is neither imageType nor textType, view stays null and this throws.
        return MyViewHolder(view!!)
    }


    /**
     * The view type is the step's id, so only ids 1 (image) and 2 (text) have a layout. Any other
     * id reaches createItemHolder with no view inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return steps!!.get(position).id
    }


    fun bindItem(holder: MyViewHolder, position: Int) {
        val vTop: View = holder.itemView.findViewById(R.id.item_top_view)

        val vBottom = holder.itemView.findViewById(R.id.item_bottom_view) as View
        // With a single item, both connector views are hidden.
        vTop.visibility = if (position == 0) View.GONE else View.VISIBLE
        vBottom.visibility = if (position == steps!!.size - 1) View.GONE else View.VISIBLE


        var itemDesc = holder.itemView.findViewById(R.id.item_desc) as TextView
        var itemNum = holder.itemView.findViewById(R.id.item_step_num) as TextView
        // The 1-based step number is written back into the DTO, so position 0 becomes "1".
        steps!!.get(position)!!.step = "${position + 1}"
        itemNum.text = "${position + 1}"
        if (steps!!.get(position)!!.id == imageType) {
            itemDesc.text = steps!!.get(position)!!.desc
            var imgUrl = steps!!.get(position)!!.content
            // Relative paths get the base URL in front. The "http" check also lets "https" URLs
            // through unchanged.
            if (!imgUrl!!.startsWith("http"))
                imgUrl = "${AppConfig.getBaseUrl()}${steps!!.get(position)!!.content}"
            ImageLoader.getInstance().displayImage(imgUrl, holder.itemView.findViewById(R.id.item_img) as RoundedImageView)

            holder.itemView.findViewById<RoundedImageView>(R.id.item_img).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var bundle = Bundle()
                    // The viewer gets a one-element list holding the raw content, not the base-URL
                    // form built above.
                    bundle.putSerializable("data", arrayListOf(steps!!.get(position).content))
                    bundle.putSerializable("step_desc", steps!!.get(position).desc)
                    ActivityNavigator.startActivity(ImageViewerActivity::class.java, bundle)
                }
            })
            // With no user_content, only the upload button shows. Once there is content, the
            // uploaded image replaces it.
            if (TextUtils.isEmpty(steps!!.get(position).user_content)) {
                holder.itemView.findViewById<TextView>(R.id.btn_edit).visibility = View.GONE
                holder.itemView.findViewById<RoundedImageView>(R.id.item_img_up).visibility = View.GONE
                holder.itemView.findViewById<RoundedImageView>(R.id.btn_up_img).visibility = View.VISIBLE

            } else {
                ImageLoader.getInstance().displayImage(steps!!.get(position).user_content, holder.itemView.findViewById(R.id.item_img_up) as RoundedImageView)
                if (ZB_TaskValidateStepAdapter.status == "1")
                    holder.itemView.findViewById<TextView>(R.id.btn_edit).visibility = View.VISIBLE
                else
                    holder.itemView.findViewById<TextView>(R.id.btn_edit).visibility = View.GONE
                holder.itemView.findViewById<RoundedImageView>(R.id.item_img_up).visibility = View.VISIBLE
                holder.itemView.findViewById<RoundedImageView>(R.id.btn_up_img).visibility = View.GONE

            }
            holder.itemView.findViewById<RoundedImageView>(R.id.btn_up_img).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Taps are forwarded only when status is "1" or "5". The edit button is shown
                    // only for "1".
                    if (ZB_TaskValidateStepAdapter.status == "1" || status =="5")
                        listener?.onItemClick(steps!!.get(position), position)
                }
            })
            holder.itemView.findViewById<TextView>(R.id.btn_edit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (ZB_TaskValidateStepAdapter.status == "1"|| status =="5")
                        listener?.onItemClick(steps!!.get(position), position)

                }
            })
        } else if (steps!!.get(position)!!.id == textType) {
            itemDesc.text = steps!!.get(position).content
            holder.itemView.findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typed text goes to upContent. user_content is what the read-only mode shows.
                    steps!!.get(position).upContent = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            // The field is editable and shows upContent only when status is "1". Otherwise it is
            // disabled and shows user_content.
            when (status) {
                "1" -> {
                    (holder.itemView.findViewById(R.id.et_content) as EditText).setText(steps!!.get(position).upContent)
                    (holder.itemView.findViewById(R.id.et_content) as EditText).isEnabled = true
                }
                else -> {
                    (holder.itemView.findViewById(R.id.et_content) as EditText).isEnabled = false
                    (holder.itemView.findViewById(R.id.et_content) as EditText).setText(steps!!.get(position).user_content)
                }
            }

        }
    }


    fun bindItemWithPayloads(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default payload overload calls the two-argument onBindViewHolder, so a payload
        // update does a full bindItem. The holder is then kept out of recycling.
        super.onBindViewHolder(holder, position, payloads);
        holder.isRecyclable = false
    }

    public override fun getItemCount(): Int {
        return steps!!.size
    }

    fun replaceSteps(datas: MutableList<TaskStepsDTO>) {
        steps!!.clear()
        steps!!.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Every image step gets the same url as its content.
     */
    fun setImageUrl(url: String) {
        for (i in steps!!) {
            if (i.id == imageType) {
                i.content = url
            }
        }
        notifyDataSetChanged()
    }

    fun addSteps(datas: MutableList<TaskStepsDTO>) {
        steps!!.addAll(datas)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface OnStepClickListener {
        /**
         * The item passed is the TaskStepsDTO at that position.
         */
        fun <T> onItemClick(item: T, position: Int)

    }


}
