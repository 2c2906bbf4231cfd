package cn.evvitra.ad.data.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告服务返回的一条广告：ctype 1 H5（adm）、2 图片（imgurl）、3 视频；vtype 2 激励视频（video）；
 * interact_type 0 打开落地页 ldp、1 下载 ldp 处的应用；各类监测链接
 */
public class BaseData<T> implements Serializable {
    private String tagid;
    private int ctype;
    private int vtype;
    private String adm;
    private int w;
    private int h;
    private String imgurl;
    private String ldp;
    private String deeplink;
    private int interact_type;
    private List<String> imp_tracking;
    private List<String> clk_tracking;
    private List<String> dp_tracking;
    private List<ConvTracking> conv_tracking;
    private Dtask dtask;
    private Video video;

    public String getTagid() {
        return tagid;
    }

    public int getCtype() {
        return ctype;
    }

    public int getVtype() {
        return vtype;
    }

    public String getAdm() {
        return adm;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLdp() {
        return ldp;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public int getInteract_type() {
        return interact_type;
    }

    public List<String> getImp_tracking() {
        return imp_tracking;
    }

    public List<String> getClk_tracking() {
        return clk_tracking;
    }

    public List<String> getDp_tracking() {
        return dp_tracking;
    }

    public List<ConvTracking> getConv_tracking() {
        return conv_tracking;
    }

    public Dtask getDtask() {
        return dtask;
    }

    public Video getVideo() {
        return video;
    }

    /** 下载类广告的转化监测：track_type 5 开始下载、6 下载完成、7 安装完成 */
    public static class ConvTracking implements Serializable {
        private int track_type;
        private String url;

        public int getTrack_type() {
            return track_type;
        }

        public String getUrl() {
            return url;
        }
    }

    /** 挂件任务：detail.data 为其 HTML */
    public static class Dtask implements Serializable {
        private Detail detail;

        public Detail getDetail() {
            return detail;
        }
    }

    public static class Detail implements Serializable {
        private String data;

        public String getData() {
            return data;
        }
    }

    /** 视频广告：视频文件 vurl、强制观看秒数、尾页、底栏文案与播放监测 */
    public static class Video implements Serializable {
        private int keep;
        private String vurl;
        private String endpage_html;
        private String title;
        private String desc;
        private String logo;
        private String action_text;
        private List<String> vm_p_start;
        private List<String> vm_p_succ;
        private List<String> vm_p_fail;
        private List<String> vm_p_interrupt;
        private List<String> vm_p_mute;
        private List<String> vm_p_unmute;
        private List<VmPTracking> vm_p_tracking;

        public int getKeep() {
            return keep;
        }

        public String getVurl() {
            return vurl;
        }

        public String getEndpage_html() {
            return endpage_html;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public String getAction_text() {
            return action_text;
        }

        public List<String> getVm_p_start() {
            return vm_p_start;
        }

        public List<String> getVm_p_succ() {
            return vm_p_succ;
        }

        public List<String> getVm_p_fail() {
            return vm_p_fail;
        }

        public List<String> getVm_p_interrupt() {
            return vm_p_interrupt;
        }

        public List<String> getVm_p_mute() {
            return vm_p_mute;
        }

        public List<String> getVm_p_unmute() {
            return vm_p_unmute;
        }

        public List<VmPTracking> getVm_p_tracking() {
            return vm_p_tracking;
        }
    }

    /** 播放到 play_sec 秒时上报的链接 */
    public static class VmPTracking implements Serializable {
        private int play_sec;
        private List<String> list;

        public int getPlay_sec() {
            return play_sec;
        }

        public List<String> getList() {
            return list;
        }
    }
}
