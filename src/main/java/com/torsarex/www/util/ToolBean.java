package com.torsarex.www.util;

/**
 * Checks of what the user types on the bank-card screens.
 */
public class ToolBean {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** The text without its spaces, e.g. a card number as BandCardEditText groups it. */
    public static String onRemoveBlankSpace(String str) {
        return str.replaceAll("\\s", "");
    }

    /** A resident ID number: 18 characters whose last one is the check code of the 17 digits before it. */
    public static boolean isLegalId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }
}
