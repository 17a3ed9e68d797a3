/*
 * Holds the four LinearLayout children of the splash_activity layout, whose root is a FrameLayout,
 * in public final fields. inflate builds the tree, attaches it to a parent only when asked, and
 * delegates to bind. bind looks up each child by id and either returns a complete holder or throws
 * a NullPointerException with the resource name of the missing view. Because of this, no field of
 * a constructed instance is null.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout splashAdShow;

  @NonNull
  public final LinearLayout splashLoadingBg;

  @NonNull
  public final LinearLayout splashLoadingLlBg;

  @NonNull
  public final LinearLayout splashLoadingLlLine;

  private SplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout splashAdShow, @NonNull LinearLayout splashLoadingBg,
      @NonNull LinearLayout splashLoadingLlBg, @NonNull LinearLayout splashLoadingLlLine) {
    this.rootView = rootView;
    this.splashAdShow = splashAdShow;
    this.splashLoadingBg = splashLoadingBg;
    this.splashLoadingLlBg = splashLoadingLlBg;
    this.splashLoadingLlLine = splashLoadingLlLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params on the root element are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. addView below attaches instead, so the returned
    // view is the FrameLayout root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as splash_ad_show, splash_loading_bg, splash_loading_ll_bg, then
    // splash_loading_ll_line. When several are missing, only the earliest is reported.
    missingId: {
      id = R.id.splash_ad_show;
      LinearLayout splashAdShow = ViewBindings.findChildViewById(rootView, id);
      if (splashAdShow == null) {
        break missingId;
      }

      id = R.id.splash_loading_bg;
      LinearLayout splashLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_bg;
      LinearLayout splashLoadingLlBg = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_line;
      LinearLayout splashLoadingLlLine = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlLine == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a FrameLayout.
      return new SplashActivityBinding((FrameLayout) rootView, splashAdShow, splashLoadingBg,
          splashLoadingLlBg, splashLoadingLlLine);
    }
    // Runs only after a break from the block above, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
