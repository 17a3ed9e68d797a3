/*
 * Binds fifteen views of R.layout.fragment_mortgage_loan to final fields: a button, three
 * EditTexts, two LinearLayouts, a RadioGroup with two RadioButtons, and six TextViews. inflate
 * produces the tree and passes its root to bind. bind looks each id up in a fixed order and calls
 * the private constructor only when all of them are present; otherwise it throws a
 * NullPointerException naming the first id not found. The binding holds nothing but view
 * references and does no reading, parsing or formatting of values.
 */
package com.lormetix.voicecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.voicecalculator.R;

/**
 * Its root is a ScrollView, so getRoot returns that type and bind casts to it.
 */
public final class FragmentMortgageLoanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculate;

  /**
   * The binding applies no parsing or validation to what is typed into etInterestRate,
   * etLoanAmount or etLoanYears, so their text may be empty or non-numeric.
   */
  @NonNull
  public final EditText etInterestRate;

  @NonNull
  public final EditText etLoanAmount;

  @NonNull
  public final EditText etLoanYears;

  @NonNull
  public final LinearLayout llFirstMonthInfo;

  /**
   * rbEqualPrincipal and rbEqualPrincipalInterest are found by id on their own. Nothing in the
   * binding checks that they sit inside rgRepaymentMethod or which one is checked.
   */
  @NonNull
  public final RadioButton rbEqualPrincipal;

  @NonNull
  public final RadioButton rbEqualPrincipalInterest;

  @NonNull
  public final LinearLayout resultCard;

  @NonNull
  public final RadioGroup rgRepaymentMethod;

  @NonNull
  public final TextView tvFirstMonthPayment;

  @NonNull
  public final TextView tvMonthlyDecrease;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvTotalInterest;

  @NonNull
  public final TextView tvTotalLoan;

  @NonNull
  public final TextView tvTotalPayment;

  /**
   * Parameters follow the alphabetical order of the ids, the same order bind uses. Three EditTexts
   * and six TextViews stand next to each other, so swapping two of them would compile but bind the
   * wrong view.
   */
  private FragmentMortgageLoanBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
      @NonNull EditText etInterestRate, @NonNull EditText etLoanAmount, @NonNull EditText etLoanYears,
      @NonNull LinearLayout llFirstMonthInfo, @NonNull RadioButton rbEqualPrincipal,
      @NonNull RadioButton rbEqualPrincipalInterest, @NonNull LinearLayout resultCard,
      @NonNull RadioGroup rgRepaymentMethod, @NonNull TextView tvFirstMonthPayment,
      @NonNull TextView tvMonthlyDecrease, @NonNull TextView tvMonthlyPayment,
      @NonNull TextView tvTotalInterest, @NonNull TextView tvTotalLoan,
      @NonNull TextView tvTotalPayment) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.etInterestRate = etInterestRate;
    this.etLoanAmount = etLoanAmount;
    this.etLoanYears = etLoanYears;
    this.llFirstMonthInfo = llFirstMonthInfo;
    this.rbEqualPrincipal = rbEqualPrincipal;
    this.rbEqualPrincipalInterest = rbEqualPrincipalInterest;
    this.resultCard = resultCard;
    this.rgRepaymentMethod = rgRepaymentMethod;
    this.tvFirstMonthPayment = tvFirstMonthPayment;
    this.tvMonthlyDecrease = tvMonthlyDecrease;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvTotalInterest = tvTotalInterest;
    this.tvTotalLoan = tvTotalLoan;
    this.tvTotalPayment = tvTotalPayment;
  }

  /**
   * Returns the ScrollView root, the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMortgageLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the parent supply layout params for the root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_mortgage_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so after a break out of missingId the variable id holds
   * the one that failed.
   */
  @NonNull
  public static FragmentMortgageLoanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup; in that case btn_calculate is the id reported.
      id = R.id.btn_calculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.et_interest_rate;
      EditText etInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (etInterestRate == null) {
        break missingId;
      }

      id = R.id.et_loan_amount;
      EditText etLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (etLoanAmount == null) {
        break missingId;
      }

      id = R.id.et_loan_years;
      EditText etLoanYears = ViewBindings.findChildViewById(rootView, id);
      if (etLoanYears == null) {
        break missingId;
      }

      id = R.id.ll_first_month_info;
      LinearLayout llFirstMonthInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFirstMonthInfo == null) {
        break missingId;
      }

      id = R.id.rb_equal_principal;
      RadioButton rbEqualPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (rbEqualPrincipal == null) {
        break missingId;
      }

      id = R.id.rb_equal_principal_interest;
      RadioButton rbEqualPrincipalInterest = ViewBindings.findChildViewById(rootView, id);
      if (rbEqualPrincipalInterest == null) {
        break missingId;
      }

      id = R.id.result_card;
      LinearLayout resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      // rg_repayment_method is looked up after both radio buttons. If a layout lacks all three,
      // the message names rb_equal_principal, which comes first.
      id = R.id.rg_repayment_method;
      RadioGroup rgRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgRepaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_first_month_payment;
      TextView tvFirstMonthPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMonthPayment == null) {
        break missingId;
      }

      id = R.id.tv_monthly_decrease;
      TextView tvMonthlyDecrease = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyDecrease == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tv_total_interest;
      TextView tvTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInterest == null) {
        break missingId;
      }

      id = R.id.tv_total_loan;
      TextView tvTotalLoan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLoan == null) {
        break missingId;
      }

      id = R.id.tv_total_payment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all fifteen lookups, so a root of another type ends
      // in a ClassCastException here rather than the missing-view error.
      return new FragmentMortgageLoanBinding((ScrollView) rootView, btnCalculate, etInterestRate,
          etLoanAmount, etLoanYears, llFirstMonthInfo, rbEqualPrincipal, rbEqualPrincipalInterest,
          resultCard, rgRepaymentMethod, tvFirstMonthPayment, tvMonthlyDecrease, tvMonthlyPayment,
          tvTotalInterest, tvTotalLoan, tvTotalPayment);
    }
    // If et_loan_years is absent, for example, the message ends with
    // com.lormetix.voicecalculator:id/et_loan_years.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes up through inflate to whoever called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
