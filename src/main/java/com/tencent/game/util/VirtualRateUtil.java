package com.tencent.game.util;

import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Converts between a count field (ev) and an amount field (ev1), where amount = count * rate.
 */
public class VirtualRateUtil {

    /**
     * These static fields are shared by every caller, so changing precision affects all fields.
     */
    public static DecimalFormat df = new DecimalFormat("0.##");
    public static int precision = 2;
    public static boolean isTestMaxMin = false;

    /***
     * Writes number into ev at the default precision, unless ev is focused and not empty.
     */
    public static void setFormatNum(EditText ev, double number) {
        setFormatNum(ev, number, false);
    }

    public static void setFormatNum(EditText ev, double number, boolean isInteger) {
        // Writes only when ev is not focused, when it is empty, or when isInteger forces it, so
        // text the user is typing is not overwritten.
        if (!ev.isFocused() || isInteger
                || StringUtil.isEmpty(ev.getText().toString())) {
            setFormatNum(ev, number, precision);
        }
    }

    public static void setFormatNum(EditText ev, double number, boolean isInteger, int digitalCount) {
        if (!ev.isFocused() || isInteger
                || StringUtil.isEmpty(ev.getText().toString())) {
            setFormatNum(ev, number, digitalCount);
        }
    }

    public static void setFormatNum(EditText ev, double number, int digitalCount) {
        // Rounds the decimal form of number, so HALF_UP to 2 digits turns 2.675 into 2.68.
        BigDecimal decimal = BigDecimal.valueOf(number);
        decimal = decimal.setScale(digitalCount, BigDecimal.ROUND_HALF_UP);
        ev.setText(decimal.toString());
        if (ev instanceof EditText) {
            ev.setSelection(ev.getText().toString().length());
        }
    }

    /***
     * This method is used to modify the display of the current input box data,
     * used to support interactive updates
     */
    public static void setNum(EditText ev, double number, boolean isUp) {
        ev.setText(getFormatNum(number, isUp).toString());
        if (ev instanceof EditText) {
            ev.setSelection(ev.getText().toString().length());
        }
    }

    /***
     * Rounds number to the current precision, up or down.
     * @param number   The number to be fixed back
     * @param isUp  Round up or down
     */
    public static Double getFormatNum(double number, boolean isUp) {
        BigDecimal decimal = BigDecimal.valueOf(number);
        // Rounds away from zero or toward zero. With precision 2, 1.231 becomes 1.24 when rounding
        // up and 1.23 when rounding down.
        decimal = decimal.setScale(precision, isUp ? BigDecimal.ROUND_UP
                : BigDecimal.ROUND_DOWN);
        return Double.parseDouble(decimal.toString());
    }

    /***
     * @param inputString     The numeric string entered by the user
     * @param rate   Exchange rate
     * @param totalEtv  Minimum allowed converted amount
     * @param maxvalue Maximum allowed converted amount
     * @param ev      The input box to which you want to dynamically modify data
     * @param ev1 The input box to which you want to dynamically modify data
     */
    public static void calculateRateByDigital(String inputString, double rate,
                                              double totalEtv, double maxvalue, EditText ev, EditText ev1) {
        calculateRateByDigital(inputString, rate, totalEtv, maxvalue, ev, ev1, false);
    }

    public static void calculateRateByAmount(String inputString, double rate,
                                             double totalEtv, double maxvalue, EditText ev, EditText ev1) {
        calculateRateByAmount(inputString, rate, totalEtv, maxvalue, ev, ev1, false);
    }

    public static void calculateRateByDigital(String inputString,
                                              double rate, double totalEtv, double maxvalue, EditText ev,
                                              EditText ev1, boolean isInteger) {
        // A rate of 0 leaves both fields untouched and avoids dividing by zero in the amount path.
        if (rate == 0) {
            return;
        }
        if (inputString.length() > 0) {
            // Text that does not parse as a double, such as a lone ".", is ignored for now.
            Double inputNum;
            try {
                inputNum = Double.parseDouble(inputString);
            } catch (NumberFormatException e) {
                return;
            }
            Double result = inputNum * rate;
            // Out-of-range input is set to the bound in ev and ev1, as calculateRateByAmount does.
            // A totalEtv of 0 or less, or a maxvalue of 0, turns that bound off.
            if (isTestMaxMin) {
                if (totalEtv > 0 && result < totalEtv) {
                    setNum(ev, totalEtv / rate, true);
                    setFormatNum(ev1, totalEtv, 0);
                    return;
                } else if (maxvalue != 0 && result > maxvalue) {
                    setNum(ev, maxvalue / rate, false);
                    setFormatNum(ev1, maxvalue, 0);
                    return;
                }
            }
            // Input with more decimals than precision is rounded back; for example, "1.234"
            // becomes "1.23". ev1 is not updated on that pass.
            if (inputString.contains(".")
                    && inputString.length() - 1
                    - inputString.indexOf(".") > precision) {
                setFormatNum(ev, inputNum, true);
                return;
            }
            if (inputString.endsWith(".")) {
                // df drops a bare trailing dot, so "5." is shown as "5".
                ev.setText(df.format(inputNum));
                ev.setSelection(ev.getText().toString().length());
            }
            // With 0 digits the amount is shown as a whole number rounded HALF_UP, so 3.5 becomes
            // 4.
            setFormatNum(ev1, result, isInteger, 0);
        }
    }

    public static void calculateRateByAmount(String inputString,
                                             double rate, double totalEtv, double maxvalue,
                                             EditText ev, EditText ev1, boolean isInteger) {
        if (rate == 0) {
            return;
        }
        if (inputString.length() > 0) {
            Double firstNum;
            try {
                firstNum = Double.parseDouble(inputString);
            } catch (NumberFormatException e) {
                return;
            }
            // For example, 100 / 3 rounded HALF_UP to 2 digits gives 33.33.
            Double endNum = BigDecimal.valueOf(firstNum / rate).setScale(
                    precision, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (isTestMaxMin) {
                if (totalEtv > 0
                        && (firstNum < totalEtv || endNum * rate < totalEtv)) {
                    setNum(ev, totalEtv/rate, true);
                    setFormatNum(ev1, totalEtv, 0);
                    return;
                } else if (maxvalue != 0
                        && (firstNum > maxvalue || endNum * rate > maxvalue)) {
                    setNum(ev, maxvalue/rate, false);
                    setFormatNum(ev1, maxvalue, 0);
                    return;
                }
            }
            // If rounding pushed endNum * rate outside the range, it is rounded again toward the
            // range. For example, with minimum 100 and rate 3, 33.33 * 3 = 99.99, so endNum
            // becomes 33.34.
            if (totalEtv > 0 && firstNum >= totalEtv
                    && endNum * rate < totalEtv) {
                endNum = getFormatNum(firstNum / rate, true);
            } else if (maxvalue != 0 && firstNum <= maxvalue
                    && endNum * rate > maxvalue) {
                endNum = getFormatNum(firstNum / rate, false);
            }
            if (inputString.contains(".")
                    && inputString.length() - 1
                    - inputString.indexOf(".") > precision) {
                setFormatNum(ev1, firstNum, true, 0);
                // After rounding ev1, the count field is still filled in when it is empty.
                if(!StringUtil.isEmpty(ev.getText().toString())){
                    return;
                }
            }
            if (inputString.endsWith(".")) {
                ev1.setText(df.format(firstNum));
                ev1.setSelection(ev1.getText().toString().length());
            }
            setFormatNum(ev, endNum, isInteger);
        }
    }
}
