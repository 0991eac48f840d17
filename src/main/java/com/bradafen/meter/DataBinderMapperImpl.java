/*
 * Maps Android layout resource ids and root-view tags to the matching ViewDataBinding subclasses
 * for thirty layouts. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local number from 1 to 30, which selects a switch case; that case then checks the root view's
 * tag string before constructing the binding. InnerLayoutIdLookup runs the reverse direction, from
 * tag string to layout id, and InnerBrLookup turns binding variable ids into their names. All
 * three tables are filled once in static initializers and are only read by the shown methods.
 * collectDependencies returns two further mappers from other packages.
 */
package com.bradafen.meter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.databinding.ActivityBaseWebBindingImpl;
import com.bradafen.meter.databinding.ActivityChatBindingImpl;
import com.bradafen.meter.databinding.ActivityMainBindingImpl;
import com.bradafen.meter.databinding.ActivityRecordBindingImpl;
import com.bradafen.meter.databinding.ActivitySettingBindingImpl;
import com.bradafen.meter.databinding.ActivitySplashBindingImpl;
import com.bradafen.meter.databinding.DialogLoginBindingImpl;
import com.bradafen.meter.databinding.DialogMeasureModeBindingImpl;
import com.bradafen.meter.databinding.DialogPlantsBindingImpl;
import com.bradafen.meter.databinding.DialogProBindingImpl;
import com.bradafen.meter.databinding.DialogRecordChangeBindingImpl;
import com.bradafen.meter.databinding.DialogRewardBindingImpl;
import com.bradafen.meter.databinding.DialogTextInputBindingImpl;
import com.bradafen.meter.databinding.FragmentHomeBindingImpl;
import com.bradafen.meter.databinding.FragmentLightMeterBindingImpl;
import com.bradafen.meter.databinding.FragmentMineBindingImpl;
import com.bradafen.meter.databinding.FragmentOutdoorBindingImpl;
import com.bradafen.meter.databinding.FragmentPlantsBindingImpl;
import com.bradafen.meter.databinding.FragmentReadModeBindingImpl;
import com.bradafen.meter.databinding.FragmentSceneBindingImpl;
import com.bradafen.meter.databinding.LayoutEmptyBindingImpl;
import com.bradafen.meter.databinding.LayoutNetworkBindingImpl;
import com.bradafen.meter.databinding.LayoutTitleBindingImpl;
import com.bradafen.meter.databinding.LayoutTopTipBindingImpl;
import com.bradafen.meter.databinding.RvItemChatBindingImpl;
import com.bradafen.meter.databinding.RvItemMenuBindingImpl;
import com.bradafen.meter.databinding.RvItemModeBindingImpl;
import com.bradafen.meter.databinding.RvItemPlantBindingImpl;
import com.bradafen.meter.databinding.RvItemRecordBindingImpl;
import com.bradafen.meter.databinding.RvItemRewardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup, and none keeps per-call state, so a single instance
 * can serve every call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 30 without gaps, and 0 is left unused because SparseIntArray.get
   * returns 0 for a key it does not hold. A new layout needs the next free number, a put in the
   * static block below, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBASEWEB = 1;

  private static final int LAYOUT_ACTIVITYCHAT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRECORD = 4;

  private static final int LAYOUT_ACTIVITYSETTING = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_DIALOGLOGIN = 7;

  private static final int LAYOUT_DIALOGMEASUREMODE = 8;

  private static final int LAYOUT_DIALOGPLANTS = 9;

  private static final int LAYOUT_DIALOGPRO = 10;

  private static final int LAYOUT_DIALOGRECORDCHANGE = 11;

  private static final int LAYOUT_DIALOGREWARD = 12;

  private static final int LAYOUT_DIALOGTEXTINPUT = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTLIGHTMETER = 15;

  private static final int LAYOUT_FRAGMENTMINE = 16;

  private static final int LAYOUT_FRAGMENTOUTDOOR = 17;

  private static final int LAYOUT_FRAGMENTPLANTS = 18;

  private static final int LAYOUT_FRAGMENTREADMODE = 19;

  private static final int LAYOUT_FRAGMENTSCENE = 20;

  private static final int LAYOUT_LAYOUTEMPTY = 21;

  private static final int LAYOUT_LAYOUTNETWORK = 22;

  private static final int LAYOUT_LAYOUTTITLE = 23;

  private static final int LAYOUT_LAYOUTTOPTIP = 24;

  private static final int LAYOUT_RVITEMCHAT = 25;

  private static final int LAYOUT_RVITEMMENU = 26;

  private static final int LAYOUT_RVITEMMODE = 27;

  private static final int LAYOUT_RVITEMPLANT = 28;

  private static final int LAYOUT_RVITEMRECORD = 29;

  private static final int LAYOUT_RVITEMREWARD = 30;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. Its initial capacity of
   * 30 equals the number of entries put into it, and being static it is shared by every instance
   * of the mapper.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class is loaded, before any lookup can happen; each R.layout value
    // appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_web, LAYOUT_ACTIVITYBASEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_measure_mode, LAYOUT_DIALOGMEASUREMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plants, LAYOUT_DIALOGPLANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pro, LAYOUT_DIALOGPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_change, LAYOUT_DIALOGRECORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_input, LAYOUT_DIALOGTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_light_meter, LAYOUT_FRAGMENTLIGHTMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outdoor, LAYOUT_FRAGMENTOUTDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plants, LAYOUT_FRAGMENTPLANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_mode, LAYOUT_FRAGMENTREADMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene, LAYOUT_FRAGMENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network, LAYOUT_LAYOUTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_tip, LAYOUT_LAYOUTTOPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_chat, LAYOUT_RVITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_menu, LAYOUT_RVITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_mode, LAYOUT_RVITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_plant, LAYOUT_RVITEMPLANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_record, LAYOUT_RVITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_reward, LAYOUT_RVITEMREWARD);
  }

  /**
   * Takes an inflated root view and its layout resource id and returns the binding for it, or null
   * when the id is not one of the thirty known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_chat yields 2 and reaches the LAYOUT_ACTIVITYCHAT case, while
    // a layout id not in the table yields 0, skips the whole block and ends in the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view without a tag whose layout is
      // not in the table returns null instead of throwing.
      final Object tag = view.getTag();
      // A null tag on a known layout fails with a RuntimeException rather than returning null,
      // because the layout is one this mapper claims and a binding cannot be chosen without the
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal "layout/<name>_0" exactly, and
      // String.equals gives false for a tag that is not a String, so such a tag throws too. Any
      // other value throws IllegalArgumentException naming the layout and the tag received. No
      // case falls through, because each either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEWEB: {
          // With the tag "layout/activity_base_web_0" a new ActivityBaseWebBindingImpl wraps the
          // view and component; a tag such as "layout/activity_chat_0" on this layout does not
          // fall back to another case and throws instead.
          if ("layout/activity_base_web_0".equals(tag)) {
            return new ActivityBaseWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEASUREMODE: {
          if ("layout/dialog_measure_mode_0".equals(tag)) {
            return new DialogMeasureModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_measure_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLANTS: {
          if ("layout/dialog_plants_0".equals(tag)) {
            return new DialogPlantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plants is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRO: {
          if ("layout/dialog_pro_0".equals(tag)) {
            return new DialogProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDCHANGE: {
          if ("layout/dialog_record_change_0".equals(tag)) {
            return new DialogRecordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARD: {
          if ("layout/dialog_reward_0".equals(tag)) {
            return new DialogRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTINPUT: {
          if ("layout/dialog_text_input_0".equals(tag)) {
            return new DialogTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIGHTMETER: {
          if ("layout/fragment_light_meter_0".equals(tag)) {
            return new FragmentLightMeterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_light_meter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTDOOR: {
          if ("layout/fragment_outdoor_0".equals(tag)) {
            return new FragmentOutdoorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_outdoor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANTS: {
          if ("layout/fragment_plants_0".equals(tag)) {
            return new FragmentPlantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plants is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADMODE: {
          if ("layout/fragment_read_mode_0".equals(tag)) {
            return new FragmentReadModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENE: {
          if ("layout/fragment_scene_0".equals(tag)) {
            return new FragmentSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNETWORK: {
          if ("layout/layout_network_0".equals(tag)) {
            return new LayoutNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_network is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPTIP: {
          if ("layout/layout_top_tip_0".equals(tag)) {
            return new LayoutTopTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCHAT: {
          if ("layout/rv_item_chat_0".equals(tag)) {
            return new RvItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMMENU: {
          if ("layout/rv_item_menu_0".equals(tag)) {
            return new RvItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMMODE: {
          if ("layout/rv_item_mode_0".equals(tag)) {
            return new RvItemModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMPLANT: {
          if ("layout/rv_item_plant_0".equals(tag)) {
            return new RvItemPlantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_plant is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMRECORD: {
          if ("layout/rv_item_record_0".equals(tag)) {
            return new RvItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMREWARD: {
          if ("layout/rv_item_reward_0".equals(tag)) {
            return new RvItemRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_reward is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local number, since every switch case returns or
    // throws. A local number outside 1 to 30 cannot come out of the table, because the table holds
    // only those values.
    return null;
  }

  /**
   * Multi-view form of the lookup, where the views are the roots of one layout and only the first
   * is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw on
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, with 0 meaning the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only when the layout is known, so the remaining
      // views may carry any tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on this path: a known layout whose first view has a tag and any
    // unknown layout both end here with null.
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag produces, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/dialog_pro_0" gives R.layout.dialog_pro, while
    // "layout/dialog_pro_1" or "dialog_pro" gives null and so 0. Testing for null before returning
    // avoids the NullPointerException that unboxing a missing entry would raise.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id other than 0, 1 or 2
    // yields null, while 1 yields "data" and 2 yields "menu".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, and new instances of both are created on every
    // call rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from androidx.databinding is placed first in the list, then the
    // mapper in the com.chad.library package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index is a binding variable id and value is its name, with ids 0 to 2 filled without gaps. The
   * class is abstract and has only static members, so it is never instantiated and only holds the
   * table that convertBrIdToString reads.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "menu");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key here is the exact string one switch case
   * compares against, mapped to the layout id that case belongs to, so renaming a tag requires
   * changing it in both places.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Every key ends in _0, and every R.layout value here is also a key of
      // INTERNAL_LAYOUT_ID_LOOKUP, so a tag accepted by getLayoutId leads back to a layout that
      // getDataBinder can bind.
      sKeys.put("layout/activity_base_web_0", R.layout.activity_base_web);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_measure_mode_0", R.layout.dialog_measure_mode);
      sKeys.put("layout/dialog_plants_0", R.layout.dialog_plants);
      sKeys.put("layout/dialog_pro_0", R.layout.dialog_pro);
      sKeys.put("layout/dialog_record_change_0", R.layout.dialog_record_change);
      sKeys.put("layout/dialog_reward_0", R.layout.dialog_reward);
      sKeys.put("layout/dialog_text_input_0", R.layout.dialog_text_input);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_light_meter_0", R.layout.fragment_light_meter);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_outdoor_0", R.layout.fragment_outdoor);
      sKeys.put("layout/fragment_plants_0", R.layout.fragment_plants);
      sKeys.put("layout/fragment_read_mode_0", R.layout.fragment_read_mode);
      sKeys.put("layout/fragment_scene_0", R.layout.fragment_scene);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/layout_network_0", R.layout.layout_network);
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/layout_top_tip_0", R.layout.layout_top_tip);
      sKeys.put("layout/rv_item_chat_0", R.layout.rv_item_chat);
      sKeys.put("layout/rv_item_menu_0", R.layout.rv_item_menu);
      sKeys.put("layout/rv_item_mode_0", R.layout.rv_item_mode);
      sKeys.put("layout/rv_item_plant_0", R.layout.rv_item_plant);
      sKeys.put("layout/rv_item_record_0", R.layout.rv_item_record);
      sKeys.put("layout/rv_item_reward_0", R.layout.rv_item_reward);
    }
  }
}
