package com.yj.zbsdk.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.yj_zxing.decode.BitmapDecoder
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import com.yj.zbsdk.AppConfig
import com.yj.zbsdk.R
import com.yj.zbsdk.core.dialog.WaitingDialog
import com.yj.zbsdk.core.imageloader.core.ImageLoader
import com.yj.zbsdk.core.utils.ClipboardUtil
import com.yj.zbsdk.core.utils.ToastUtil2
import com.yj.zbsdk.core.view.recylerview.CofferRecycleView
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.util.BitmapUtil
import com.yj.zbsdk.util.DensityUtil
import com.yj.zbsdk.data.zb_taskdetails.TaskStepsDTO
import com.yj.zbsdk.decoration.GridItemDecoration
import com.yj.zbsdk.module.ZB_FullStepsActivity

import org.json.JSONArray

class ZB_TaskStepAdapter(context: Context, datas: MutableList<TaskStepsDTO>) : RecyclerView.Adapter<ZB_TaskStepAdapter.MyViewHolder>() {


    interface OnStepClickListener{
        fun <T : Any?> onStepAction(item :T?, position: Int)
    }

    var listener: OnStepClickListener?=null
    var context: Context = context
        set(value) { field = value }
        get() {
            return field
        }

    var steps: MutableList<TaskStepsDTO> = datas
        set(value) { field = value }
        get() {
            return field
        }


    val chineseNumbers = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    override fun getItemViewType(position: Int): Int {
        // The step id doubles as the view type, so the layout chosen in createStepViewHolder
        // follows from it.
        return steps.get(position).id as Int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return createStepViewHolder(parent, viewType)
    }


    fun createStepViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        var itemView: View?=null

