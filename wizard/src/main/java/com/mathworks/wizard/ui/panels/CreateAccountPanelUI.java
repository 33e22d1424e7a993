/*
 * Builds the account creation page and keeps Next tied to what the fields hold right now. The
 * constructor copies each model's value into its field, lays out the rows through the shared
 * builder and keeps the seven fields in one list. configureNextButton reruns isComplete on every
 * document change in any field, and apply later copies all the text back into the models. Typed
 * text reaches the models only when apply runs.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Account creation page: names, email twice, password twice and an activation key. Next stays
 * disabled until every field is filled and valid; apply() stores the fields in their models.
 */
final class CreateAccountPanelUI extends AbstractPanelUI {
    /**
     * Built once in the constructor; getPanel always returns this same instance.
     */
    private final JPanel panel;
    private final EmailValidator emailValidator;
    private final ActivationKeyValidator activationKeyValidator;
    private final JTextComponent firstNameField;
    private final JTextComponent lastNameField;
    private final JTextComponent emailField;
    private final JTextComponent confirmEmailField;
    private final JTextComponent passwordField;
    private final JTextComponent confirmPasswordField;
    private final JTextComponent activationKeyField;
    /**
     * Every input field in page order. Both the Next check and the document listeners walk this
     * list, so a new field must be added here as well.
     */
    private final List<JTextComponent> fields;
    private final Model<String> firstName;
    private final Model<String> lastName;
    private final Model<String> email;
    private final Model<String> confirmEmail;
    private final Model<String> password;
    private final Model<String> confirmPassword;
    private final Model<String> activationKey;

