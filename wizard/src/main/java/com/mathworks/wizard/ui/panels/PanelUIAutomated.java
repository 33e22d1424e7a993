package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;

import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Delegates to a wrapped panel and additionally hands the next button to a panel timer.
 */
final class PanelUIAutomated implements PanelUI {
  /**
   * The wrapped panel; every method except configureNextButton forwards to it unchanged.
   */
  private final PanelUI panelUIAutomated;
  private final PanelTimer panelTimer;

  PanelUIAutomated(final PanelUI panelUIAutomated, final PanelTimer panelTimer) {
    this.panelUIAutomated = panelUIAutomated;
    this.panelTimer = panelTimer;
  }

  @Override
  public String getTitleKey() {
    return panelUIAutomated.getTitleKey();
  }

  @Override
  public JComponent getInitialFocus(final JComponent currentComponent) {
    return panelUIAutomated.getInitialFocus(currentComponent);
  }

  @Override
  public String getAccessibleName() {
    return panelUIAutomated.getAccessibleName();
  }

  @Override
  public JPanel getPanel() {
    return panelUIAutomated.getPanel();
  }

  @Override
  public void addCustomButtonsInBetweenBackAndNext(final NavigationButtonFactory navigationButtonFactory, final Collection<AbstractButton> components) {
    panelUIAutomated.addCustomButtonsInBetweenBackAndNext(navigationButtonFactory, components);
  }

  @Override
  public boolean apply() {
    return panelUIAutomated.apply();
  }

  @Override
  public void configureHelpButton(final AbstractButton button) {
    panelUIAutomated.configureHelpButton(button);
  }

  @Override
  public void configureCancelButton(final AbstractButton button) {
    panelUIAutomated.configureCancelButton(button);
  }

  /**
   * The wrapped panel sets up the Next button first, and the timer receives the button only after
   * that setup.
   */
  @Override
  public void configureNextButton(final AbstractButton button) {
    panelUIAutomated.configureNextButton(button);
    panelTimer.configure(button);
  }

  @Override
  public void configureBackButton(final AbstractButton button) {
    panelUIAutomated.configureBackButton(button);
  }

  @Override
  public String getLoggerData() {
    return panelUIAutomated.getLoggerData();
  }

}
