package com.zaltavia.module_db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.greenrobot.greendao.converter.PropertyConverter;

/** A user of this device and the user's search history (column SEARCH_LIST, JSON). */
public class User {
    private Long id;
    private String user_id;
    private List<Search> searchList;

    public User() {
    }

    public User(Long id, String user_id, List<Search> searchList) {
        this.id = id;
        this.user_id = user_id;
        this.searchList = searchList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<Search> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<Search> searchList) {
        this.searchList = searchList;
    }

    public static class SearchListConverter implements PropertyConverter<List<Search>, String> {
        private final Gson gson = new Gson();

        @Override
        public List<Search> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : gson.fromJson(databaseValue, new TypeToken<List<Search>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Search> entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
