/*
 * Decorates another PanelUI. Every call is forwarded unchanged to the wrapped instance, which
 * supplies the panel, title key, focus and logger data. The one addition is in
 * configureNextButton: after the wrapped panel has set up the next button, the same button is also
 * handed to the PanelTimer.
 */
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
  private final PanelUI wrappedPanelUI;
  /**
   * Receives only the next button, through configureNextButton; no other method touches it.
   */
  private final PanelTimer panelTimer;

  PanelUIAutomated(final PanelUI wrappedPanelUI, final PanelTimer panelTimer) {
    this.wrappedPanelUI = wrappedPanelUI;
    this.panelTimer = panelTimer;
  }

  @Override
  public String getTitleKey() {
    return wrappedPanelUI.getTitleKey();
  }

  @Override
  public JComponent getInitialFocus(final JComponent currentComponent) {
    return wrappedPanelUI.getInitialFocus(currentComponent);
  }

  @Override
  public String getAccessibleName() {
    return wrappedPanelUI.getAccessibleName();
  }

  @Override
  public JPanel getPanel() {
    return wrappedPanelUI.getPanel();
  }

  @Override
  public void addCustomButtonsInBetweenBackAndNext(final NavigationButtonFactory navigationButtonFactory, final Collection<AbstractButton> components) {
    wrappedPanelUI.addCustomButtonsInBetweenBackAndNext(navigationButtonFactory, components);
  }

  @Override
  public boolean apply() {
    return wrappedPanelUI.apply();
  }

  @Override
  public void configureHelpButton(final AbstractButton button) {
    wrappedPanelUI.configureHelpButton(button);
  }

  @Override
  public void configureCancelButton(final AbstractButton button) {
    wrappedPanelUI.configureCancelButton(button);
  }

  @Override
  public void configureNextButton(final AbstractButton button) {
    wrappedPanelUI.configureNextButton(button);
    // Runs after the wrapped configuration, so the timer gets the button in whatever state the
    // wrapped panel left it, for example disabled or hidden.
    panelTimer.configure(button);
  }

  @Override
  public void configureBackButton(final AbstractButton button) {
    wrappedPanelUI.configureBackButton(button);
  }

  @Override
  public String getLoggerData() {
    return wrappedPanelUI.getLoggerData();
  }

}
