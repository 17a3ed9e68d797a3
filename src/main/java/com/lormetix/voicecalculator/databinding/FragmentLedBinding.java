/*
 * Binds the views of R.layout.fragment_led to typed final fields, so callers reach them without
 * calling findViewById themselves. Either inflate builds the view tree from that layout and hands
 * its root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * thirty-nine ids under the root in a fixed order and calls the private constructor only after
 * every lookup succeeds. The constructor stores the root and each view. A missing id stops
 * construction at once with a NullPointerException naming that id, so no instance ever holds a
 * null view.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.common.CustomToolbar;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set once, so the references stay fixed for the binding's lifetime, though the views they point
 * to remain mutable.
 */
public final class FragmentLedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot. Every other field is a
   * descendant found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id bt_sure. Like every field here, it is the view object in the tree rather
   * than a copy, so changes made through it apply to the live view.
   */
  @NonNull
  public final Button btSure;

  /**
   * Typed as the app's own CustomToolbar. The lookup in bind casts whatever view carries the id
   * customToolbar to this type, so a different view class under that id throws ClassCastException
   * instead of being bound.
   */
  @NonNull
  public final CustomToolbar customToolbar;

  @NonNull
  public final EditText et;

  /**
   * gun1 to gun3 map to the ids gun_1 to gun_3; the Java name drops the underscore. The same
   * pattern holds for the hangshu, su, zi, ps, psIv and psXuan groups.
   */
  @NonNull
  public final TextView gun1;

  @NonNull
  public final TextView gun2;

  @NonNull
  public final TextView gun3;

  @NonNull
  public final TextView hangshu1;

  @NonNull
  public final TextView hangshu2;

  @NonNull
  public final TextView hangshu3;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LinearLayout ll;

  /**
   * ps1 to ps6 are LinearLayouts, while psIv1 to psIv6 and psXuan1 to psXuan6 are ImageViews; each
   * of these three groups has six members.
   */
  @NonNull
  public final LinearLayout ps1;

  @NonNull
  public final LinearLayout ps2;

  @NonNull
  public final LinearLayout ps3;

  @NonNull
  public final LinearLayout ps4;

  @NonNull
  public final LinearLayout ps5;

  @NonNull
  public final LinearLayout ps6;

  @NonNull
  public final ImageView psIv1;

  @NonNull
  public final ImageView psIv2;

  @NonNull
  public final ImageView psIv3;

  @NonNull
  public final ImageView psIv4;

  @NonNull
  public final ImageView psIv5;

  @NonNull
  public final ImageView psIv6;

  @NonNull
  public final ImageView psXuan1;

  @NonNull
  public final ImageView psXuan2;

  @NonNull
  public final ImageView psXuan3;

  @NonNull
  public final ImageView psXuan4;

  @NonNull
  public final ImageView psXuan5;

  @NonNull
  public final ImageView psXuan6;

  @NonNull
  public final TextView su1;

  @NonNull
  public final TextView su2;

  @NonNull
  public final TextView su3;

  @NonNull
  public final LinearLayout topLl;

  /**
   * topTv1 to topTv3 come from ids top_tv1 to top_tv3, which have no underscore before the digit,
   * unlike the other numbered groups.
   */
  @NonNull
  public final TextView topTv1;

  @NonNull
  public final TextView topTv2;

  @NonNull
  public final TextView topTv3;

  @NonNull
  public final TextView zi1;

  @NonNull
  public final TextView zi2;

  @NonNull
  public final TextView zi3;

  /**
   * Parameters follow the alphabetical order of the layout ids, which is also the order bind looks
   * them up. Many neighbours share a type, such as the six ImageViews in a row, so swapping two of
   * them would still compile but would bind the wrong view.
   */
  private FragmentLedBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull CustomToolbar customToolbar, @NonNull EditText et, @NonNull TextView gun1,
      @NonNull TextView gun2, @NonNull TextView gun3, @NonNull TextView hangshu1,
      @NonNull TextView hangshu2, @NonNull TextView hangshu3, @NonNull LinearLayout lineLl,
      @NonNull LinearLayout ll, @NonNull LinearLayout ps1, @NonNull LinearLayout ps2,
      @NonNull LinearLayout ps3, @NonNull LinearLayout ps4, @NonNull LinearLayout ps5,
      @NonNull LinearLayout ps6, @NonNull ImageView psIv1, @NonNull ImageView psIv2,
      @NonNull ImageView psIv3, @NonNull ImageView psIv4, @NonNull ImageView psIv5,
      @NonNull ImageView psIv6, @NonNull ImageView psXuan1, @NonNull ImageView psXuan2,
      @NonNull ImageView psXuan3, @NonNull ImageView psXuan4, @NonNull ImageView psXuan5,
      @NonNull ImageView psXuan6, @NonNull TextView su1, @NonNull TextView su2, @NonNull TextView su3,
      @NonNull LinearLayout topLl, @NonNull TextView topTv1, @NonNull TextView topTv2,
      @NonNull TextView topTv3, @NonNull TextView zi1, @NonNull TextView zi2,
      @NonNull TextView zi3) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.btSure = btSure;
    this.customToolbar = customToolbar;
    this.et = et;
    this.gun1 = gun1;
    this.gun2 = gun2;
    this.gun3 = gun3;
    this.hangshu1 = hangshu1;
    this.hangshu2 = hangshu2;
    this.hangshu3 = hangshu3;
    this.lineLl = lineLl;
    this.ll = ll;
    this.ps1 = ps1;
    this.ps2 = ps2;
    this.ps3 = ps3;
    this.ps4 = ps4;
    this.ps5 = ps5;
    this.ps6 = ps6;
    this.psIv1 = psIv1;
    this.psIv2 = psIv2;
    this.psIv3 = psIv3;
    this.psIv4 = psIv4;
    this.psIv5 = psIv5;
    this.psIv6 = psIv6;
    this.psXuan1 = psXuan1;
    this.psXuan2 = psXuan2;
    this.psXuan3 = psXuan3;
    this.psXuan4 = psXuan4;
    this.psXuan5 = psXuan5;
    this.psXuan6 = psXuan6;
    this.su1 = su1;
    this.su2 = su2;
    this.su3 = su3;
    this.topLl = topLl;
    this.topTv1 = topTv1;
    this.topTv2 = topTv2;
    this.topTv3 = topTv3;
    this.zi1 = zi1;
    this.zi2 = zi2;
    this.zi3 = zi3;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root object on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without layout params from any
   * container and is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so the parent only supplies
   * layout params for the root. Attaching, when asked for, happens through addView below. A null
   * parent with attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static FragmentLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Uses the labeled block missingId so that any failed lookup can jump past the return to the
   * error path below it.
   */
  @NonNull
  public static FragmentLedBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      id = R.id.bt_sure;
      // findChildViewById asks each direct child of rootView in turn and returns the first match,
      // so rootView itself is never matched, and if two subtrees share an id, the earlier child
      // wins. If rootView is not a ViewGroup it returns null, and the error names bt_sure.
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.customToolbar;
      CustomToolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.gun_1;
      TextView gun1 = ViewBindings.findChildViewById(rootView, id);
      if (gun1 == null) {
        break missingId;
      }

      id = R.id.gun_2;
      TextView gun2 = ViewBindings.findChildViewById(rootView, id);
      if (gun2 == null) {
        break missingId;
      }

      id = R.id.gun_3;
      TextView gun3 = ViewBindings.findChildViewById(rootView, id);
      if (gun3 == null) {
        break missingId;
      }

      id = R.id.hangshu_1;
      TextView hangshu1 = ViewBindings.findChildViewById(rootView, id);
      if (hangshu1 == null) {
        break missingId;
      }

      id = R.id.hangshu_2;
      TextView hangshu2 = ViewBindings.findChildViewById(rootView, id);
      if (hangshu2 == null) {
        break missingId;
      }

      id = R.id.hangshu_3;
      TextView hangshu3 = ViewBindings.findChildViewById(rootView, id);
      if (hangshu3 == null) {
        break missingId;
      }

      id = R.id.line_ll;
      LinearLayout lineLl = ViewBindings.findChildViewById(rootView, id);
      if (lineLl == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ps_1;
      LinearLayout ps1 = ViewBindings.findChildViewById(rootView, id);
      if (ps1 == null) {
        break missingId;
      }

      id = R.id.ps_2;
      LinearLayout ps2 = ViewBindings.findChildViewById(rootView, id);
      if (ps2 == null) {
        break missingId;
      }

      id = R.id.ps_3;
      LinearLayout ps3 = ViewBindings.findChildViewById(rootView, id);
      if (ps3 == null) {
        break missingId;
      }

      id = R.id.ps_4;
      LinearLayout ps4 = ViewBindings.findChildViewById(rootView, id);
      if (ps4 == null) {
        break missingId;
      }

      id = R.id.ps_5;
      LinearLayout ps5 = ViewBindings.findChildViewById(rootView, id);
      if (ps5 == null) {
        break missingId;
      }

      id = R.id.ps_6;
      LinearLayout ps6 = ViewBindings.findChildViewById(rootView, id);
      if (ps6 == null) {
        break missingId;
      }

      id = R.id.ps_iv_1;
      ImageView psIv1 = ViewBindings.findChildViewById(rootView, id);
      if (psIv1 == null) {
        break missingId;
      }

      id = R.id.ps_iv_2;
      ImageView psIv2 = ViewBindings.findChildViewById(rootView, id);
      if (psIv2 == null) {
        break missingId;
      }

      id = R.id.ps_iv_3;
      ImageView psIv3 = ViewBindings.findChildViewById(rootView, id);
      if (psIv3 == null) {
        break missingId;
      }

      id = R.id.ps_iv_4;
      ImageView psIv4 = ViewBindings.findChildViewById(rootView, id);
      if (psIv4 == null) {
        break missingId;
      }

      id = R.id.ps_iv_5;
      ImageView psIv5 = ViewBindings.findChildViewById(rootView, id);
      if (psIv5 == null) {
        break missingId;
      }

      id = R.id.ps_iv_6;
      ImageView psIv6 = ViewBindings.findChildViewById(rootView, id);
      if (psIv6 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_1;
      ImageView psXuan1 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan1 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_2;
      ImageView psXuan2 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan2 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_3;
      ImageView psXuan3 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan3 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_4;
      ImageView psXuan4 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan4 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_5;
      ImageView psXuan5 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan5 == null) {
        break missingId;
      }

      id = R.id.ps_xuan_6;
      ImageView psXuan6 = ViewBindings.findChildViewById(rootView, id);
      if (psXuan6 == null) {
        break missingId;
      }

      id = R.id.su_1;
      TextView su1 = ViewBindings.findChildViewById(rootView, id);
      if (su1 == null) {
        break missingId;
      }

      id = R.id.su_2;
      TextView su2 = ViewBindings.findChildViewById(rootView, id);
      if (su2 == null) {
        break missingId;
      }

      id = R.id.su_3;
      TextView su3 = ViewBindings.findChildViewById(rootView, id);
      if (su3 == null) {
        break missingId;
      }

      // Each lookup starts again from rootView, so finding one view never depends on an earlier
      // one; only the order in which a missing id gets reported does.
      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.top_tv1;
      TextView topTv1 = ViewBindings.findChildViewById(rootView, id);
      if (topTv1 == null) {
        break missingId;
      }

      id = R.id.top_tv2;
      TextView topTv2 = ViewBindings.findChildViewById(rootView, id);
      if (topTv2 == null) {
        break missingId;
      }

      id = R.id.top_tv3;
      TextView topTv3 = ViewBindings.findChildViewById(rootView, id);
      if (topTv3 == null) {
        break missingId;
      }

      id = R.id.zi_1;
      TextView zi1 = ViewBindings.findChildViewById(rootView, id);
      if (zi1 == null) {
        break missingId;
      }

      id = R.id.zi_2;
      TextView zi2 = ViewBindings.findChildViewById(rootView, id);
      if (zi2 == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means all thirty-nine views were found.
      id = R.id.zi_3;
      TextView zi3 = ViewBindings.findChildViewById(rootView, id);
      if (zi3 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only here, so a root of another type passes every lookup
      // and then fails with a ClassCastException rather than the missing-view
      // NullPointerException.
      return new FragmentLedBinding((LinearLayout) rootView, btSure, customToolbar, et, gun1, gun2,
          gun3, hangshu1, hangshu2, hangshu3, lineLl, ll, ps1, ps2, ps3, ps4, ps5, ps6, psIv1,
          psIv2, psIv3, psIv4, psIv5, psIv6, psXuan1, psXuan2, psXuan3, psXuan4, psXuan5, psXuan6,
          su1, su2, su3, topLl, topTv1, topTv2, topTv3, zi1, zi2, zi3);
    }
    // Only the first missing id is reported. If both et and gun_2 are absent, the message names
    // et, since et is looked up earlier. getResourceName gives the full form, such as
    // com.lormetix.voicecalculator:id/bt_sure.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. The message is the fixed
    // prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
