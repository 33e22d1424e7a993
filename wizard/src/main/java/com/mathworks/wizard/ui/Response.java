/*
 * Each answer carries the properties and component name of its button, which OptionType.configure
 * uses to build the option pane's buttons.
 */
package com.mathworks.wizard.ui;

import com.mathworks.wizard.resources.WizardComponentName;

/**
 * An answer to a message or question, each with the button that gives it.
 */
public enum Response {
    OK(AllButtonProperties.OK, WizardComponentName.OK_BUTTON),
    YES(AllButtonProperties.YES, WizardComponentName.YES_BUTTON),
    NO(AllButtonProperties.NO, WizardComponentName.NO_BUTTON),
    CANCEL(AllButtonProperties.CANCEL, WizardComponentName.OPTION_PANE_CANCEL_BUTTON);

    /**
     * Package-private, so only classes in this package, such as OptionType, read them.
     */
    final ButtonProperties buttonProperties;
    final ComponentName buttonName;

    Response(ButtonProperties buttonProperties, ComponentName buttonName) {
        this.buttonProperties = buttonProperties;
        this.buttonName = buttonName;
    }
}
