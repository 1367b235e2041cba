/*
 * Formats numbers with thousands grouping and masks the middle of phone numbers.
 */
package app.codec;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatHelper {

    public static String formatNumber(BigDecimal number) {
        // The pattern has no fraction digits, so 1234567.8 rounds to "1,234,568", using the
        // default locale's separator.
        return formatNumberWithPattern(number, "###,###,###");
    }

    public static String formatNumberWithPattern(BigDecimal number, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(number);
    }

    public static String maskPhoneNumber(String phoneNumber) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!phoneNumber.startsWith("+")) {
                phoneNumber = "+" + phoneNumber;
            }

            String phoneNumberStart, phoneNumberEnd;

            int length = phoneNumber.length();

            // Length includes the added plus: "12345" becomes "+12***45" and "12345678901" becomes
            // "+1234***901"; a single digit makes substring(0, 3) throw.
            if (length < 10) {
                phoneNumberStart = phoneNumber.substring(0, 3);

                phoneNumberEnd = phoneNumber.substring(length - 2, length);

            } else {
                phoneNumberStart = phoneNumber.substring(0, 5);

                phoneNumberEnd = phoneNumber.substring(length - 3, length);
            }

            phoneNumber = phoneNumberStart + "***" + phoneNumberEnd;
        }

        return phoneNumber;
    }
}
