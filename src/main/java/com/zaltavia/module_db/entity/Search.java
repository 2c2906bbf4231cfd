package com.zaltavia.module_db.entity;

/** One search of a user's history, kept in the user's row. */
public class Search {
    private String name;

    public Search(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