    /**
     * The models supply the starting text, so a page built again shows whatever apply stored last
     * time.
     */
    CreateAccountPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder,
                         final EmailValidator emailValidator, final ActivationKeyValidator activationKeyValidator,
                         final Model<String> firstName, final Model<String> lastName,
                         final Model<String> email, final Model<String> confirmEmail,
                         final Model<String> password, final Model<String> confirmPassword,
                         final Model<String> activationKey) {
        super(bundle, factory, WizardResourceKeys.CREATE_ACCOUNT_TITLE.getKey());
        this.emailValidator = emailValidator;
        this.activationKeyValidator = activationKeyValidator;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.confirmEmail = confirmEmail;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.activationKey = activationKey;

        final JComponent boldLabel = factory.createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_BOLD.getString(), WizardComponentName.CREATE_ACCOUNT_LABEL_BOLD);
        final JComponent mainLabel = factory.createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_MAIN.getString(), WizardComponentName.CREATE_ACCOUNT_LABEL_MAIN);
        firstNameField = createField(WizardResourceKeys.CREATE_ACCOUNT_LABEL_FIRSTNAME, WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_FIRSTNAME, firstName);
        lastNameField = createField(WizardResourceKeys.CREATE_ACCOUNT_LABEL_LASTNAME, WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_LASTNAME, lastName);
        emailField = createField(WizardResourceKeys.CREATE_ACCOUNT_LABEL_EMAIL, WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_EMAIL, email);
        confirmEmailField = createField(WizardResourceKeys.CREATE_ACCOUNT_LABEL_EMAIL_RETYPE, WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_EMAIL_RETYPE, confirmEmail);
        // Password fields come straight from the factory, without the label text that createField
        // passes, and are filled from their models here.
        passwordField = factory.createPasswordField(WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_PASSWORD);
        passwordField.setText(password.get());
        confirmPasswordField = factory.createPasswordField(WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_RETYPE_PASSWORD);
        confirmPasswordField.setText(confirmPassword.get());
        activationKeyField = createField(WizardResourceKeys.CREATE_ACCOUNT_LABEL_ACTIVATIONKEY, WizardComponentName.CREATE_ACCOUNT_TEXTFIELD_ACTIVATIONKEY, activationKey);
        // List.of gives an unmodifiable list, fixed at these seven fields.
        fields = List.of(firstNameField, lastNameField, emailField, confirmEmailField, passwordField, confirmPasswordField, activationKeyField);
        final JComponent bottomLabel = factory.createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_BOTTOM.getString(), WizardComponentName.CREATE_ACCOUNT_LABEL_BOTTOM);

        // Each field row pairs a label with its field; the bold, main and bottom labels take whole
        // rows to themselves.
        panel = builder.addRow(boldLabel)
                       .addRow(mainLabel)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_FIRSTNAME, WizardComponentName.CREATE_ACCOUNT_LABEL_FIRSTNAME), firstNameField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_LASTNAME, WizardComponentName.CREATE_ACCOUNT_LABEL_LASTNAME), lastNameField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_EMAIL, WizardComponentName.CREATE_ACCOUNT_LABEL_EMAIL), emailField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_EMAIL_RETYPE, WizardComponentName.CREATE_ACCOUNT_LABEL_EMAIL_RETYPE), confirmEmailField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_PASSWORD, WizardComponentName.CREATE_ACCOUNT_LABEL_PASSWORD), passwordField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_RETYPE_PASSWORD, WizardComponentName.CREATE_ACCOUNT_LABEL_RETYPE_PASSWORD), confirmPasswordField)
                       .addRow(createLabel(WizardResourceKeys.CREATE_ACCOUNT_LABEL_ACTIVATIONKEY, WizardComponentName.CREATE_ACCOUNT_LABEL_ACTIVATIONKEY), activationKeyField)
                       .addRow(bottomLabel)
                       .buildPanel();
    }

    /**
     * Row labels use the factory's non-wrapping method, unlike the full-width labels the
     * constructor makes with createLabel.
     */
    private JComponent createLabel(final WizardResourceKeys key, final WizardComponentName name) {
        return factory.createNonWrappingLabel(key.getString(), name);
    }

    /**
     * Passes the label text to the factory along with the name, then starts the field with the
     * model's current value.
     */
    private JTextComponent createField(final WizardResourceKeys labelKey, final WizardComponentName name, final Model<String> model) {
        final JTextComponent field = factory.createTextField(name, labelKey.getString());
        field.setText(model.get());
        return field;
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        // Focus always starts on the first field, whatever is already filled in.
        return firstNameField;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.CREATE_ACCOUNT_ACCESSIBLENAME.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * Copies every field into its model, confirmation fields included, and never refuses; the
     * checking is done by isComplete, which only governs whether Next is enabled.
     */
    @Override
    public boolean apply() {
        firstName.set(firstNameField.getText());
        lastName.set(lastNameField.getText());
        email.set(emailField.getText());
        confirmEmail.set(confirmEmailField.getText());
        password.set(passwordField.getText());
        confirmPassword.set(confirmPasswordField.getText());
        activationKey.set(activationKeyField.getText());
        return true;
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // Sets the state for the text already in the fields, then again on every edit of any field.
        nextButton.setEnabled(isComplete());
        // One observer per field document. Each one recomputes the whole check, so the order of
        // edits does not matter.
        for (JTextComponent field : fields) {
            factory.addDocumentObserver(field.getDocument(), new WizardObserver() {
                @Override
                public void update() {
                    nextButton.setEnabled(isComplete());
                }
            });
        }
    }

    /**
     * Every field is required; the email and password must be typed the same twice.
     */
    private boolean isComplete() {
        // A field holding only spaces counts as empty: "   ".trim() has length 0, so Next stays
        // disabled.
        for (JTextComponent field : fields) {
            if (field.getText().trim().length() == 0) {
                return false;
            }
        }
        return emailValidator.isValidEmail(emailField.getText())
                && emailField.getText().equals(confirmEmailField.getText())
                && passwordField.getText().equals(confirmPasswordField.getText())
                && activationKeyValidator.isValidActivationKey(activationKeyField.getText());
    }
}
