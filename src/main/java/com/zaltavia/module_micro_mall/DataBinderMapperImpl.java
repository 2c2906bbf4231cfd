package com.zaltavia.module_micro_mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray tagRequiredBrIds;

  static {
    tagRequiredBrIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequiredBrIds is empty, so get returns 0 and the tag check never runs. This mapper binds
    // no layouts and returns null for every id.
    if (tagRequiredBrIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredBrIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIds is empty, so every non-null tag also maps to 0.
    Integer tmpVal = DataBinderMapperImpl.LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are mapped, and any other id returns null.
    return DataBinderMapperImpl.BrIdMap.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zaltavia.frame.api.DataBinderMapperImpl());
    result.add(new com.zaltavia.frame.common.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_ad.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_bugly.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_common.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_db.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_push.DataBinderMapperImpl());
    result.add(new com.zaltavia.module_share.DataBinderMapperImpl());
    result.add(new com.zaltavia.utils.DataBinderMapperImpl());
    result.add(new com.zaltavia.view.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdMap {
    static final SparseArray<String> brIds;
    static {
      brIds = new SparseArray<>(3);
      brIds.put(0, "_all");
      brIds.put(1, "viewModel");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<>(0);
    }
  }
}
