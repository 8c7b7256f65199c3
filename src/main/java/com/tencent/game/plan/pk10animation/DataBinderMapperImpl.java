/*
 * Connects this module's layouts to their binding classes for data binding. A layout resource id
 * is first turned into a private constant; a zero result means the layout is not handled here. For
 * car_views the view's tag must read "layout/car_views_0" before a CarViewsBindingImpl is built;
 * unhandled layouts give null. Two lazily loaded tables answer the reverse lookups, tag to layout
 * id and binding id to name, and collectDependencies lists the one library mapper this module
 * relies on.
 */
package com.tencent.game.plan.pk10animation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.plan.pk10animation.databinding.CarViewsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be non-zero: SparseIntArray.get returns 0 for a missing key, so 0 is the "not our layout"
   * value tested below.
   */
  private static final int LAYOUT_CARVIEWS = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_views, LAYOUT_CARVIEWS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id not in the table this is 0, so the method skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag says which layout variant the view came from, so a view without one cannot be
      // matched and is treated as an error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARVIEWS: {
          // Only the "_0" variant exists; any other tag on a car_views view throws instead of
          // returning null.
          if ("layout/car_views_0".equals(tag)) {
            return new CarViewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for car_views is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root form: after checking that the first view has a tag, it returns null for every
    // layout, car_views included.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0 and 1, since SparseArray.get returns null when a key is
    // absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes: each table is built only when its class is first used, during Java class
   * initialisation.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "curShowGameId");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/car_views_0", R.layout.car_views);
    }
  }
}
