/*
 * Drives each installation page in a live wizard frame. A test builds one or a few steps and acts
 * on components found by name. It then checks whether Next is enabled and what the page wrote into
 * the Value, Option or Products models it was given. The platform argument chooses which platform
 * the pages see, and a page that does not apply to it is skipped, so one Next can end the run. Two
 * small nested classes feed the pages. Task records pause, resume and cancel calls and keeps the
 * observer the status page registers. Products acts at once as product model, table format and
 * file system, with fixed sizes.
 */
package com.mathworks.wizard.ui.panels;

import static com.mathworks.wizard.WizardTestSupport.awaitText;
import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.find;
import static com.mathworks.wizard.WizardTestSupport.findDialog;
import static com.mathworks.wizard.WizardTestSupport.isShowing;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.platform;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.WizardTestSupport.text;
import static com.mathworks.wizard.WizardTestSupport.type;
import static com.mathworks.wizard.resources.WizardComponentName.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.WizardTestSupport;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.WizardTestSupport.Option;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.model.TaskStatusObserver;
import com.mathworks.wizard.ui.AllButtonProperties;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class InstallPagesTest {
    /**
     * An empty argument array, for runs that need no root folder.
     */
    private static final String[] NO_ARGS = new String[0];

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @After
    public void disposeWindows() {
        WizardTestSupport.disposeWindows();
    }

    @Test
    public void welcomeWritesTheConnectionChoiceOnClickAndHidesItWhenOfflineOnly() throws Exception {
        final Value<ConnectionMode> online = new Value<>(ConnectionMode.ONLINE);
        // The first welcome step uses OFFLINE_ONLY and shows no connection radio buttons. Next
        // leads to the second step, where the ONLINE model preselects the online button and
        // enables Advanced.
        final Run run = start(b -> List.of(b.buildWelcomeStep(new Value<>(ConnectionMode.OFFLINE_ONLY), null),
                b.buildWelcomeStep(online, null)), NO_ARGS);
        find(WELCOME_UPPER_TEXT, JTextComponent.class);
        assertFalse(isShowing(WELCOME_ONLINE_RADIOBUTTON) || isShowing(WELCOME_OFFLINE_RADIOBUTTON));
        click(NEXT_BUTTON);
        final AbstractButton advanced = find(WELCOME_ADVANCED_BUTTON, AbstractButton.class);
        assertTrue(onEdt(find(WELCOME_ONLINE_RADIOBUTTON, AbstractButton.class)::isSelected) && onEdt(advanced::isEnabled));
        // Choosing offline disables Advanced and writes OFFLINE into the model at once, before
        // Next is pressed.
        click(WELCOME_OFFLINE_RADIOBUTTON);
        assertFalse(onEdt(advanced::isEnabled));
        assertEquals(ConnectionMode.OFFLINE, online.get());
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void licenseAgreementShowsTheSourceLicenseWritesTheAnswerAndGoesOnOnlyWithYes() throws Exception {
        // A temporary root folder holding license.txt with a CRLF line break; -rootdir points the
        // run at it so the agreement page can show the text.
        final File root = Files.createTempDirectory("root").toFile();
        Files.writeString(new File(root, "license.txt").toPath(), "Terms of use\r\nfor tests");
        final Value<Boolean> agreed = new Value<>(true);
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product"), b.buildLicenseAgreementStep(agreed)),
                new String[]{"-rootdir", root.getPath()});
        click(NEXT_BUTTON);
        assertTrue(text(LICENSE_AGREEMENT_TEXT_AREA).contains("Terms of use"));
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // Next starts enabled because the agreed model starts true; choosing No disables it.
        assertTrue(onEdt(next::isEnabled));
        click(LICENSE_AGREEMENT_NO_RADIOBUTTON);
        assertFalse(onEdt(next::isEnabled));
        // After leaving the page by Back with No chosen, the model holds false.
        click(BACK_BUTTON);
        assertFalse(onEdt(agreed::get));
        click(NEXT_BUTTON);
        click(LICENSE_AGREEMENT_YES_RADIOBUTTON);
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertTrue(agreed.get());
    }

    @Test
    public void fileInstallationKeyIsNeededOnlyWhenChosenAndReachesItsModels() throws Exception {
        final Value<Boolean> accept = new Value<>(true);
        final Value<String> key = new Value<>("");
        final Run run = start(b -> List.of(b.buildFikStep(accept, key)), NO_ARGS);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // While FIK_RB1 is the active choice, a blank key keeps Next disabled; switching to
        // FIK_RB2 enables Next with the same text.
        type(FIK_TEXTFIELD, "  ");
        assertFalse(onEdt(next::isEnabled));
        click(FIK_RB2);
        assertTrue(onEdt(next::isEnabled));
        click(FIK_RB1);
        assertFalse(onEdt(next::isEnabled));
        // A non-blank key enables Next under FIK_RB1. At exit, accept reads true and the key is
        // stored exactly as typed.
        type(FIK_TEXTFIELD, "12345-67890");
        assertTrue(onEdt(next::isEnabled));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(List.of(true, "12345-67890"), List.of(accept.get(), key.get()));
    }

    @Test
    public void nextStepsShowTheOfflineFactsAndArePrintableOffMac() throws Exception {
        // On this first run the host ID is given, so the facts list it along with the current
        // user.name property and release 1.0, and a Print button is shown.
        Run run = start(b -> List.of(b.buildNextStepsStep("HOST-42")), NO_ARGS, platform(false, false, false));
        final String facts = text(OFFLINE_TEXTPANE);
        assertTrue(facts, facts.contains("Host ID: HOST-42") && facts.contains("User name: " + System.getProperty("user.name"))
                && facts.contains("Release: 1.0"));
        assertTrue(isShowing(PRINT_BUTTON) && !isShowing(CANCEL_BUTTON));
        assertEquals(AllButtonProperties.FINISH.getText(), onEdt(find(NEXT_BUTTON, AbstractButton.class)::getText));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // A second run starts after the first has exited; here the second platform flag is set. An
        // empty host ID is shown as "(not detected)" and no Print button appears.
        run = start(b -> List.of(b.buildNextStepsStep("")), NO_ARGS, platform(false, true, false));
        assertTrue(text(OFFLINE_TEXTPANE).contains("Host ID: (not detected)"));
        assertFalse(isShowing(PRINT_BUTTON));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void typicalOrCustomStartsFromItsModelAndWritesItOnlyOnNext() throws Exception {
        final Value<Boolean> custom = new Value<>(false);
        final Value<Boolean> typical = new Value<>(true);
        // Two typical/custom steps. The first starts from false and shows its description; the
        // second starts from true, which preselects Custom.
        final Run run = start(b -> List.of(b.buildTypicalCustomStep(custom, "Install every product."),
                b.buildTypicalCustomStep(typical, "")), NO_ARGS);
        assertTrue(text(TYPICALCUSTOM_LABEL_TYPICAL).contains("Install every product."));
        assertTrue(onEdt(find(TYPICALCUSTOM_RB_TYPICAL, AbstractButton.class)::isSelected));
        click(TYPICALCUSTOM_RB_CUSTOM);
        // Clicking Custom does not touch the model yet; it is written only when Next is pressed.
        assertFalse(onEdt(custom::get));
        click(NEXT_BUTTON);
        assertTrue(onEdt(find(TYPICALCUSTOM_RB_CUSTOM, AbstractButton.class)::isSelected));
        click(TYPICALCUSTOM_RB_TYPICAL);
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // The first model became true through Custom plus Next, and the second became false
        // through Typical plus Finish.
        assertEquals(List.of(true, false), List.of(custom.get(), typical.get()));
    }

    @Test
    public void productSelectionTogglesProductsRefreshesSpaceAndNeedsASelection() throws Exception {
        // No product is selected, so the required space starts at 0 MB and Next is disabled.
        final Products products = new Products();
        final Run run = start(b -> List.of(b.buildProductSelectionStep(products, products, products)), NO_ARGS);
        final JTable table = find(PRODUCTS_TABLE, JTable.class);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        awaitText(DIRECTORY_SPACE_REQD, "Required space: 0 MB");
        assertFalse(onEdt(next::isEnabled));
        // Space with no row selected toggles nothing, so the selection stays empty.
        onEdt(() -> {
            table.clearSelection();
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
            return null;
        });
        assertEquals(Set.of(), products.selected);
        // Selecting Toolbox gives one product: 10 MB required, 5 MB to download, 100 MB available,
        // and Next is enabled.
        clickRow(table, 1);
        assertEquals(Set.of("Toolbox"), products.selected);
        assertTrue(onEdt(next::isEnabled));
        awaitText(DIRECTORY_SPACE_AVAIL, "Available space: 100 MB");
        awaitText(DIRECTORY_SPACE_REQD, "Required space: 10 MB");
        awaitText(DOWNLOAD_SIZE_LABEL, "Download size: 5 MB");
        // LOCAL_BUTTON calls selectAllLocal, which clears the set and selects only Core.
        click(LOCAL_BUTTON);
        assertEquals(Set.of("Core"), onEdt(() -> products.selected));
        // Deselecting Core empties the selection again, so Next is disabled and the required space
        // drops to 0 MB.
        clickRow(table, 0);
        assertFalse(onEdt(next::isEnabled));
        awaitText(DIRECTORY_SPACE_REQD, "Required space: 0 MB");
        // LATEST_BUTTON calls selectAllLatest and selects both products, so 2 × 10 = 20 MB are
        // required.
        click(LATEST_BUTTON);
        assertEquals(Set.of("Core", "Toolbox"), onEdt(() -> products.selected));
        awaitText(DIRECTORY_SPACE_REQD, "Required space: 20 MB");
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void windowsOptionsBindTheirCheckBoxesAndSkipTheLinkPage() throws Exception {
        final Option desktop = new Option(true, null);
        final Option startMenu = new Option(false, null);
        final Option mFiles = new Option(false, ".m");
        // With the first platform flag set, the options page is shown and the symlink step is
        // skipped, so a single Next ends the run.
        final Run run = start(b -> List.of(b.buildInstallationOptionsStep(desktop, startMenu, new InstallOptionModel[]{mFiles}),
                b.buildSymlinkOnlyInstallationOptionsStep(new Option(false, null))), NO_ARGS, platform(true, false, false));
        final AbstractButton desktopBox = find(OPTIONS_DESKTOP_CB, AbstractButton.class);
        final AbstractButton startMenuBox = find(OPTIONS_STARTMENU_CB, AbstractButton.class);
        final JPanel associations = find(OPTIONS_ASSOCIATION_PANEL_NAME, JPanel.class);
        // The first child of the association panel is the check box for the .m option, labelled
        // with the option's context.
        final AbstractButton mBox = onEdt(() -> (AbstractButton) associations.getComponent(0));
        assertEquals(List.of(true, false, ".m"), onEdt(() -> List.of(desktopBox.isSelected(), startMenuBox.isSelected(), mBox.getText())));
        onEdt(() -> {
            desktopBox.doClick();
            startMenuBox.doClick();
            mBox.doClick();
            return null;
        });
        // One click on each box flips the three options: desktop goes from true to false, start
        // menu and .m from false to true.
        assertEquals(List.of(false, true, true), List.of(desktop.isSelected(), startMenu.isSelected(), mFiles.isSelected()));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void linuxLinkOptionsShareOneCheckBoxAndFolderAndWindowsOptionsAreSkipped() throws Exception {
        final Option first = new Option(false, null);
        final Option second = new Option(false, null);
        // With every platform flag false, the options step is skipped and the symlink step is
        // shown. That step drives two link options through one check box and one folder field.
        final Run run = start(b -> List.of(b.buildInstallationOptionsStep(new Option(true, null), new Option(true, null),
                new InstallOptionModel[]{new Option(true, ".m")}), b.buildSymlinkOnlyInstallationOptionsStep(first, second)),
                NO_ARGS, platform(false, false, false));
        final JTextComponent folder = find(SYMBOLIC_LINK_TEXTFIELD, JTextComponent.class);
        assertFalse(isShowing(OPTIONS_DESKTOP_CB) || onEdt(folder::isEnabled));
        // Both options were created with a null context, yet both now hold /usr/local/bin, so the
        // page writes its default folder into them when it opens.
        assertEquals(List.of("/usr/local/bin", "/usr/local/bin"), List.of(first.getContext(), second.getContext()));
        click(SYMBOLIC_LINK_CHECKBOX);
        assertTrue(onEdt(folder::isEnabled));
        // Checking the box enables the folder field and selects both options; the typed folder is
        // written into both contexts.
        type(SYMBOLIC_LINK_TEXTFIELD, "/opt/bin");
        assertEquals(List.of(true, true, "/opt/bin", "/opt/bin"),
                List.of(first.isSelected(), second.isSelected(), first.getContext(), second.getContext()));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void confirmationShowsAndLogsTheProductFolderAndInstalls() throws Exception {
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product")), NO_ARGS);
        assertTrue(text(CONFIRMATION_TEXT_PANE).contains("/opt/product"));
        assertEquals(AllButtonProperties.INSTALL.getText(), onEdt(find(NEXT_BUTTON, AbstractButton.class)::getText));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // Besides showing the folder and labelling Next as Install, the page logs its text after a
        // line separator.
        assertTrue(run.log().contains("Confirmation Text: " + System.lineSeparator() + "/opt/product"));
    }

    @Test
    public void folderSelectionTakesATypedBrowsedOrResetFolderAndShowsSpace() throws Exception {
        // Core is selected, so the page shows 10 MB required against 100 MB available.
        final Products space = new Products("Core");
        final Value<String> folder = new Value<>("/opt/app");
        final File browsed = Files.createTempDirectory("browsed").toFile();
        final Run run = start(b -> List.of(b.buildFolderSelectionStep(folder, space)), NO_ARGS);
        assertEquals("/opt/app", text(DIRECTORY_TEXTFIELD));
        awaitText(DIRECTORY_SPACE_AVAIL, "Available space: 100 MB");
        awaitText(DIRECTORY_SPACE_REQD, "Required space: 10 MB");
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // A negative figure makes getMegabytesAvailable throw "disk gone". The next refresh shows
        // 0 MB available and logs the message, and Next stays enabled once the folder is valid.
        space.available = -1;
        type(DIRECTORY_TEXTFIELD, "  ");
        assertFalse(onEdt(next::isEnabled));
        // Surrounding spaces and quotes are stripped, the doubled slash is collapsed and the
        // trailing slash dropped, giving /srv/tool in the model.
        type(DIRECTORY_TEXTFIELD, " \"/srv//tool/\" ");
        assertEquals("/srv/tool", folder.get());
        assertTrue(onEdt(next::isEnabled));
        awaitText(DIRECTORY_SPACE_AVAIL, "Available space: 0 MB");
        assertTrue(run.log().contains("disk gone"));
        // Reset brings back /opt/app, the folder the page opened with, even though the model now
        // holds /srv/tool.
        click(DIRECTORY_RESET_BUTTON);
        awaitText(DIRECTORY_TEXTFIELD, "/opt/app");
        click(DIRECTORY_BROWSE_BUTTON);
        // The chooser dialog is found by the JFileChooser as the first child of its content pane;
        // approving the temporary folder puts its absolute path in the field and, after Next, in
        // the model.
        final JFileChooser chooser = (JFileChooser) findDialog(d -> d.getContentPane().getComponent(0) instanceof JFileChooser)
                .getContentPane().getComponent(0);
        onEdt(() -> {
            chooser.setSelectedFile(browsed);
            chooser.approveSelection();
            return null;
        });
        awaitText(DIRECTORY_TEXTFIELD, browsed.getAbsolutePath());
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(browsed.getAbsolutePath(), folder.get());
    }

    @Test
    public void statusShowsTheTasksProgressInTitleLabelsAndTime() throws Exception {
        final Task task = new Task();
        final Run run = start(b -> List.of(b.buildStatusStep(task, false)), NO_ARGS);
        final JFrame frame = find(WIZARD_FRAME, JFrame.class);
        // The status page shows none of Next, Back and Help, so the test later ends the run
        // through the exit handler.
        assertFalse(isShowing(NEXT_BUTTON) || isShowing(BACK_BUTTON) || isShowing(HELP_BUTTON));
        // The observer is the one the status page passed to addStatusObserver, and these calls are
        // made from the test thread.
        task.observer.updatePercentComplete(40);
        task.observer.updateOverallStatus("Installing Core");
        task.observer.updateCurrentStatus("Copying files");
        task.observer.updateStatusDetails("bin/core");
        task.observer.updateTimeRemainingInSeconds(600);
        assertEquals("40% Complete", onEdt(frame::getTitle));
        // The first time estimate is not shown as a figure; the label reads the estimating text
        // instead.
        assertEquals(List.of("Installing Core", "Copying files", "bin/core", "Estimating time remaining"),
                List.of(text(STATUS_OVERALL_LABEL), text(STATUS_CURRENT_LABEL), text(STATUS_DETAILS_LABEL), text(STATUS_TIME_LABEL)));
        // After a sleep of 5100 ms, the same 600-second update changes the label to About 15
        // minutes remaining.
        Thread.sleep(5100);
        task.observer.updateTimeRemainingInSeconds(600);
        assertEquals("About 15 minutes remaining", text(STATUS_TIME_LABEL));
        run.exitHandler.exit(ExitStatus.SUCCESS);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void statusPausesAndResumesTheTaskAndCancelPausesThenCancelsIt() throws Exception {
        final Task task = new Task();
        final Run run = start(b -> List.of(b.buildStatusStep(task, false)), NO_ARGS);
        final AbstractButton pause = find(STATUS_PAUSE_RESUME_BUTTON, AbstractButton.class);
        click(STATUS_PAUSE_RESUME_BUTTON);
        assertEquals(AllButtonProperties.RESUME.getText(), onEdt(pause::getText));
        click(STATUS_PAUSE_RESUME_BUTTON);
        assertEquals(AllButtonProperties.PAUSE.getText(), onEdt(pause::getText));
        // Cancel pauses the task and No resumes it; the second Cancel pauses it again and Yes
        // cancels it, which gives the six recorded calls and a CANCELLED exit.
        click(CANCEL_BUTTON);
        click(NO_BUTTON);
        click(CANCEL_BUTTON);
        click(YES_BUTTON);
        assertEquals(ExitStatus.CANCELLED, run.exitHandler.waitFor());
        assertEquals(List.of("pause", "resume", "pause", "resume", "pause", "cancel"), task.calls);
    }

    /** Presses and releases the mouse on a row's check box, as the user toggles a product. */
    private static void clickRow(final JTable table, final int row) {
        // Press and release land 2 pixels inside the row's column-0 cell. Both therefore fall in
        // column 0, which Products.toggleSelect(value, pressed, released) needs before it toggles.
        onEdt(() -> {
            final Rectangle cell = table.getCellRect(row, 0, true);
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            }
            return null;
        });
    }

    /** A task that records pause, resume and cancel, and hands its observer to the test. */
    private static final class Task implements BackgroundTask {
        /**
         * A synchronized Vector and a volatile field, because the page calls these methods on its
         * own thread while the test reads them.
         */
        final List<String> calls = new Vector<>();
        volatile TaskStatusObserver observer;

        public boolean pause() {
            calls.add("pause");
            return true;
        }

        public void resume() {
            calls.add("resume");
        }

        public void cancel() {
            calls.add("cancel");
        }

        public void addStatusObserver(final TaskStatusObserver observer) {
            this.observer = observer;
        }

        public String getAccessibleName() {
            return "Installing";
        }
    }

    /**
     * Core (local) and Toolbox (latest, downloadable); column 0 is the selection. Each selected
     * product needs 10 MB and downloads 5 MB; 100 MB are available, and a negative figure fails.
     */
    static final class Products implements ProductModel<String>, ProductTableFormat<String>, FileSystem {
        /**
         * A concurrent set and a volatile figure: the EDT changes the selection and reads the
         * space, and the test thread reads the selection and sets the space.
         */
        final Set<String> selected = ConcurrentHashMap.newKeySet();
        volatile long available = 100;
        private final Collection<WizardObserver> observers = new ArrayList<>();

        Products(final String... selected) {
            this.selected.addAll(List.of(selected));
        }

        public Collection<String> getAvailable() {
            return List.of("Core", "Toolbox");
        }

        public boolean anySelected() {
            return !selected.isEmpty();
        }

        public void toggleSelectAll() {
        }

        public void toggleSelect(final String value) {
            setSelected(value, !selected.contains(value));
        }

        /**
         * Core is the only controlling product.
         */
        public boolean isAnyControllingProductSelected() {
            return selected.contains("Core");
        }

        public boolean isAnyDownloadableProductAvailable() {
            return true;
        }

        public void setSelected(final String value, final boolean select) {
            if (select) {
                selected.add(value);
            } else {
                selected.remove(value);
            }
            // Every change notifies the registered observers, so pages can refresh their space
            // labels and the state of Next.
            observers.forEach(WizardObserver::update);
        }

        public void selectAllLatest() {
            // Core is added without a notification, and the setSelected call then sends one
            // notification that covers both products.
            selected.add("Core");
            setSelected("Toolbox", true);
        }

        public void selectAllLocal() {
            // Clearing is silent; the notification comes from selecting Core, so observers see
            // only the final set.
            selected.clear();
            setSelected("Core", true);
        }

        public void addObserver(final WizardObserver observer) {
            observers.add(observer);
        }

        public boolean multipleProductVersionsAvailable() {
            return true;
        }

        public boolean isAnyLocalProductAvailable() {
            return true;
        }

        public void toggleSelect(final String value, final int pressedColumn, final int releasedColumn) {
            // Toggles only when press and release both fall in column 0, the selection column;
            // clicks elsewhere leave the selection as it is.
            if (pressedColumn == 0 && releasedColumn == 0) {
                toggleSelect(value);
            }
        }

        public String getAccessibleName(final String value, final int column) {
            return value;
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(final int column) {
            return column == 0 ? "" : "Product";
        }

        public Object getColumnValue(final String value, final int column) {
            // Column 0 gives a Boolean selection flag and column 1 the product name.
            return column == 0 ? selected.contains(value) : value;
        }

        public String getExistingParentPath(final String path) {
            return path;
        }

        public long getMegabytesRequired() {
            // 10 MB per selected product: none gives 0, one gives 10 and both give 20.
            return 10L * selected.size();
        }

        public long getMegabytesAvailable() throws IOException {
            // A negative figure fails the call with an IOException, which the folder test uses to
            // check the 0 MB fallback and the logged message.
            if (available < 0) {
                throw new IOException("disk gone");
            }
            return available;
        }

        /**
         * 5 MB per selected product, so Toolbox alone shows 5 MB to download.
         */
        public long getMegabytesToDownload() {
            return 5L * selected.size();
        }
    }
}
