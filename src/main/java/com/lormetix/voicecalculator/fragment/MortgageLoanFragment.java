/*
 * Mortgage calculator screen: the amount, years and annual-rate fields and the repayment choice
 * feed calculateMortgage, which turns them into a full amount, a monthly rate and a month count.
 * It then hands these to one of two schedule methods that fill the shared result views. The button
 * runs the calculation without checking input first. Text edits and radio changes also trigger it,
 * but only once isInputValid passes. initViews must bind the views before setListeners attaches
 * anything to them.
 */
package com.lormetix.voicecalculator.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.common.BaseFragment;

import java.text.DecimalFormat;

public class MortgageLoanFragment extends BaseFragment {
    private EditText etLoanAmount, etLoanYears, etInterestRate;
    private RadioGroup rgRepaymentMethod;
    private RadioButton rbEqualPrincipalInterest, rbEqualPrincipal;
    private Button btnCalculate;
    private LinearLayout resultCard, llFirstMonthInfo;
    private TextView tvMonthlyPayment, tvTotalLoan, tvTotalInterest, tvTotalPayment;
    private TextView tvFirstMonthPayment, tvMonthlyDecrease;

    /**
     * Two decimals with thousands grouping, so 8606.644 prints as 8,606.64; every amount shown
     * goes through it with a ¥ prefix.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    @Override
    protected int getLayout() {
        return R.layout.fragment_mortgage_loan;
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first because setListeners uses the bound button, fields and radio
        // group.
        initViews(view);
        setListeners();
    }
    private void initViews(View view) {
        etLoanAmount = view.findViewById(R.id.et_loan_amount);
        etLoanYears = view.findViewById(R.id.et_loan_years);
        etInterestRate = view.findViewById(R.id.et_interest_rate);
        rgRepaymentMethod = view.findViewById(R.id.rg_repayment_method);
        rbEqualPrincipalInterest = view.findViewById(R.id.rb_equal_principal_interest);
        rbEqualPrincipal = view.findViewById(R.id.rb_equal_principal);
        btnCalculate = view.findViewById(R.id.btn_calculate);

        resultCard = view.findViewById(R.id.result_card);
        tvMonthlyPayment = view.findViewById(R.id.tv_monthly_payment);
        tvTotalLoan = view.findViewById(R.id.tv_total_loan);
        tvTotalInterest = view.findViewById(R.id.tv_total_interest);
        tvTotalPayment = view.findViewById(R.id.tv_total_payment);
        tvFirstMonthPayment = view.findViewById(R.id.tv_first_month_payment);
        tvMonthlyDecrease = view.findViewById(R.id.tv_monthly_decrease);
        llFirstMonthInfo = view.findViewById(R.id.ll_first_month_info);
    }

    private void setListeners() {
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateMortgage();
            }
        });

        // One watcher is shared by all three fields; while the input is not valid it does nothing,
        // so the last result stays on screen.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid()) {
                    calculateMortgage();
                }
            }
        };

        etLoanAmount.addTextChangedListener(textWatcher);
        etLoanYears.addTextChangedListener(textWatcher);
        etInterestRate.addTextChangedListener(textWatcher);

        // Switching the repayment method recomputes from the same inputs, behind the same validity
        // check as typing.
        rgRepaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isInputValid()) {
                    calculateMortgage();
                }
            }
        });
    }

    /**
     * All three fields must be non-empty and positive; years must parse as a whole number, so
     * "1.5" years yields false through the catch.
     */
    private boolean isInputValid() {
        try {
            return !etLoanAmount.getText().toString().isEmpty() &&
                    !etLoanYears.getText().toString().isEmpty() &&
                    !etInterestRate.getText().toString().isEmpty() &&
                    Double.parseDouble(etLoanAmount.getText().toString()) > 0 &&
                    Integer.parseInt(etLoanYears.getText().toString()) > 0 &&
                    Double.parseDouble(etInterestRate.getText().toString()) > 0;
        } catch (NumberFormatException e) {
            // Partially typed numbers such as "." are not valid yet
            return false;
        }
    }

