/*
 * Picks the family name for the wizard's font, given the base font.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

interface FontFamilyStrategy {
    String getFamily(Font font);
}
