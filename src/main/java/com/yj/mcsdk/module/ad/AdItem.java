package com.yj.mcsdk.module.ad;

import java.io.Serializable;

public class AdItem implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
