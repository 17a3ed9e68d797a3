/*
 * Holds typed references to the 19 buttons, 3 text views and 1 image view of the
 * activity_calculator layout. bind looks up each view by id in a fixed order and builds the
 * binding only when all 23 exist; otherwise it throws with the name of the first one missing. Both
 * inflate overloads inflate the layout and pass its root to bind, so every instance has all of its
 * fields set. Code that uses the binding can therefore read any field without a null check.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;

/**
 * Handles to the calculator: the three displays, the mute switch and every key. The root is a
 * LinearLayout.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 to btn9 come from the ids btn_0 to btn_9, one field per id.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * btnAc through btnSubtract come from ids with matching snake_case names, for example btn_ac and
   * btn_subtract.
   */
  @NonNull
  public final Button btnAc;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDivide;

  @NonNull
  public final Button btnDot;

  @NonNull
  public final Button btnEqual;

  @NonNull
  public final Button btnMultiply;

  @NonNull
  public final Button btnPercent;

  @NonNull
  public final Button btnSubtract;

  /**
   * The three TextViews and the ImageView below come from current_input, history_display, img_sp
   * and result_display.
   */
  @NonNull
  public final TextView currentInput;

  @NonNull
  public final TextView historyDisplay;

  /**
   * imgSp is the only ImageView field.
   */
  @NonNull
  public final ImageView imgSp;

  @NonNull
  public final TextView resultDisplay;

  /**
   * Private. The argument order matches both the field order and the lookup order in bind.
   */
  private ActivityCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn0,
      @NonNull Button btn1,
      @NonNull Button btn2,
      @NonNull Button btn3,
      @NonNull Button btn4,
      @NonNull Button btn5,
      @NonNull Button btn6,
      @NonNull Button btn7,
      @NonNull Button btn8,
      @NonNull Button btn9,
      @NonNull Button btnAc,
      @NonNull Button btnAdd,
      @NonNull Button btnDelete,
      @NonNull Button btnDivide,
      @NonNull Button btnDot,
      @NonNull Button btnEqual,
      @NonNull Button btnMultiply,
      @NonNull Button btnPercent,
      @NonNull Button btnSubtract,
      @NonNull TextView currentInput,
      @NonNull TextView historyDisplay,
      @NonNull ImageView imgSp,
      @NonNull TextView resultDisplay) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnAc = btnAc;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnDivide = btnDivide;
    this.btnDot = btnDot;
    this.btnEqual = btnEqual;
    this.btnMultiply = btnMultiply;
    this.btnPercent = btnPercent;
    this.btnSubtract = btnSubtract;
    this.currentInput = currentInput;
    this.historyDisplay = historyDisplay;
    this.imgSp = imgSp;
    this.resultDisplay = resultDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can provide layout params, then added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each missing view breaks out with id still set to that view's id, which skips
    // the constructor call below. Example: if btn_5 and img_sp are both missing, the checks stop
    // at btn_5 and only btn_5 is reported.
    missingId: {
      // The digit buttons are checked first, then the other buttons, then the text and image
      // views.
      id = R.id.btn_0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // The operator and control keys follow, in the alphabetical order of their field names.
      id = R.id.btn_ac;
      Button btnAc = ViewBindings.findChildViewById(rootView, id);
      if (btnAc == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_divide;
      Button btnDivide = ViewBindings.findChildViewById(rootView, id);
      if (btnDivide == null) {
        break missingId;
      }

      id = R.id.btn_dot;
      Button btnDot = ViewBindings.findChildViewById(rootView, id);
      if (btnDot == null) {
        break missingId;
      }

      id = R.id.btn_equal;
      Button btnEqual = ViewBindings.findChildViewById(rootView, id);
      if (btnEqual == null) {
        break missingId;
      }

      id = R.id.btn_multiply;
      Button btnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiply == null) {
        break missingId;
      }

      id = R.id.btn_percent;
      Button btnPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnPercent == null) {
        break missingId;
      }

      id = R.id.btn_subtract;
      Button btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      // Then come the three displays and the image view, each of them also required.
      id = R.id.current_input;
      TextView currentInput = ViewBindings.findChildViewById(rootView, id);
      if (currentInput == null) {
        break missingId;
      }

      id = R.id.history_display;
      TextView historyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (historyDisplay == null) {
        break missingId;
      }

      id = R.id.img_sp;
      ImageView imgSp = ViewBindings.findChildViewById(rootView, id);
      if (imgSp == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 23 views were found.
      id = R.id.result_display;
      TextView resultDisplay = ViewBindings.findChildViewById(rootView, id);
      if (resultDisplay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type that getRoot returns.
      return new ActivityCalculatorBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnAc, btnAdd, btnDelete, btnDivide, btnDot, btnEqual, btnMultiply, btnPercent, btnSubtract, currentInput, historyDisplay, imgSp, resultDisplay);
    }
    // getResourceName turns the int id into a readable name, for example
    // com.lormetix.voicecalculator:id/btn_5.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning, so callers never get a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
