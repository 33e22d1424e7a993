/*
 * Lets a PanelStep get one page's panel, title key, accessible name and log data, and adjust each
 * navigation button it creates.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;

import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

interface PanelUI {
    String getTitleKey();

    JComponent getInitialFocus(JComponent defaultComponent);

    String getAccessibleName();

    JPanel getPanel();

    void addCustomButtonsInBetweenBackAndNext(NavigationButtonFactory buttonFactory, Collection<AbstractButton> customButtons);

    /**
     * PanelStep moves back or forward only when this returns true.
     */
    boolean apply();

    void configureHelpButton(AbstractButton helpButton);

    void configureCancelButton(AbstractButton abstractButton);

    void configureNextButton(AbstractButton next);

    void configureBackButton(AbstractButton abstractButton);

    String getLoggerData();
}
