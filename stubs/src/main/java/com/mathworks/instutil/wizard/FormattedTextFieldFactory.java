// Stand-in for the maker's installer utilities (instutil): makes the key, port and serial number fields.
package com.mathworks.instutil.wizard;

import javax.swing.text.JTextComponent;

/**
 * Each field gets the name and the accessible name given.
 */
public interface FormattedTextFieldFactory {

    JTextComponent createActivationKeyField(ComponentName name, String accessibleName);

    JTextComponent createPortNumberField(ComponentName name, String accessibleName);

    JTextComponent createSerialNumberField(ComponentName name, String accessibleName);
}
