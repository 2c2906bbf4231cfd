package com.zaltavia.frame.api.bean;

import java.util.List;

/** A page of the ZB task list. */
public class ZbTaskInfoData {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private int id;

        public int getId() {
            return id;
        }
    }
}
