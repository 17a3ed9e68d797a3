/*
 * Wraps the loading_layout_new layout: a RelativeLayout root holding a FrameLayout background, an
 * ImageView and a TextView. Callers get an instance through inflate, which inflates without
 * attaching and then binds, or through bind on a view that is already built. bind resolves the
 * three children by id in order and fails with a NullPointerException naming the first one it
 * cannot find.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;

public final class LoadingLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout loadingBg;

  @NonNull
  public final ImageView loadingShow;

  @NonNull
  public final TextView loadingTxt;

  private LoadingLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadingBg, @NonNull ImageView loadingShow,
      @NonNull TextView loadingTxt) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingShow = loadingShow;
    this.loadingTxt = loadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back unattached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that root is always this layout's RelativeLayout; addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.loading_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the code after this block can report which view was
    // absent. With both loadingBg and loading_txt missing, only loadingBg is named.
    missingId: {
      id = R.id.loadingBg;
      FrameLayout loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingShow;
      ImageView loadingShow = ViewBindings.findChildViewById(rootView, id);
      if (loadingShow == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout.
      return new LoadingLayoutNewBinding((RelativeLayout) rootView, loadingBg, loadingShow,
          loadingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
