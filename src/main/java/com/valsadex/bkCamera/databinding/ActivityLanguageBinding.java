/*
 * Binds the activity_language layout. inflate builds the tree, and bind finds two children by id:
 * an included top bar, wrapped in its own AppTopBarBinding by calling that class's bind on the
 * found view, and a ListView. The first missing id aborts with a NullPointerException naming it,
 * and the root must be a LinearLayout.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final AppTopBarBinding lanaugeTopbar;

  @NonNull
  public final ListView settingListview;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopBarBinding lanaugeTopbar, @NonNull ListView settingListview) {
    this.rootView = rootView;
    this.lanaugeTopbar = lanaugeTopbar;
    this.settingListview = settingListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.lanauge_topbar;
      View lanaugeTopbar = ViewBindings.findChildViewById(rootView, id);
      if (lanaugeTopbar == null) {
        break missingId;
      }
      // Runs before the ListView lookup, so any exception thrown by AppTopBarBinding.bind for the
      // included layout comes out of here before setting_listview is ever checked.
      AppTopBarBinding binding_lanaugeTopbar = AppTopBarBinding.bind(lanaugeTopbar);

      id = R.id.setting_listview;
      ListView settingListview = ViewBindings.findChildViewById(rootView, id);
      if (settingListview == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a wrong root type shows up as a
      // ClassCastException rather than as the missing-id message.
      return new ActivityLanguageBinding((LinearLayout) rootView, binding_lanaugeTopbar,
          settingListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
