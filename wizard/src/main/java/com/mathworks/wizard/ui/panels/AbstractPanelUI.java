/*
 * Base PanelUI that stores the bundle, the component factory and the title key. Every button hook
 * does nothing, apply accepts, and logger data is empty, so subclasses override only what they
 * change.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;

import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;

public abstract class AbstractPanelUI implements PanelUI {
   protected final SwingComponentFactory factory;
   protected final ResourceBundle bundle;
   private final String titleKey;

   AbstractPanelUI(ResourceBundle bundle, SwingComponentFactory factory, String titleKey) {
      this.bundle = bundle;
      this.factory = factory;
      this.titleKey = titleKey;
   }

   /**
    * Throws MissingResourceException when the key is absent from the bundle; being final, it gives
    * all subclasses the same lookup.
    */
   protected final String getString(String key) {
      return this.bundle.getString(key);
   }

   public void addCustomButtonsInBetweenBackAndNext(NavigationButtonFactory buttonFactory, Collection<AbstractButton> customButtons) {
   }

   /**
    * By default it accepts without storing anything; panels that copy input into a model, such as
    * the activation key panel, override it.
    */
   public boolean apply() {
      return true;
   }

   public void configureHelpButton(AbstractButton helpButton) {
   }

   public void configureCancelButton(AbstractButton cancelButton) {
   }

   public void configureNextButton(AbstractButton nextButton) {
   }

   public void configureBackButton(AbstractButton backButton) {
   }

   public String getLoggerData() {
      return "";
   }

   public final String getTitleKey() {
      return this.titleKey;
   }
}
