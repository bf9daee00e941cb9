/*
 * Binds the activity_load_web layout. inflate builds it from the layout resource, optionally adds
 * it to a parent itself, and hands the root to bind, which finds the single WebView child by id.
 * If that child is absent, bind throws a NullPointerException naming the id. Otherwise it wraps
 * the LinearLayout root and the WebView.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

public final class ActivityLoadWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView loadWebview;

  private ActivityLoadWebBinding(@NonNull LinearLayout rootView, @NonNull WebView loadWebview) {
    this.rootView = rootView;
    this.loadWebview = loadWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent explicitly, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_load_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.load_webview;
      // The typed assignment requires the view with id load_webview to be a WebView or a subclass.
      WebView loadWebview = ViewBindings.findChildViewById(rootView, id);
      if (loadWebview == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the WebView was found.
      return new ActivityLoadWebBinding((LinearLayout) rootView, loadWebview);
    }
    // Only load_webview can be reported here, e.g. "com.valsadex.bkCamera:id/load_webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
