/*
 * Adds nothing to AbstractNextStepsPanelUI: the constructor forwards every argument unchanged, so
 * the layout and all behaviour come from the superclass.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

/**
 * NextStepsPanel without a Print button, used on Mac.
 */
final class DefaultNextStepsPanelUI extends AbstractNextStepsPanelUI {
    DefaultNextStepsPanelUI(final ResourceBundle resources, final SwingComponentFactory componentFactory, final PanelBuilder panelBuilder, final String machineName, final String nodelockedHostid) {
        super(resources, componentFactory, panelBuilder, machineName, nodelockedHostid);
    }
}
