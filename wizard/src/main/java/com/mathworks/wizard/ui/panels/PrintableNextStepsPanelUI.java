/*
 * Adds a print button to the next-steps panel. The only override places one button, built by the
 * navigation button factory from the inherited printable field, between Back and Next. Everything
 * else comes from AbstractNextStepsPanelUI.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;

import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;

/**
 * NextStepsPanel which can be printed
 */
final class PrintableNextStepsPanelUI extends AbstractNextStepsPanelUI {
  PrintableNextStepsPanelUI(final ResourceBundle resources, final SwingComponentFactory componentFactory, final PanelBuilder panelBuilder, final String title, final String resourceName) {
    super(resources, componentFactory, panelBuilder, title, resourceName);
  }

  @Override
  public void addCustomButtonsInBetweenBackAndNext(final NavigationButtonFactory navigationButtonFactory, final Collection<AbstractButton> components) {
    // Adds to the caller's collection, so any buttons already in it are kept.
    components.add(navigationButtonFactory.createPrintButton(printable));
  }
}
