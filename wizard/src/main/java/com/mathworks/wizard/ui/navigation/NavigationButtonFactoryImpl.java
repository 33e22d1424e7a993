/*
 * Creates the wizard's navigation buttons through a single ButtonFactory set up from the
 * navigation button properties. Each button gets a Swing action that runs a command, shows help
 * for a key, or prints a component, using the injected Help and Printer. Back and cancel run their
 * command on every click, but the next button's NextAction runs its command only once.
 */
package com.mathworks.wizard.ui.navigation;

import com.google.inject.Inject;
import com.mathworks.wizard.command.Command;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.ButtonProperties;
import com.mathworks.wizard.ui.Printer;
import com.mathworks.wizard.ui.components.ButtonFactory;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.help.Help;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

final class NavigationButtonFactoryImpl implements NavigationButtonFactory {
   /**
    * Passed to createButtonFactory at construction. It also lists INSTALL, FINISH and UNINSTALL,
    * which no create method here uses directly; panels switch buttons to INSTALL or FINISH through
    * setButtonProperties.
    */
   static final ButtonProperties[] NAVIGATION_BUTTON_PROPERTIES = new ButtonProperties[]{AllButtonProperties.BACK, AllButtonProperties.NEXT, AllButtonProperties.CANCEL, AllButtonProperties.HELP, AllButtonProperties.INSTALL, AllButtonProperties.FINISH, AllButtonProperties.PRINT, AllButtonProperties.UNINSTALL};
   private final ButtonFactory factory;
   private final Help help;
   private final Printer printer;

   @Inject
   NavigationButtonFactoryImpl(SwingComponentFactory scf, Printer printer, Help help) {
      this.factory = scf.createButtonFactory(NAVIGATION_BUTTON_PROPERTIES);
      this.printer = printer;
      this.help = help;
   }

   public JButton createBackButton(final Command backCommand) {
      return this.factory.createButton(AllButtonProperties.BACK, new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            backCommand.execute();
         }
      }, WizardComponentName.BACK_BUTTON);
   }

   public JButton createNextButton(Command command) {
      return this.factory.createButton(AllButtonProperties.NEXT, new NextAction(command), WizardComponentName.NEXT_BUTTON);
   }

   public JButton createCancelButton(final Command cancelCommand) {
      return this.factory.createButton(AllButtonProperties.CANCEL, new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            cancelCommand.execute();
         }
      }, WizardComponentName.CANCEL_BUTTON);
   }

   public JButton createHelpButton(final String helpKey) {
      return this.factory.createButton(AllButtonProperties.HELP, new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            // The help key is captured when the button is created, and every click resolves and
            // opens it again through Help.showHelp.
            help.showHelp(helpKey);
         }
      }, WizardComponentName.HELP_BUTTON);
   }

   public JButton createPrintButton(final Component component) {
      return this.factory.createButton(AllButtonProperties.PRINT, new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            printer.print(component);
         }
      }, WizardComponentName.PRINT_BUTTON);
   }

   /**
    * Action state is per button: each createNextButton call makes a fresh NextAction with its own
    * flag.
    */
   private static class NextAction extends AbstractAction {
      private final Command nextCommand;
      private boolean acceptingEvents = true;

      NextAction(Command nextCommand) {
         this.nextCommand = nextCommand;
      }

      public void actionPerformed(ActionEvent e) {
         if (this.acceptingEvents) {
            this.nextCommand.execute();
            // The flag is cleared only after execute returns, so if execute throws, the action
            // stays armed and the next click tries again. Nothing in this class sets the flag back
            // to true, so later clicks on this button are ignored.
            this.acceptingEvents = false;
         }

      }
   }
}
