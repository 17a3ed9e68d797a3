/*
 * Gives typed references to the views of the fragment_my layout, so callers skip repeated id
 * lookups. Either inflate method builds the view tree and passes its root to bind. bind looks up
 * each of the ten required children by id and only then builds the holder through the private
 * constructor. If a child cannot be found, binding stops with a NullPointerException that names
 * that id. getRoot returns the layout's own LinearLayout root.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final LinearLayout llBb;

  @NonNull
  public final LinearLayout llFk;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llZc;

  @NonNull
  public final LinearLayout llZx;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuild;

  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEditBack,
      @NonNull TextView ipName, @NonNull LinearLayout llBb, @NonNull LinearLayout llFk,
      @NonNull LinearLayout llYh, @NonNull LinearLayout llZc, @NonNull LinearLayout llZx,
      @NonNull RelativeLayout rl1, @NonNull TextView titleTv, @NonNull TextView tvBuild) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.ipName = ipName;
    this.llBb = llBb;
    this.llFk = llFk;
    this.llYh = llYh;
    this.llZc = llZc;
    this.llZx = llZx;
    this.rl1 = rl1;
    this.titleTv = titleTv;
    this.tvBuild = tvBuild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is wanted. LayoutInflater returns the parent
    // when it attaches, so attaching by hand afterwards keeps root as this layout's own top view
    // for bind.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first. Breaking out of this block therefore leaves id on the first
    // missing view, and the lookups always run in this fixed order.
    missingId: {
      id = R.id.image_edit_back;
      ImageView imageEditBack = ViewBindings.findChildViewById(rootView, id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.ip_name;
      TextView ipName = ViewBindings.findChildViewById(rootView, id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.ll_bb;
      LinearLayout llBb = ViewBindings.findChildViewById(rootView, id);
      if (llBb == null) {
        break missingId;
      }

      id = R.id.ll_fk;
      LinearLayout llFk = ViewBindings.findChildViewById(rootView, id);
      if (llFk == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_zc;
      LinearLayout llZc = ViewBindings.findChildViewById(rootView, id);
      if (llZc == null) {
        break missingId;
      }

      id = R.id.ll_zx;
      LinearLayout llZx = ViewBindings.findChildViewById(rootView, id);
      if (llZx == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new FragmentMyBinding((LinearLayout) rootView, imageEditBack, ipName, llBb, llFk, llYh,
          llZc, llZx, rl1, titleTv, tvBuild);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