        if(viewType== typeUrlLink){
            itemView = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_url_link, parent, false)
        }else if(viewType== typeQrCode){
            itemView = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_qr_code, parent, false)
        }else if(viewType== typeImgText){
            itemView = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_img_text, parent, false)
        }else if(viewType== typeCopyDadaA||viewType== typeCopyDadaB){
            itemView = LayoutInflater.from(context).inflate(R.layout.zb_item_zb_task_step_copy_dada, parent, false)
        }



        // Only the five type ids inflate a layout; for any other viewType itemView stays null and
        // the !! throws.
        return MyViewHolder(itemView!!)
    }





    fun bindStep(holder: ZB_TaskStepAdapter.MyViewHolder, position: Int) {

        // Numbers shown are 1-based: position 0 displays "1".
        holder.itemView.findViewById<TextView>(R.id.item_step_num).text = (position + 1).toString()

        val itemDesc = holder.itemView.findViewById<TextView>(R.id.item_desc)
        val item_top_view = holder.itemView.findViewById<View>(R.id.item_top_view)
        val item_bottom_view = holder.itemView.findViewById<View>(R.id.item_bottom_view)
        // Connectors are hidden on the first and last rows, so a single-step list shows neither;
        // both are reset on every bind because holders are reused.
        item_top_view.visibility = if (position == 0) View.GONE else View.VISIBLE
        item_bottom_view.visibility =   if (position == steps.size - 1) View.GONE else View.VISIBLE


        itemDesc.text = steps.get(position).desc



        val id = steps.get(position).id




        if(id!=null&&id== typeUrlLink){
            //url link




            holder.itemView.findViewById<TextView>(R.id.btnOpenLink).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {

                    // Only "5" and "1" are acted on: "5" prompts the user to sign up, "1" runs the
                    // action, and any other state leaves the click silent.
                    if(getSignState().equals("5")){

                        ToastUtil2.show("请先报名！")

                    }

                    if(getSignState().equals("1")){

                        val content = steps.get(position).content!!
                        val url:String
                        if(content.contains("http")){
                            url = steps.get(position).content
                        }else{
                            url="http://"+steps.get(position).content
                        }
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)



                    }




                }
            })


            holder.itemView.findViewById<TextView>(R.id.btnCopyLink).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(getSignState().equals("5")){

                        ToastUtil2.show("请先报名！")

                    }

                    if(getSignState().equals("1")){

                        ClipboardUtil.copy(steps.get(position).content)
                        ToastUtil2.show("链接已经复制到粘贴板了");
                    }



                }
            })


        }
        else if(id!=null&&id== typeQrCode){
            //qr code

            var item_tv_hint = holder.itemView.findViewById<TextView>(R.id.item_tv_hint)

            // Set both ways on every bind because a reused holder may still show the hint from
            // another row.
            item_tv_hint.visibility  =  if(getSignState().equals("5")) View.VISIBLE else View.GONE


            val  imgQrcode = holder.itemView.findViewById<RoundedImageView>(R.id.item_img_qrcode)

            //显示图片
            ImageLoader.getInstance().displayImage(AppConfig.getBaseUrl()+steps.get(position).content,imgQrcode)



            holder.itemView.findViewById<TextView>(R.id.btn_recognition).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {

                    // This branch returns early on "5", so recognition runs under every other sign
                    // state, not only "1".
                    if(getSignState().equals("5")){
                        ToastUtil2.show("请先报名！");
                        return
                    }



                    //识别二维码

                    var waitingDialog = WaitingDialog(context).setMessage("识别中")
                    waitingDialog.show();

                    // Loading and decoding the bitmap run off the UI thread; the result is handed
                    // back through runOnUiThread, which needs context to be an Activity for the
                    // cast to succeed.
                    Thread(Runnable {


                        //需要解码的图片
                        var bitmap: Bitmap? = BitmapUtil.loadBitmap(AppConfig.getBaseUrl()+steps.get(position).content)
                        //解码得到结果集
                        var result : Result?  =BitmapDecoder(context).decode(bitmap);

                        (context as Activity).runOnUiThread (object  :Runnable{
                            override fun run() {

                                // parseResult throws on a null or unrecognised result, and
                                // startActivity can throw too; both end in the failure toast.
                                try {


                                    //必须try如果结果集没有能识别的二维码会报错
                                    //我们需要拿出二维码里面的内容
                                    var linkcontent = ResultParser.parseResult(result).toString();

                                    //创建一个Uri实例
                                    val uri = Uri.parse(linkcontent)
                                    //创建Intent对象
                                    val intent = Intent(Intent.ACTION_VIEW, uri);

                                    //开启意图
                                    context.startActivity(intent)



                                } catch ( e: Exception) {
                                    //识别失败
                                    ToastUtil2.show("识别失败，请点击保存二维码。")
                                }

                                // Placed after the try/catch, so the dialog is dismissed on
                                // success and on failure alike.
                                waitingDialog.dismiss()

                            }

                        })


                    }).start()









                }
            })




            holder.itemView.findViewById<TextView>(R.id.btnWeScan).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {


                    if(getSignState().equals("5")){
                        ToastUtil2.show("请先报名！");
                        return
                    }


                    saveQrCodeAndOpenWeChat(AppConfig.getBaseUrl()+steps.get(position).content)

                }
            })

            holder.itemView.findViewById<TextView>(R.id.btnSaveQr).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {

                    if(getSignState().equals("5")){
                        ToastUtil2.show("请先报名！");
                        return
                    }


                    saveQrCode(AppConfig.getBaseUrl()+steps.get(position).content)

                }
            })




        }
        else if(id!=null&&(id== typeCopyDadaA||id== typeCopyDadaB)){
            //复制按钮内容


            val  item_desc_content = holder.itemView.findViewById<TextView>(R.id.item_desc_content)

            item_desc_content.setText(steps.get(position).content)




            holder.itemView.findViewById<TextView>(R.id.tvCopyText).setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(getSignState().equals("5")){

                        ToastUtil2.show("请先报名！")

                    }

                    if(getSignState().equals("1")){
                        ClipboardUtil.copy(steps.get(position).content)
                        ToastUtil2.show("已经复制到粘贴板了")
                    }

                }
            })

        }
        else if(id!=null&&id== typeImgText){
            //图片文字






            val imgRecycleView = holder.itemView.findViewById<CofferRecycleView>(R.id.imgRecycleView)


            imgRecycleView.setLayoutManager(GridLayoutManager(context,3))

            // 10 dp is converted to pixels before being passed to the decoration.
            val spacing = DensityUtil.dpToPx(10f)
            //复用的条目已有分割线时不再重复添加
            if (holder.itemView.findViewById<CofferRecycleView>(R.id.imgRecycleView).itemDecorationCount == 0) {
                holder.itemView.findViewById<CofferRecycleView>(R.id.imgRecycleView).addItemDecoration(GridItemDecoration(3,spacing))
            }
            


            //将图片内容转换为list<String>
            val data = ArrayList<String>()

            // Image-text content must be a JSON array of strings; anything else makes JSONArray
            // throw during binding.
            val jsonArray = JSONArray(steps.get(position).content)
            for(i in 0 until jsonArray.length()){
                val img = jsonArray.getString(i)
                data.add(img)
            }

            holder.itemView.findViewById<CofferRecycleView>(R.id.imgRecycleView).setAdapter(ZB_IMGAdapter(context,steps.get(position).desc,data,steps,position))

        }



        // Tapping anywhere on the row opens the full step view at this step's position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                ZB_FullStepsActivity.start(context,steps,position,steps.get(position).desc)

            }
        })
    }


    override fun getItemCount(): Int {
        return steps.size
    }

    /**
     * The list object is cleared and refilled in place rather than replaced, so anything else
     * holding it sees the new contents.
     */
    fun replaceSteps(datas: List<TaskStepsDTO>) {
        steps.clear()
        steps.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Appending triggers a full rebind so the old last row, whose bottom connector was hidden,
     * shows it now that it is no longer last.
     */
    fun appendSteps(datas: List<TaskStepsDTO>) {
        steps.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        bindStep(holder, position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}






    //将二维码保存到指定地址

    fun saveQrCode(path: String?) {
        var waitingDialog = WaitingDialog(context).setMessage("保存中").showDialog()

        Thread(Runnable {
            var bt = BitmapUtil.loadBitmap(path)
            // The current time in milliseconds prefixes the file name so repeated saves do not
            // overwrite each other, e.g. "12345wechatQRcode".
            BitmapUtil.saveBitmap(bt, System.currentTimeMillis().toString() + "wechatQRcode")

           (context as Activity).runOnUiThread(object  :Runnable{
               override fun run() {
                   waitingDialog.dismiss()
               }

           })
        }).start()
    }




    fun saveQrCodeAndOpenWeChat(path: String?) {
        var waitingDialog = WaitingDialog(context).setMessage("保存中").showDialog()

        Thread(Runnable {
            var bt = BitmapUtil.loadBitmap(path)
            BitmapUtil.saveBitmap(bt, System.currentTimeMillis().toString() + "wechatQRcode")

            (context as Activity).runOnUiThread(object  :Runnable{
                override fun run() {
                    waitingDialog.dismiss()

                    // The scanner opens only after the image is saved and the dialog is gone, so
                    // the saved code is already on the device.
                    openWeChatScanner(context)
                }

            })
        }).start()
    }


    /**
     * 打开微信扫一扫界面
     *
     */
    fun openWeChatScanner(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            // 很关键:;
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // 很关键:,如果创建的是新的activity,需要添加
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(cmp)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {

            ToastUtil2.show("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }



    companion object {
        private var typeUrlLink = 3
        private var typeQrCode = 2
        private var typeImgText = 1

        private var typeCopyDadaA = 4
        private var typeCopyDadaB = 5


        /**
         * The companion holds the state, so every adapter instance shares it. "-1" is neither "1"
         * nor "5", so the step buttons do nothing until setSignState is called.
         */
        private  var  signState = "-1"

        public fun getTypeUrlLink() :Int{
            return typeUrlLink
        }
        public fun getTypeQrCode() :Int{
            return typeQrCode
        }
        public fun getTypeImgText(): Int{
            return  typeImgText
        }
        public fun getTypeCopyDadaA(): Int{
            return  typeCopyDadaA
        }
        public fun getTypeCopyDadaB(): Int{
            return  typeCopyDadaB
        }


        public  fun getSignState(): String{
            return  ZB_TaskStepAdapter.signState
        }

        public  fun  setSignState(type : String){
            ZB_TaskStepAdapter.signState = type
        }

    }





}
