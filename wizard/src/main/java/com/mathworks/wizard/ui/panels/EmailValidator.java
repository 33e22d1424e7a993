package com.mathworks.wizard.ui.panels;

import java.util.regex.Pattern;

/**
 * Accepts addresses of the form name@domain.tld with no spaces, e.g. "jdoe@example.com".
 */
final class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]+");

    boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