    private void calculateMortgage() {
        try {
            // The amount is entered in units of ten thousand and the rate as a percent: entering
            // 100, 30 and 4.9 gives 1,000,000, 360 months and a monthly rate of about 0.0040833.
            double loanAmount = Double.parseDouble(etLoanAmount.getText().toString()) * 10000;
            int loanYears = Integer.parseInt(etLoanYears.getText().toString());
            double interestRate = Double.parseDouble(etInterestRate.getText().toString()) / 100;

            int selectedMethod = rgRepaymentMethod.getCheckedRadioButtonId();

            double monthlyRate = interestRate / 12;
            int totalMonths = loanYears * 12;

            // Any other checked id, including -1 when no button is checked, falls through to the
            // equal-principal schedule.
            if (selectedMethod == R.id.rb_equal_principal_interest) {
                calculateEqualPrincipalInterest(loanAmount, monthlyRate, totalMonths);
            } else {
                calculateEqualPrincipal(loanAmount, monthlyRate, totalMonths);
            }

            resultCard.setVisibility(View.VISIBLE);

        } catch (NumberFormatException e) {
            // A parse failure hides the whole result card; it is reachable from the button, which
            // skips isInputValid.
            resultCard.setVisibility(View.GONE);
        }
    }

    private void calculateEqualPrincipalInterest(double loanAmount, double monthlyRate, int totalMonths) {
        // Annuity formula P·r·(1+r)^n / ((1+r)^n − 1). For example, 100,000 at 0.005 per month
        // over 12 months gives about 8,606.64 each month. At a zero rate, which only the button
        // lets through, the formula is 0/0 and the loan is split evenly over the months instead.
        double monthlyPayment = monthlyRate == 0 ? loanAmount / totalMonths
                : loanAmount * monthlyRate * Math.pow(1 + monthlyRate, totalMonths)
                / (Math.pow(1 + monthlyRate, totalMonths) - 1);
        // Payments are equal, so the total is the payment times the month count and the interest
        // is whatever exceeds the principal.
        double totalPayment = monthlyPayment * totalMonths;
        double totalInterest = totalPayment - loanAmount;

        tvMonthlyPayment.setText("¥" + decimalFormat.format(monthlyPayment));
        tvTotalLoan.setText("¥" + decimalFormat.format(loanAmount));
        tvTotalInterest.setText("¥" + decimalFormat.format(totalInterest));
        tvTotalPayment.setText("¥" + decimalFormat.format(totalPayment));

        // The first-month and decrease rows only apply to the declining schedule.
        llFirstMonthInfo.setVisibility(View.GONE);
    }

    private void calculateEqualPrincipal(double loanAmount, double monthlyRate, int totalMonths) {
        // Each month repays P/n of principal plus interest on the balance still owed, so the
        // payment falls by (P/n)·r every month; with 120,000 over 12 months at 0.005, the first
        // payment is 10,600 and each later one is 50 less.
        double monthlyPrincipal = loanAmount / totalMonths;
        double firstMonthPayment = monthlyPrincipal + loanAmount * monthlyRate;
        double monthlyDecrease = monthlyPrincipal * monthlyRate;

        // Summing the interest on balances P, P−P/n, … gives r·P·(n+1)/2; the example above yields
        // 3,900 of interest and 123,900 in total.
        double totalPayment = (totalMonths + 1) * loanAmount * monthlyRate / 2 + loanAmount;
        double totalInterest = totalPayment - loanAmount;

        // The headline field shows the first, largest payment, tagged as the first month, because
        // later payments differ.
        tvMonthlyPayment.setText("¥" + decimalFormat.format(firstMonthPayment) + " (首月)");
        tvTotalLoan.setText("¥" + decimalFormat.format(loanAmount));
        tvTotalInterest.setText("¥" + decimalFormat.format(totalInterest));
        tvTotalPayment.setText("¥" + decimalFormat.format(totalPayment));

        tvFirstMonthPayment.setText("¥" + decimalFormat.format(firstMonthPayment));
        tvMonthlyDecrease.setText("¥" + decimalFormat.format(monthlyDecrease) + "/月");
        llFirstMonthInfo.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getLogTag() {
        return "";
    }
}
