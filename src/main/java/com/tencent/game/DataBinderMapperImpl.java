/*
 * Turns an inflated layout's root view into its typed binding object, and converts between layout
 * resource ids, root-view tag strings and binding variable names. getDataBinder maps the resource
 * id to a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * against the one string that layout expects before constructing its binding class. getLayoutId
 * goes the other way, from tag to resource id, and convertBrIdToString turns a numeric variable id
 * into its name. Both layout tables and the switch list the same eighteen layouts with the same
 * tag strings and must stay in step.
 */
package com.tencent.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.databinding.ActivityContainerBindingImpl;
import com.tencent.game.databinding.ActivityJpushDialogBindingImpl;
import com.tencent.game.databinding.ActivityLoanFaqBindingImpl;
import com.tencent.game.databinding.ActivityLoanRecordBindingImpl;
import com.tencent.game.databinding.ActivityLoanRecordDetailBindingImpl;
import com.tencent.game.databinding.ActivityMainBindingImpl;
import com.tencent.game.databinding.ActivityPlaycatelimitBindingImpl;
import com.tencent.game.databinding.ActivityYuebaoBindingImpl;
import com.tencent.game.databinding.ClearCacheDialogBindingImpl;
import com.tencent.game.databinding.DialogLoanRepayBindingImpl;
import com.tencent.game.databinding.FragmentIndexBindingImpl;
import com.tencent.game.databinding.FragmentLoanBindingImpl;
import com.tencent.game.databinding.FragmentLoanRepayBindingImpl;
import com.tencent.game.databinding.MainBottomBindingImpl;
import com.tencent.game.databinding.NoticeDialogBindingImpl;
import com.tencent.game.databinding.SToastBindingImpl;
import com.tencent.game.databinding.ShowDetailItemViewBindingImpl;
import com.tencent.game.databinding.ViewModifyPersonalInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the eighteen layouts listed here; for any other layout id or tag its methods
 * return null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYJPUSHDIALOG = 2;

  private static final int LAYOUT_ACTIVITYLOANFAQ = 3;

  private static final int LAYOUT_ACTIVITYLOANRECORD = 4;

  private static final int LAYOUT_ACTIVITYLOANRECORDDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPLAYCATELIMIT = 7;

  private static final int LAYOUT_ACTIVITYYUEBAO = 8;

  private static final int LAYOUT_CLEARCACHEDIALOG = 9;

  private static final int LAYOUT_DIALOGLOANREPAY = 10;

  private static final int LAYOUT_FRAGMENTINDEX = 11;

  private static final int LAYOUT_FRAGMENTLOAN = 12;

  private static final int LAYOUT_FRAGMENTLOANREPAY = 13;

  private static final int LAYOUT_MAINBOTTOM = 14;

  private static final int LAYOUT_NOTICEDIALOG = 15;

  private static final int LAYOUT_STOAST = 16;

  private static final int LAYOUT_SHOWDETAILITEMVIEW = 17;

  private static final int LAYOUT_VIEWMODIFYPERSONALINFO = 18;

  /**
   * Keyed by the R.layout resource id and valued by the local code above; the initial capacity of
   * 18 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Filled once in the static initializer, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_jpush_dialog, LAYOUT_ACTIVITYJPUSHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_loan_faq, LAYOUT_ACTIVITYLOANFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_loan_record, LAYOUT_ACTIVITYLOANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_loan_record_detail, LAYOUT_ACTIVITYLOANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_playcatelimit, LAYOUT_ACTIVITYPLAYCATELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.activity_yuebao, LAYOUT_ACTIVITYYUEBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.clear_cache_dialog, LAYOUT_CLEARCACHEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.dialog_loan_repay, LAYOUT_DIALOGLOANREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.fragment_loan, LAYOUT_FRAGMENTLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.fragment_loan_repay, LAYOUT_FRAGMENTLOANREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.main_bottom, LAYOUT_MAINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.notice_dialog, LAYOUT_NOTICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.s_toast, LAYOUT_STOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.show_detail_item_view, LAYOUT_SHOWDETAILITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.game.R.layout.view_modify_personal_info, LAYOUT_VIEWMODIFYPERSONALINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table this yields 0, which the next check treats as a layout
    // this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails here with RuntimeException, before any
      // tag comparison is made.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag; for example, layoutId R.layout.fragment_loan looks up
      // code 12, and only a root tagged "layout/fragment_loan_0" yields a FragmentLoanBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of throwing ClassCastException.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // A view tagged for another layout, such as "layout/fragment_index_0" passed with the
          // activity_container id, ends here instead of being bound by the wrong binding class.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJPUSHDIALOG: {
          if ("layout/activity_jpush_dialog_0".equals(tag)) {
            return new ActivityJpushDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jpush_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANFAQ: {
          if ("layout/activity_loan_faq_0".equals(tag)) {
            return new ActivityLoanFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRECORD: {
          if ("layout/activity_loan_record_0".equals(tag)) {
            return new ActivityLoanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRECORDDETAIL: {
          if ("layout/activity_loan_record_detail_0".equals(tag)) {
            return new ActivityLoanRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYCATELIMIT: {
          if ("layout/activity_playcatelimit_0".equals(tag)) {
            return new ActivityPlaycatelimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playcatelimit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUEBAO: {
          if ("layout/activity_yuebao_0".equals(tag)) {
            return new ActivityYuebaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yuebao is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEARCACHEDIALOG: {
          if ("layout/clear_cache_dialog_0".equals(tag)) {
            return new ClearCacheDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clear_cache_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOANREPAY: {
          if ("layout/dialog_loan_repay_0".equals(tag)) {
            return new DialogLoanRepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loan_repay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOAN: {
          if ("layout/fragment_loan_0".equals(tag)) {
            return new FragmentLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANREPAY: {
          if ("layout/fragment_loan_repay_0".equals(tag)) {
            return new FragmentLoanRepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_repay is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBOTTOM: {
          if ("layout/main_bottom_0".equals(tag)) {
            return new MainBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICEDIALOG: {
          if ("layout/notice_dialog_0".equals(tag)) {
            return new NoticeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_STOAST: {
          if ("layout/s_toast_0".equals(tag)) {
            return new SToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWDETAILITEMVIEW: {
          if ("layout/show_detail_item_view_0".equals(tag)) {
            return new ShowDetailItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_detail_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODIFYPERSONALINFO: {
          if ("layout/view_modify_personal_info_0".equals(tag)) {
            return new ViewModifyPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_modify_personal_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, since every code from 1 to 18 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a binding built from several root views; only the tag of the first view is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot be out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view method, a known layout whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This overload has no switch, so every path that does not throw returns null, whether or not
    // the layout is known.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: given a root tag such as "layout/s_toast_0" it
   * returns R.layout.s_toast.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as an unknown tag, so callers see a single "not found"
      // value.
      return 0;
    }
    // The map lives in a nested holder class, so its table is built the first time this line runs
    // rather than when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps auto-unboxing from throwing NullPointerException when the tag is not in
    // the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 29, so an unknown id comes back as null
    // rather than failing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call holding two other mappers, the androidx base adapters mapper
   * and the one in the pk10animation package; the capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tencent.game.plan.pk10animation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id-to-name table read by convertBrIdToString; as a nested class it is initialised
   * only when first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is "_all", and the remaining 29 names follow in alphabetical order with consecutive
      // ids, giving the capacity of 30 entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "addTime");
      sKeys.put(2, "bean");
      sKeys.put(3, "birthday");
      sKeys.put(4, "checkPhoneSMSCode");
      sKeys.put(5, "creditMoney");
      sKeys.put(6, "creditValidMoney");
      sKeys.put(7, "curShowGameId");
      sKeys.put(8, "dialog");
      sKeys.put(9, "email");
      sKeys.put(10, "fullName");
      sKeys.put(11, "id");
      sKeys.put(12, "info");
      sKeys.put(13, "loanMoney");
      sKeys.put(14, "mainPrecenter");
      sKeys.put(15, "payTime");
      sKeys.put(16, "phone");
      sKeys.put(17, "qq");
      sKeys.put(18, "repayMoney");
      sKeys.put(19, "repayTime");
      sKeys.put(20, "status");
      sKeys.put(21, "statusText");
      sKeys.put(22, "userAccount");
      sKeys.put(23, "userId");
      sKeys.put(24, "userInfoLimit");
      sKeys.put(25, "userLevel");
      sKeys.put(26, "userPaths");
      sKeys.put(27, "v");
      sKeys.put(28, "vm");
      sKeys.put(29, "weixin");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId, also initialised on first access; its keys must be
   * the same literals the switch in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key follows the pattern "layout/<layout name>_0"; for example "layout/main_bottom_0"
      // maps to R.layout.main_bottom.
      sKeys.put("layout/activity_container_0", com.tencent.game.R.layout.activity_container);
      sKeys.put("layout/activity_jpush_dialog_0", com.tencent.game.R.layout.activity_jpush_dialog);
      sKeys.put("layout/activity_loan_faq_0", com.tencent.game.R.layout.activity_loan_faq);
      sKeys.put("layout/activity_loan_record_0", com.tencent.game.R.layout.activity_loan_record);
      sKeys.put("layout/activity_loan_record_detail_0", com.tencent.game.R.layout.activity_loan_record_detail);
      sKeys.put("layout/activity_main_0", com.tencent.game.R.layout.activity_main);
      sKeys.put("layout/activity_playcatelimit_0", com.tencent.game.R.layout.activity_playcatelimit);
      sKeys.put("layout/activity_yuebao_0", com.tencent.game.R.layout.activity_yuebao);
      sKeys.put("layout/clear_cache_dialog_0", com.tencent.game.R.layout.clear_cache_dialog);
      sKeys.put("layout/dialog_loan_repay_0", com.tencent.game.R.layout.dialog_loan_repay);
      sKeys.put("layout/fragment_index_0", com.tencent.game.R.layout.fragment_index);
      sKeys.put("layout/fragment_loan_0", com.tencent.game.R.layout.fragment_loan);
      sKeys.put("layout/fragment_loan_repay_0", com.tencent.game.R.layout.fragment_loan_repay);
      sKeys.put("layout/main_bottom_0", com.tencent.game.R.layout.main_bottom);
      sKeys.put("layout/notice_dialog_0", com.tencent.game.R.layout.notice_dialog);
      sKeys.put("layout/s_toast_0", com.tencent.game.R.layout.s_toast);
      sKeys.put("layout/show_detail_item_view_0", com.tencent.game.R.layout.show_detail_item_view);
      sKeys.put("layout/view_modify_personal_info_0", com.tencent.game.R.layout.view_modify_personal_info);
    }
  }
}
