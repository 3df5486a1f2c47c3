/*
 * Both public checks test the shape with a regex, then the two-digit province prefix against a
 * fixed set, then the embedded birth date through isBirthday. Only the 18-character form also
 * recomputes the final check character.
 */
package com.quasaro.boot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks mainland Chinese resident ID numbers: province code, birth date and, for 18 digits,
 * the ISO 7064 MOD 11-2 check character.
 */
public class IdcardValidator {

    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 15 digits: area (6), birth date yyMMdd of the 1900s (6), sequence (3). */
    public static boolean isValidate15Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{15}")) return false;
        // The 15-digit form stores a two-digit year, which is read as 19yy, so 850101 is checked
        // as 19850101.
        return PROVINCES.contains(idcard.substring(0, 2)) && isBirthday("19" + idcard.substring(6, 12));
    }

    /** 18 characters: area (6), birth date yyyyMMdd (8), sequence (3), check digit or X. */
    public static boolean isValidate18Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) return false;
        if (!PROVINCES.contains(idcard.substring(0, 2)) || !isBirthday(idcard.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11
            // indexes CHECK_CHARS. A remainder of 2 requires X, and a lower-case x is accepted
            // too.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CHARS[sum % 11];
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
