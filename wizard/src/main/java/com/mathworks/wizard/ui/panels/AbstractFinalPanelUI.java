/*
 * Base for the wizard's completion panel. It adds a success label under the complete.title heading
 * and disables the help and cancel buttons. Back is enabled only when the subclass passes true for
 * backEnabled.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

abstract class AbstractFinalPanelUI extends AbstractPanelUI {
   protected JPanel panel;
   private final boolean backEnabled;

   AbstractFinalPanelUI(ResourceBundle bundle, SwingComponentFactory factory, PanelBuilder builder, boolean backEnabled) {
      super(bundle, factory, "complete.title");
      this.backEnabled = backEnabled;
      // The label is only added to the builder; this class never assigns panel, so getPanel
      // returns null until a subclass builds and stores it.
      JComponent finalLabel = factory.createLabel(this.getString("complete.success"), WizardComponentName.FINAL_LABEL_SUCCESS);
      builder.addRow(finalLabel);
   }

   /**
    * Returns the component it is given, so focus goes to whatever target the caller proposes.
    */
   public JComponent getInitialFocus(JComponent component) {
      return component;
   }

   public String getAccessibleName() {
      return WizardResourceKeys.FINAL_ACCESSIBLE.getString();
   }

   public JPanel getPanel() {
      return this.panel;
   }

   public void configureHelpButton(AbstractButton helpButton) {
      helpButton.setEnabled(false);
   }

   public void configureCancelButton(AbstractButton cancelButton) {
      cancelButton.setEnabled(false);
   }

   public void configureBackButton(AbstractButton backButton) {
      backButton.setEnabled(this.backEnabled);
   }

   /**
    * Switches the given button to FINISH properties through the component factory; subclasses
    * decide which button to pass in.
    */
   protected void makeFinishButton(AbstractButton finishButton) {
      this.factory.setButtonProperties(finishButton, AllButtonProperties.FINISH);
   }
}
