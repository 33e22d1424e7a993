/*
 * Builds the wizard's login page, which offers three radio choices: log in with an email and
 * password, create an account, or enter a FIK. The constructor fills the text fields from the
 * models and picks the first selected choice. apply writes back only the fields that belong to the
 * selected choice and records which choice it was in the option model. configureNextButton sets
 * the Next button's enabled state once and then adds item and document listeners that recompute it
 * as the user types or changes the choice.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.OptionSelectedState;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class LoginPanelUI extends AbstractPanelUI {
    /**
     * Shortest text in the FIK field that lets Next turn on: 19 characters keep it off, 20 turn it
     * on.
     */
    static final int MIN_FIK_LENGTH = 20;

    private final JPanel panel;
    /**
     * These four models are read only in the constructor and written only in apply, so edits stay
     * in the Swing fields until the page is applied.
     */
    private final Model<String> uname;
    private final Model<String> pword;
    private final Model<String> fik;
    private final Model<OptionSelectedState> option;
    private final JTextComponent emailField;
    private final JTextComponent passwordField;
    /**
     * Decides whether the email field's text counts as provided; a non-empty password alone is not
     * enough for the login choice.
     */
    private final EmailValidator emailValidator;
    private AbstractButton createAccountButton;
    private AbstractButton loginButton;
    private AbstractButton provideFikButton;
    private JTextComponent fikField;

    /**
     * acknowledgeAccountFlag is read only here, to pick the starting choice: true selects the FIK
     * button and false selects the login button, so create-account is never selected when the page
     * opens.
     */
    LoginPanelUI(
            ResourceBundle resourceBundle,
            SwingComponentFactory factory,
            PanelBuilder builder,
            Model<String> uname,
            Model<String> pword,
            Model<Boolean> acknowledgeAccountFlag,
            Model<String> fik,
            Model<OptionSelectedState> option,
            EmailValidator emailValidator) {
        super(resourceBundle, factory, "login.title");

        this.uname = uname;
        this.pword = pword;
        this.fik = fik;
        this.option = option;
        this.emailValidator = emailValidator;

        final JComponent aboveTextComponent =
            factory.createLabel(WizardResourceKeys.LOGIN_BOLD.getString(), WizardComponentName.LOGIN_UPPER_TEXT);

        loginButton = factory.createRadioButton(WizardResourceKeys.LOGIN_CAN.getString(), WizardComponentName.LOGIN_HAS_MW_ACCOUNT);
        // Complements the FIK button's selection set further down, so exactly one of the two
        // starts selected.
        loginButton.setSelected(!acknowledgeAccountFlag.get());

        final JComponent emailLabel = factory.createNonWrappingLabel(WizardResourceKeys.LOGIN_EMAIL_LABEL.getString(),
                                                                     WizardComponentName.LOGIN_EMAIL_LABEL);
        emailField = factory.createTextField(WizardComponentName.LOGIN_EMAIL_TEXTFIELD, WizardResourceKeys.LOGIN_EMAIL_LABEL.getString());
        emailField.setText(uname.get());

        final JComponent passwordLabel = factory.createNonWrappingLabel(resourceBundle.getString("login.password.label"),
                                                                        WizardComponentName.LOGIN_PASSWORD_LABEL);
        passwordField = factory.createPasswordField(WizardComponentName.LOGIN_PASSWORD_FIELD);
        factory.createRelationship(loginButton, emailField, passwordField);
        passwordField.setText(pword.get());

        final JLabel spacerLabel = new JLabel();
        final JComponent forgetPasswordLabel = factory.createLabel(resourceBundle.getString("login.forgotpassword.link"),
                                                                   WizardComponentName.LOGIN_FORGOT_PASSWORD);


        createAccountButton = factory.createRadioButton(resourceBundle.getString("login.create"), WizardComponentName.LOGIN_CREATE_ACCOUNT);

        provideFikButton = factory.createRadioButton(resourceBundle.getString("login.fik"), WizardComponentName.LOGIN_PROVIDE_FIK);
        provideFikButton.setSelected(acknowledgeAccountFlag.get());
        fikField = factory.createTextField(WizardComponentName.LOGIN_FIK_TEXTFIELD, resourceBundle.getString("login.fik"));
        fikField.setText(this.fik.get());
        final JComponent fikBottomComponent = factory.createLabel(resourceBundle.getString("login.fik.bottom"),
                                                                  WizardComponentName.LOGIN_FIK_FIELD_BOTTOM);
        factory.createRelationship(provideFikButton, fikField);

        factory.createButtonGroup(loginButton, createAccountButton, provideFikButton);

        // Each option's fields go in sub-rows under that option's radio row, in the same order the
        // radio buttons appear.
        builder.addRow(aboveTextComponent)
               .addRow(loginButton)
               .addSubRow(emailLabel, emailField)
               .addSubRow(passwordLabel, passwordField)
               .addSubRow(spacerLabel, forgetPasswordLabel)
               .addRow(createAccountButton)
               .addRow(provideFikButton)
               .addSubRow(fikField)
               .addSubRow(fikBottomComponent);

        panel = builder.buildPanel();
    }

    /**
     * Models for the options that are not selected keep their previous values. It always returns
     * true, so this page is checked only by whether Next is enabled, never at apply time.
     */
    @Override
    public boolean apply() {
        // Buttons are checked in the order login, then FIK; if neither is selected, the
        // create-account state is recorded.
        if (loginButton.isSelected()) {
            uname.set(emailField.getText());
            pword.set(passwordField.getText());
            option.set(OptionSelectedState.LOGIN);
        } else if (provideFikButton.isSelected()) {
            fik.set(fikField.getText());
            option.set(OptionSelectedState.KEY);
        } else {
            option.set(OptionSelectedState.CREATE_ACCOUNT);
        }
        return true;
    }

    @Override
    public JComponent getInitialFocus(final JComponent root) {
        return emailField;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.LOGIN_BOLD.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * Calling this again adds a second set of listeners on top of the first.
     */
    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // The initial state uses the same rules as the listeners: login needs a valid email and a
        // password, create-account needs nothing more, and FIK needs at least MIN_FIK_LENGTH
        // characters.
        nextButton.setEnabled(loginButtonSelectedAndDataProvided() ||
                              createAccountButton.isSelected() ||
                              provideFikButtonSelectedAndFikExists());

        // Selecting create-account enables Next and deselecting it disables Next. When the choice
        // changes, the listener that runs last decides the final state.
        createAccountButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                nextButton.setEnabled(itemEvent.getStateChange() == ItemEvent.SELECTED);
            }
        });

        provideFikButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                nextButton.setEnabled(false); // Reset state to make sure all listeners receive notification of state change.
                nextButton.setEnabled(
                    itemEvent.getStateChange() == ItemEvent.SELECTED && fikExists());
            }
        });

        // Gives the same result as loginButtonSelectedAndDataProvided, taking the selection from
        // the event instead of from the button.
        loginButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                nextButton.setEnabled(
                    itemEvent.getStateChange() == ItemEvent.SELECTED && userNameAndPasswordExists());
            }
        });

        // Gives false whenever the login button is not selected, so typing here under another
        // choice leaves Next disabled.
        factory.addDocumentObserver(emailField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(loginButtonSelectedAndDataProvided());
            }
        });

        factory.addDocumentObserver(passwordField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(loginButtonSelectedAndDataProvided());
            }
        });

        // Re-checks the FIK rule on every edit; for example, deleting the 20th character of a
        // 20-character key disables Next again.
        factory.addDocumentObserver(fikField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(false); // Reset state to make sure all listeners receive notification of state change.
                nextButton.setEnabled(provideFikButtonSelectedAndFikExists());
            }
        });
    }

    private boolean loginButtonSelectedAndDataProvided() {
        return loginButton.isSelected() && userNameAndPasswordExists();
    }

    private boolean userNameAndPasswordExists() {
        // The password is measured by its document length, so any single character counts; an
        // empty password fails even when the email is valid.
        final boolean hasPassword = passwordField.getDocument().getLength() > 0;
        return emailValidator.isValidEmail(emailField.getText()) && hasPassword;
    }

    private boolean provideFikButtonSelectedAndFikExists() {
        return provideFikButton.isSelected() && fikExists();
    }

    private boolean fikExists() {
        // Counts every character, spaces included, so 20 spaces pass this check.
        return fikField.getText().length() >= MIN_FIK_LENGTH;
    }
}
