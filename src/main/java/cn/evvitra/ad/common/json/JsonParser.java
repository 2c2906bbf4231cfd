package cn.evvitra.ad.common.json;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
