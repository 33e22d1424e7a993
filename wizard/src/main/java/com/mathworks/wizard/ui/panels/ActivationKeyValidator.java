/*
 * Validates activation keys against one fixed pattern; matches() needs the whole string to fit, so
 * leading spaces or trailing text fail.
 */
package com.mathworks.wizard.ui.panels;

import java.util.regex.Pattern;

/**
 * Accepts five groups of five digits joined by dashes, e.g. "12345-12345-12345-12345-12345".
 */
final class ActivationKeyValidator {
    private static final Pattern KEY = Pattern.compile("\\d{5}(-\\d{5}){4}");

    boolean isValidActivationKey(String key) {
        return KEY.matcher(key).matches();
    }
}
