/*
 * Drives the pages that collect account and licensing input. After each change they check whether
 * Next is enabled, and after the run they check what the page stored. The type and choose helpers
 * change a field or click a button on the event dispatch thread and return Next's enabled state at
 * once, so each assertion says whether that input lets the user go on. BUNDLE loads the English
 * wizard resources so page texts can be compared with resource strings. KEY is a well-formed
 * activation key used by several pages.
 */
package com.mathworks.wizard.ui.panels;

import static com.mathworks.wizard.WizardTestSupport.awaitText;
import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.find;
import static com.mathworks.wizard.WizardTestSupport.findDialog;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.platform;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.WizardTestSupport.text;
import static com.mathworks.wizard.resources.WizardComponentName.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.WizardTestSupport;
import com.mathworks.wizard.WizardTestSupport.Option;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.OptionSelectedState;
import com.mathworks.wizard.resources.WizardComponentName;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class OnlinePagesTest {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.mathworks.wizard.resources.RES_Wizard", Locale.ENGLISH);
    /**
     * Five groups of five digits. The pages reject it when one character short or when a digit is
     * replaced by a letter.
     */
    private static final String KEY = "12345-12345-12345-12345-12345";
    /**
     * The license manager folder; the settings dialog must show lmgrd.exe inside it.
     */
    private static final File LMGRD = new File("/opt/product/etc");
    private static final File LICENSES = new File("/opt/product/licenses");

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @After
    public void disposeWindows() {
        WizardTestSupport.disposeWindows();
    }

    @Test
    public void loginNeedsAValidEmailAndAPasswordAndStoresThem() throws Exception {
        final Value<String> email = new Value<>("");
        final Value<String> password = new Value<>("");
        final Value<OptionSelectedState> option = new Value<>(null);
        final Run run = start(b -> List.of(b.buildLoginPanelStep(email, password, new Value<>(false), new Value<>(""), option)), new String[0]);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // A password alone leaves Next disabled, and so does an address without a dot in its
        // domain; the full address enables it. On Next the page stores both values and the LOGIN
        // option.
        assertFalse(type(LOGIN_PASSWORD_FIELD, "secret", next));
        assertFalse(type(LOGIN_EMAIL_TEXTFIELD, "jdoe@example", next));
        assertTrue(type(LOGIN_EMAIL_TEXTFIELD, "jdoe@example.com", next));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(List.of("jdoe@example.com", "secret", OptionSelectedState.LOGIN), List.of(email.get(), password.get(), option.get()));
    }

    @Test
    public void loginNextFollowsTheCreateAccountAndKeyChoices() throws Exception {
        final Value<String> email = new Value<>("");
        final Value<String> fik = new Value<>("");
        final Value<OptionSelectedState> option = new Value<>(null);
        final Run run = start(b -> List.of(b.buildLoginPanelStep(email, new Value<>(""), new Value<>(false), fik, option)), new String[0]);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // Choosing account creation enables Next without any email. Choosing to provide a key
        // disables Next until the key has 20 characters: 19 are rejected, 20 accepted.
        assertTrue(choose(LOGIN_CREATE_ACCOUNT, next));
        assertFalse(choose(LOGIN_PROVIDE_FIK, next));
        assertFalse(type(LOGIN_FIK_TEXTFIELD, "1234567890123456789", next));
        assertTrue(type(LOGIN_FIK_TEXTFIELD, "12345678901234567890", next));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // The email stays empty, the key is stored as typed and the option becomes KEY.
        assertEquals(List.of("", "12345678901234567890", OptionSelectedState.KEY), List.of(email.get(), fik.get(), option.get()));
    }

    @Test
    public void selectedEntitlementGoesIntoTheModelAndAnActivationKeyClearsIt() throws Exception {
        final Value<String> selected = new Value<>(null);
        final Run run = start(b -> List.of(entitlements(b, selected)), new String[0]);
        final JTable table = find(ENTITLEMENTS_TABLE, JTable.class);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // The first row, Individual, is written into the model as soon as the page is shown.
        assertEquals("Individual", selected.get());
        onEdt(() -> {
            table.setRowSelectionInterval(1, 1);
            return null;
        });
        // Selecting row 1 writes Campus into the model at once.
        assertEquals("Campus", selected.get());
        assertFalse(choose(ENTITLEMENT_SELECTION_ACTIVATION_KEY_BUTTON, next));
        assertFalse(type(ENTITLEMENT_SELECTION_ACTIVATION_KEY_FIELD, KEY.substring(1), next));
        assertTrue(type(ENTITLEMENT_SELECTION_ACTIVATION_KEY_FIELD, KEY, next));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // Finishing with an activation key chosen leaves the selected entitlement null.
        assertNull(selected.get());
    }

    @Test
    public void activationKeyIsCheckedAndStored() throws Exception {
        final Value<String> key = new Value<>("");
        final Run run = start(b -> List.of(b.buildActivationKeyPanelStep(key)), new String[0]);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        assertFalse(onEdt(next::isEnabled));
        // A letter in the last group is rejected; the all-digit KEY is accepted and stored on
        // Next.
        assertFalse(type(ACTIVATION_KEY_FIELD, "12345-12345-12345-12345-1234x", next));
        assertTrue(type(ACTIVATION_KEY_FIELD, KEY, next));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(KEY, key.get());
    }

    @Test
    public void createAccountNeedsEveryFieldValidAndBackAlwaysWorks() throws Exception {
        // Seven empty string models, in the same order as the seven fields below.
        final List<Value<String>> models = Stream.generate(() -> new Value<>("")).limit(7).toList();
        // The confirmation step comes first so the test can check that Back leaves the account
        // page and Next returns to it.
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product"), b.buildCreateAccountPanelStep(models.get(0),
                models.get(1), models.get(2), models.get(3), models.get(4), models.get(5), models.get(6))), new String[0]);
        click(NEXT_BUTTON);
        find(CREATE_ACCOUNT_TEXTFIELD_FIRSTNAME, JTextComponent.class);
        click(BACK_BUTTON);
        find(CONFIRMATION_TEXT_PANE, JTextComponent.class);
        click(NEXT_BUTTON);
        find(CREATE_ACCOUNT_TEXTFIELD_FIRSTNAME, JTextComponent.class);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        assertEquals(BUNDLE.getString("button.next"), onEdt(next::getText));
        final WizardComponentName[] fields = {CREATE_ACCOUNT_TEXTFIELD_FIRSTNAME, CREATE_ACCOUNT_TEXTFIELD_LASTNAME,
                CREATE_ACCOUNT_TEXTFIELD_EMAIL, CREATE_ACCOUNT_TEXTFIELD_EMAIL_RETYPE, CREATE_ACCOUNT_TEXTFIELD_PASSWORD,
                CREATE_ACCOUNT_TEXTFIELD_RETYPE_PASSWORD, CREATE_ACCOUNT_TEXTFIELD_ACTIVATIONKEY};
        final String[] good = {"Jane", "Doe", "jane@example.com", "jane@example.com", "pw", "pw", KEY};
        final String[] bad = {" ", null, "jane@example", "john@example.com", null, "wp", "12345"};
        // Fields are filled in order and Next stays disabled until the seventh, the activation
        // key, is valid.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(i == fields.length - 1, type(fields[i], good[i], next));
        }
        // Each field in turn gets a bad value that must disable Next, then its good value again.
        // Bad values are a blank first name, an email without a dot, a mismatched retyped email, a
        // mismatched password and a short key. A null skips the check for last name and password.
        for (int i = 0; i < fields.length; i++) {
            assertFalse(fields[i].toString(), bad[i] != null && type(fields[i], bad[i], next));
            assertTrue(type(fields[i], good[i], next));
        }
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // Index 3 is the retyped email and index 6 the activation key; both hold the typed values.
        assertEquals(List.of("Jane", "jane@example.com", "pw", KEY), List.of(models.get(0).get(), models.get(3).get(), models.get(4).get(), models.get(6).get()));
    }

    @Test
    public void licenseFileIsTypedAndScrubbedOrBrowsedWithALicenseFilter() throws Exception {
        // A temporary folder with one .LIC file and one .txt file, to test the chooser's filter.
        final File folder = Files.createTempDirectory("licenses").toFile();
        final File license = new File(folder, "network.LIC");
        final File notes = new File(folder, "notes.txt");
        assertTrue(license.createNewFile() && notes.createNewFile());
        final Value<String> licenseFile = new Value<>("");
        // Two license file steps share one model; the second opens with an empty field even though
        // the model already holds a path.
        final Run run = start(b -> List.of(b.buildLicenseFilePanelStep(licenseFile), b.buildLicenseFilePanelStep(licenseFile)),
                new String[0]);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        assertFalse(onEdt(next::isEnabled));
        assertFalse(type(LICENSE_FILE_FIELD, "  ", next));
        // Surrounding spaces and quotes are stripped, so the stored path is the bare
        // /opt/product/licenses/license.lic.
        assertTrue(type(LICENSE_FILE_FIELD, " \"/opt/product/licenses/license.lic\" ", next));
        click(NEXT_BUTTON);
        awaitText(LICENSE_FILE_FIELD, "");
        assertEquals("/opt/product/licenses/license.lic", licenseFile.get());
        click(LICENSE_FILE_BROWSE_BUTTON);
        // The count is checked before the first child is taken, so dialogs with an empty content
        // pane are passed over without an index error.
        final JFileChooser chooser = (JFileChooser) findDialog(d -> d.getContentPane().getComponentCount() > 0
                && d.getContentPane().getComponent(0) instanceof JFileChooser).getContentPane().getComponent(0);
        // The second choosable filter accepts the upper-case .LIC file and folders and rejects the
        // text file.
        final FileFilter filter = onEdt(() -> chooser.getChoosableFileFilters()[1]);
        assertEquals(List.of(true, false, true), onEdt(() -> List.of(filter.accept(license), filter.accept(notes), filter.accept(folder))));
        onEdt(() -> {
            chooser.setSelectedFile(license);
            chooser.approveSelection();
            return null;
        });
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(license.getAbsolutePath(), licenseFile.get());
    }

    @Test
    public void windowsLicenseServicePageShowsTheSettingsAndStoresTheChoice() throws Exception {
        final Option service = new Option(true, null);
        // With the first platform flag set and the service option true, the page preselects the
        // radio button that starts the service.
        final Run run = start(b -> List.of(b.buildLicenseServicePanelStep(service, "MLM", LMGRD, LICENSES)), new String[0],
                platform(true, false, false));
        assertTrue(onEdt(find(LICENSE_SERVICE_RADIOBUTTON_DO, AbstractButton.class)::isSelected));
        click(LICENSE_SERVICE_BUTTON_SETTINGS);
        // The settings dialog shows the service name passed in, and the lmgrd.exe path inside the
        // LMGRD folder.
        assertEquals("MLM", text(LICENSE_SERVICE_SETTINGS_LABEL_SERVICE_VALUE));
        assertTrue(text(LICENSE_SERVICE_SETTINGS_LABEL_LMGRD_VALUE).contains(new File(LMGRD, "lmgrd.exe").getPath()));
        click(OK_BUTTON);
        // Choosing not to start the service stores false in the option on Next.
        choose(LICENSE_SERVICE_RADIOBUTTON_DONT, find(NEXT_BUTTON, AbstractButton.class));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertFalse(service.isSelected());
    }

    @Test
    public void macLicenseServicePageNeedsAUserWhenTheServiceStarts() throws Exception {
        final Option service = new Option(false, "");
        // With the second platform flag set and the service off, Next starts enabled.
        final Run run = start(b -> List.of(b.buildLicenseServicePanelStep(service, "MLM", LMGRD, LICENSES)), new String[0],
                platform(false, true, false));
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        assertTrue(onEdt(next::isEnabled));
        // Checking the service box disables Next until a user name is typed; the option then
        // stores true with the name as its context.
        assertFalse(choose(LICENSE_SERVICE_CHECKBOX, next));
        assertTrue(type(LICENSE_SERVICE_USERNAME_TEXTFIELD, "flexlm", next));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(List.of(true, "flexlm"), List.of(service.isSelected(), service.getContext()));
    }

    @Test
    public void otherPlatformsSkipTheLicenseServicePage() throws Exception {
        // With every platform flag false the license service step is skipped, so the run opens on
        // the confirmation page.
        final Run run = start(b -> List.of(b.buildLicenseServicePanelStep(new Option(true, ""), "MLM", LMGRD, LICENSES),
                b.buildConfirmationStep("/opt/product")), new String[0], platform(false, false, false));
        find(CONFIRMATION_TEXT_PANE, JTextComponent.class);
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void verifyEmailPageShowsItsText() throws Exception {
        // The page must show the bundle's label and boxed texts.
        final Run run = start(b -> List.of(b.buildVerifyEmailAddressPanelStep(new Value<>("jdoe@example.com"), new Value<>(""))),
                new String[0]);
        assertTrue(text(EMAIL_VERIFICATION_LABEL).contains(BUNDLE.getString("email_verification.label")));
        assertTrue(text(EMAIL_VERIFICATION_LABEL_BOXED).contains(BUNDLE.getString("email_verification.label.boxed")));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    private static com.mathworks.wizard.Step entitlements(final PanelStepBuilder builder, final Value<String> selected) {
        // The entitlement names are Individual and Campus, shown in one column headed License,
        // with each row's accessible name being the name itself.
        return builder.buildEntitlementSelectionPanelStep(new Value<>(new String[]{"Individual", "Campus"}), selected,
                new AccessibleTableFormat<String>() {
                    public String getAccessibleName(final String value, final int column) {
                        return value;
                    }

                    public int getColumnCount() {
                        return 1;
                    }

                    public String getColumnName(final int column) {
                        return "License";
                    }

                    public Object getColumnValue(final String value, final int column) {
                        return value;
                    }
                }, new Value<>(false), new Value<>("/opt/product"));
    }

    /** Sets the text of the named field and gives back its earlier text. */
    private static String set(final WizardComponentName name, final String value) {
        final JTextComponent field = find(name, JTextComponent.class);
        return onEdt(() -> {
            final String old = field.getText();
            field.setText(value);
            return old;
        });
    }

    /**
     * Sets the text, then reads Next in a separate EDT task; tests use the result to tell whether
     * that input lets the user go on.
     */
    private static boolean type(final WizardComponentName name, final String value, final AbstractButton next) {
        set(name, value);
        return onEdt(next::isEnabled);
    }

    private static boolean choose(final WizardComponentName name, final AbstractButton next) {
        final AbstractButton button = find(name, AbstractButton.class);
        // Clicks and reads Next in the same EDT task, so the result reflects the click alone.
        return onEdt(() -> {
            button.doClick();
            return next.isEnabled();
        });
    }
}
