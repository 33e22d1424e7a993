/*
 * Gives the point size of the wizard's font, worked out from the base font.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

interface FontSizeStrategy {
    int getSize(Font font);
}
