/*
 * Shows off-network next steps: a bundle pattern is filled with the host id, machine name, current
 * OS user name and release name. The resulting text goes into a printable editor pane inside a
 * scroll pane that fills the panel vertically. The Next button is turned into Finish and Cancel is
 * hidden. The printable pane is a protected field, so subclasses can reach it.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class AbstractNextStepsPanelUI extends AbstractPanelUI {
   protected final JPanel panel;
   protected final JComponent printable;
   protected final SwingComponentFactory swingComponentFactory;

   AbstractNextStepsPanelUI(ResourceBundle bundle, SwingComponentFactory swingComponentFactory, PanelBuilder builder, String machineName, String nodelockedHostid) {
      super(bundle, swingComponentFactory, "offnetwork.title");
      this.swingComponentFactory = swingComponentFactory;
      String localText = bundle.getString("offnetwork.text");
      MessageFormat localTextFormat = new MessageFormat(localText);
      String releaseName = WizardResourceKeys.RELEASE.getString();
      String hostid;
      // A null or empty host id falls back to the bundle's hostid.nodetect text; equalsIgnoreCase
      // against "" only tests for emptiness.
      if (nodelockedHostid != null && !"".equalsIgnoreCase(nodelockedHostid)) {
         hostid = nodelockedHostid;
      } else {
         hostid = bundle.getString("hostid.nodetect");
      }

      // The argument order fixes the pattern slots: {0} host id, {1} machine name, {2} the
      // user.name system property, {3} release. If user.name is unset, MessageFormat prints null
      // in its place.
      String displayText = localTextFormat.format(new Object[]{hostid, machineName, System.getProperty("user.name"), releaseName});
      this.printable = swingComponentFactory.createPrintableEditorPane(displayText, WizardComponentName.OFFLINE_TEXTPANE);
      JScrollPane scrollPane = swingComponentFactory.createScrollPane(this.printable);
      this.panel = builder.addVerticalFillRow(scrollPane).buildPanel();
   }

   public JPanel getPanel() {
      return this.panel;
   }

   public JComponent getInitialFocus(JComponent component) {
      return component;
   }

   public String getAccessibleName() {
      return WizardResourceKeys.OFFNETWORK_ACCESSIBLE.getString();
   }

   public void configureNextButton(AbstractButton nextButton) {
      this.swingComponentFactory.setButtonProperties(nextButton, AllButtonProperties.FINISH);
   }

   public void configureCancelButton(AbstractButton cancelButton) {
      // Cancel is hidden here rather than disabled, unlike the final panel, which leaves it
      // visible but disabled.
      cancelButton.setVisible(false);
   }
}
