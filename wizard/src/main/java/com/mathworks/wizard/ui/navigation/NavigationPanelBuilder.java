/*
 * The left and right groups fill separately, and calls to either may be interleaved before a
 * build. Adding no buttons is allowed and leaves that group empty.
 */
package com.mathworks.wizard.ui.navigation;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Collects a page's navigation buttons and lays them out in one bar. Buttons keep the order they
 * are added in.
 */
public interface NavigationPanelBuilder {
    void addLeftAnchoredButtons(AbstractButton... buttons);

    void addRightAnchoredButtons(AbstractButton... buttons);

    /**
     * Builds the bar from the buttons added so far, then forgets them so the builder starts empty.
     */
    JPanel buildNavigationPanel();
}
