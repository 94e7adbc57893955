/*
 * Resolves Android data binding requests for this module's 22 layouts to their binding classes. A
 * static table turns each layout resource id into a local index from 1 to 22. getDataBinder
 * switches on that index, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching binding. getLayoutId runs the reverse path, from tag string
 * to resource id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies hands back eight further mappers that the data binding library consults
 * alongside this one. The lookup tables are filled in static initializers and read by the methods.
 */
package com.garrilix.gncdw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.databinding.ChargeMapViewBindingImpl;
import com.garrilix.gncdw.databinding.FragmentBatteryChargingVideoBindingImpl;
import com.garrilix.gncdw.databinding.FragmentLogOutBindingImpl;
import com.garrilix.gncdw.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.gncdw.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.gncdw.databinding.ToolFargmentSearchSoundResultBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentChangeDrinkBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentChargeMapBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentEditUserInfoBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentEditUserNameBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentHuaweiMainBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMusicBannerDetailBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMusicClassifyDetailBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMusicPlayBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMusicRankDetailBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentMusicUserDetailBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentSettingBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentUserHwBindingImpl;
import com.garrilix.gncdw.databinding.ToolFragmentWaterDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; all state lives in static tables, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, which leaves
   * 0 free to mean "layout not handled here"; each index needs a matching case in the first
   * getDataBinder switch.
   */
  private static final int LAYOUT_CHARGEMAPVIEW = 1;

  private static final int LAYOUT_FRAGMENTBATTERYCHARGINGVIDEO = 2;

  private static final int LAYOUT_FRAGMENTLOGOUT = 3;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 4;

  private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 5;

  private static final int LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT = 6;

  private static final int LAYOUT_TOOLFRAGMENTCHANGEDRINK = 7;

  private static final int LAYOUT_TOOLFRAGMENTCHARGEMAP = 8;

  private static final int LAYOUT_TOOLFRAGMENTEDITUSERINFO = 9;

  private static final int LAYOUT_TOOLFRAGMENTEDITUSERNAME = 10;

  private static final int LAYOUT_TOOLFRAGMENTHUAWEIMAIN = 11;

  private static final int LAYOUT_TOOLFRAGMENTMAIN = 12;

  private static final int LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL = 13;

  private static final int LAYOUT_TOOLFRAGMENTMUSICCLASSIFYDETAIL = 14;

  private static final int LAYOUT_TOOLFRAGMENTMUSICPLAY = 15;

  private static final int LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL = 16;

  private static final int LAYOUT_TOOLFRAGMENTMUSICUSERDETAIL = 17;

  private static final int LAYOUT_TOOLFRAGMENTSEARCHSOUND = 18;

  private static final int LAYOUT_TOOLFRAGMENTSETTING = 19;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 20;

  private static final int LAYOUT_TOOLFRAGMENTUSERHW = 21;

  private static final int LAYOUT_TOOLFRAGMENTWATERDETAIL = 22;

  /**
   * Maps a resource id to a local index, and the initial capacity of 22 equals the number of puts
   * below. The switch in getDataBinder works on these small constant indices rather than on
   * resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout takes three changes: an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup. If any one is missing, the layout is either left unbound or cannot
    // be resolved by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.charge_map_view, LAYOUT_CHARGEMAPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.fragment_battery_charging_video, LAYOUT_FRAGMENTBATTERYCHARGINGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fargment_search_sound_result, LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_change_drink, LAYOUT_TOOLFRAGMENTCHANGEDRINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_charge_map, LAYOUT_TOOLFRAGMENTCHARGEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_edit_user_info, LAYOUT_TOOLFRAGMENTEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_edit_user_name, LAYOUT_TOOLFRAGMENTEDITUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_huawei_main, LAYOUT_TOOLFRAGMENTHUAWEIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_main, LAYOUT_TOOLFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_music_banner_detail, LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_music_classify_detail, LAYOUT_TOOLFRAGMENTMUSICCLASSIFYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_music_play, LAYOUT_TOOLFRAGMENTMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_music_rank_detail, LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_music_user_detail, LAYOUT_TOOLFRAGMENTMUSICUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_search_sound, LAYOUT_TOOLFRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_setting, LAYOUT_TOOLFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_user_hw, LAYOUT_TOOLFRAGMENTUSERHW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.gncdw.R.layout.tool_fragment_water_detail, LAYOUT_TOOLFRAGMENTWATERDETAIL);
  }

  /**
   * Single-root path. Example: layoutId R.layout.tool_fragment_main gives local index 12, the
   * view's tag must be "layout/tool_fragment_main_0", and the result is a
   * ToolFragmentMainBindingImpl built from the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag on one of them is a hard error rather
      // than a miss, so the caller gets a RuntimeException instead of null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with suffix _0. Any other tag for a
      // known layout throws an IllegalArgumentException that names the layout and quotes the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_CHARGEMAPVIEW: {
          if ("layout/charge_map_view_0".equals(tag)) {
            return new ChargeMapViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charge_map_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERYCHARGINGVIDEO: {
          if ("layout/fragment_battery_charging_video_0".equals(tag)) {
            return new FragmentBatteryChargingVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_charging_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLABOUTUSFRAGMENT: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT: {
          if ("layout/tool_fargment_search_sound_result_0".equals(tag)) {
            return new ToolFargmentSearchSoundResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_sound_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCHANGEDRINK: {
          if ("layout/tool_fragment_change_drink_0".equals(tag)) {
            return new ToolFragmentChangeDrinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_change_drink is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCHARGEMAP: {
          if ("layout/tool_fragment_charge_map_0".equals(tag)) {
            return new ToolFragmentChargeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_charge_map is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTEDITUSERINFO: {
          if ("layout/tool_fragment_edit_user_info_0".equals(tag)) {
            return new ToolFragmentEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_edit_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTEDITUSERNAME: {
          if ("layout/tool_fragment_edit_user_name_0".equals(tag)) {
            return new ToolFragmentEditUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_edit_user_name is invalid. Received: " + tag);
        }
        // Every case block either returns or throws, so none falls through to the next and their
        // order does not affect the result.
        case  LAYOUT_TOOLFRAGMENTHUAWEIMAIN: {
          if ("layout/tool_fragment_huawei_main_0".equals(tag)) {
            return new ToolFragmentHuaweiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_huawei_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAIN: {
          if ("layout/tool_fragment_main_0".equals(tag)) {
            return new ToolFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL: {
          if ("layout/tool_fragment_music_banner_detail_0".equals(tag)) {
            return new ToolFragmentMusicBannerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_banner_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICCLASSIFYDETAIL: {
          if ("layout/tool_fragment_music_classify_detail_0".equals(tag)) {
            return new ToolFragmentMusicClassifyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_classify_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICPLAY: {
          if ("layout/tool_fragment_music_play_0".equals(tag)) {
            return new ToolFragmentMusicPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_play is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL: {
          if ("layout/tool_fragment_music_rank_detail_0".equals(tag)) {
            return new ToolFragmentMusicRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_rank_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICUSERDETAIL: {
          if ("layout/tool_fragment_music_user_detail_0".equals(tag)) {
            return new ToolFragmentMusicUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSEARCHSOUND: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSETTING: {
          if ("layout/tool_fragment_setting_0".equals(tag)) {
            return new ToolFragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSERHW: {
          if ("layout/tool_fragment_user_hw_0".equals(tag)) {
            return new ToolFragmentUserHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user_hw is invalid. Received: " + tag);
        }
        // Last of the 22 cases; every index from 1 to 22 is covered, so a known layout never
        // leaves the switch without returning or throwing.
        case  LAYOUT_TOOLFRAGMENTWATERDETAIL: {
          if ("layout/tool_fragment_water_detail_0".equals(tag)) {
            return new ToolFragmentWaterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_water_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup; null tells the caller this mapper does
    // not handle the layout.
    return null;
  }

  /**
   * Multi-root path: views holds the root views of one layout, and the tag is read from the first
   * of them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below: a null or empty array returns null before any lookup, so the index
    // access cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a non-null tag falls through to return
      // null; a null tag on a known layout still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a tag string to its layout resource id, returning 0 for a null
   * or unknown tag. Example: "layout/tool_fragment_setting_0" gives
   * R.layout.tool_fragment_setting.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered directly with 0; the HashMap would also find no entry for it, so the
    // result is the same either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, so the map is
    // built the first time a tag is resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test prevents a NullPointerException when unboxing the result for a tag absent from
    // the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, or null when the id is outside 0 to 16. Example:
   * 15 gives "vm", the same id as BrConstants.BR_VM.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so unknown ids need no separate handling.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding eight other mappers; the initial capacity of 8 equals
   * the number of adds. The first entry is the data binding library's own base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding variable id to its name. The 17 ids run without gaps from 0 to 16, and the
   * names appear in ascending character order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is the catch-all "_all" entry, matching BrConstants.BR_ALL, and id 2 "click" matches
      // BR_CLICK.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "mResource");
      sKeys.put(10, "mWithdrawWay");
      sKeys.put(11, "resource");
      sKeys.put(12, "seeVideo");
      sKeys.put(13, "type");
      sKeys.put(14, "userRankBean");
      // Id 15 "vm" matches BrConstants.BR_VM; the two must be renumbered together for the name and
      // the constant to keep agreeing.
      sKeys.put(15, "vm");
      sKeys.put(16, "withdrawWay");
    }
  }

  /**
   * Maps a tag string to a layout resource id and is used by getLayoutId. As a nested holder
   * class, its map is created only when first accessed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 22 rounds up to a 32-slot table whose resize threshold of 24
     * exceeds the 22 entries, so filling it causes no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key must equal, character for character, the tag string tested in the matching
      // getDataBinder case. If the two differ, getLayoutId resolves a tag that getDataBinder then
      // rejects.
      sKeys.put("layout/charge_map_view_0", com.garrilix.gncdw.R.layout.charge_map_view);
      sKeys.put("layout/fragment_battery_charging_video_0", com.garrilix.gncdw.R.layout.fragment_battery_charging_video);
      sKeys.put("layout/fragment_log_out_0", com.garrilix.gncdw.R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_charge_anim_0", com.garrilix.gncdw.R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/tool_about_us_fragment_0", com.garrilix.gncdw.R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fargment_search_sound_result_0", com.garrilix.gncdw.R.layout.tool_fargment_search_sound_result);
      sKeys.put("layout/tool_fragment_change_drink_0", com.garrilix.gncdw.R.layout.tool_fragment_change_drink);
      sKeys.put("layout/tool_fragment_charge_map_0", com.garrilix.gncdw.R.layout.tool_fragment_charge_map);
      sKeys.put("layout/tool_fragment_edit_user_info_0", com.garrilix.gncdw.R.layout.tool_fragment_edit_user_info);
      sKeys.put("layout/tool_fragment_edit_user_name_0", com.garrilix.gncdw.R.layout.tool_fragment_edit_user_name);
      sKeys.put("layout/tool_fragment_huawei_main_0", com.garrilix.gncdw.R.layout.tool_fragment_huawei_main);
      sKeys.put("layout/tool_fragment_main_0", com.garrilix.gncdw.R.layout.tool_fragment_main);
      sKeys.put("layout/tool_fragment_music_banner_detail_0", com.garrilix.gncdw.R.layout.tool_fragment_music_banner_detail);
      sKeys.put("layout/tool_fragment_music_classify_detail_0", com.garrilix.gncdw.R.layout.tool_fragment_music_classify_detail);
      sKeys.put("layout/tool_fragment_music_play_0", com.garrilix.gncdw.R.layout.tool_fragment_music_play);
      sKeys.put("layout/tool_fragment_music_rank_detail_0", com.garrilix.gncdw.R.layout.tool_fragment_music_rank_detail);
      sKeys.put("layout/tool_fragment_music_user_detail_0", com.garrilix.gncdw.R.layout.tool_fragment_music_user_detail);
      sKeys.put("layout/tool_fragment_search_sound_0", com.garrilix.gncdw.R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_setting_0", com.garrilix.gncdw.R.layout.tool_fragment_setting);
      sKeys.put("layout/tool_fragment_user_0", com.garrilix.gncdw.R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_user_hw_0", com.garrilix.gncdw.R.layout.tool_fragment_user_hw);
      // Last of the 22 entries; for every layout to resolve both ways, this table and
      // INTERNAL_LAYOUT_ID_LOOKUP must hold the same set of layouts.
      sKeys.put("layout/tool_fragment_water_detail_0", com.garrilix.gncdw.R.layout.tool_fragment_water_detail);
    }
  }
}
