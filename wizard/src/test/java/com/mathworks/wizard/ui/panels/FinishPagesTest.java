/*
 * Drives the wizard's closing pages (final, notes and uninstall) in a live Swing frame. Each test
 * builds one or two steps with the builder lambda passed to start, finds components by their
 * WizardComponentName and changes them on the event dispatch thread. It then presses Next and
 * waits for the exit handler to report how the run ended. Models go in as Value or Option holders
 * and are read after the run, so the assertions check what each page wrote back. Every window is
 * disposed after each test, and the Timeout rule stops any test that runs past 60 seconds.
 */
package com.mathworks.wizard.ui.panels;

import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.find;
import static com.mathworks.wizard.WizardTestSupport.isShowing;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.WizardTestSupport.text;
import static com.mathworks.wizard.resources.WizardComponentName.BACK_BUTTON;
import static com.mathworks.wizard.resources.WizardComponentName.CANCEL_BUTTON;
import static com.mathworks.wizard.resources.WizardComponentName.FINAL_CHECKBOX_ACTIVATE;
import static com.mathworks.wizard.resources.WizardComponentName.FINAL_CHECKBOX_DELETE;
import static com.mathworks.wizard.resources.WizardComponentName.FINAL_LABEL_HELP;
import static com.mathworks.wizard.resources.WizardComponentName.HELP_BUTTON;
import static com.mathworks.wizard.resources.WizardComponentName.NEXT_BUTTON;
import static com.mathworks.wizard.resources.WizardComponentName.PRODUCTS_TABLE;
import static com.mathworks.wizard.resources.WizardComponentName.SETUP_TEXT_PANE;
import static com.mathworks.wizard.resources.WizardComponentName.UNINSTALL_FINISH_LABEL;
import static com.mathworks.wizard.resources.WizardComponentName.UNINSTALL_LABEL;
import static com.mathworks.wizard.resources.WizardComponentName.UNINSTALL_MATLAB_PREFS_CHECKBOX;
import static com.mathworks.wizard.ui.CheckBoxConfiguration.NOT_VISIBLE;
import static com.mathworks.wizard.ui.CheckBoxConfiguration.VISIBLE_SELECTED;
import static com.mathworks.wizard.ui.CheckBoxConfiguration.VISIBLE_UNSELECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.WizardTestSupport;
import com.mathworks.wizard.WizardTestSupport.Option;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;
import com.mathworks.wizard.ui.CheckBoxConfiguration;

import java.awt.Component;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class FinishPagesTest {
    /**
     * Command-line arguments that give the run a root folder; the uninstall pages are expected to
     * show /opt/product in their labels.
     */
    private static final String[] ROOT = {"-rootdir", "/opt/product"};

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @After
    public void disposeWindows() {
        WizardTestSupport.disposeWindows();
    }

    @Test
    public void activationFinalPageWritesBothCheckBoxesBack() throws Exception {
        final Value<CheckBoxConfiguration> activate = new Value<>(VISIBLE_SELECTED);
        final Value<CheckBoxConfiguration> launch = new Value<>(VISIBLE_UNSELECTED);
        // The final page opens with its activate box checked and its launch box unchecked,
        // matching VISIBLE_SELECTED and VISIBLE_UNSELECTED.
        final Run run = start(b -> List.of(b.buildFinalPanelStep(activate, launch, false, 3, "Core")), new String[0]);
        final AbstractButton activateBox = find(FINAL_CHECKBOX_ACTIVATE, AbstractButton.class);
        final AbstractButton launchBox = find(FINAL_CHECKBOX_DELETE, AbstractButton.class);
        // The result is not kept; the call only requires the help label to be present when the
        // activate box is visible.
        find(FINAL_LABEL_HELP, Component.class);
        assertEquals(List.of(true, false), onEdt(() -> List.of(activateBox.isSelected(), launchBox.isSelected())));
        // One click on each box inverts both states, so after Next activate should read
        // VISIBLE_UNSELECTED and launch VISIBLE_SELECTED.
        onEdt(() -> {
            activateBox.doClick();
            launchBox.doClick();
            return null;
        });
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        assertEquals(VISIBLE_UNSELECTED, activate.get());
        assertEquals(VISIBLE_SELECTED, launch.get());
    }

    @Test
    public void plainFinalPageOffersOnlyTheLaunchCheckBoxAndNoWayBack() throws Exception {
        final Value<CheckBoxConfiguration> activate = new Value<>(NOT_VISIBLE);
        final Value<CheckBoxConfiguration> launch = new Value<>(VISIBLE_SELECTED);
        // The confirmation step comes first so the final page is reached through Next, which lets
        // the test check that Back is disabled there.
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product"),
                b.buildFinalPanelStep(activate, launch, false, 1, "Core")), new String[0]);
        click(NEXT_BUTTON);
        final AbstractButton launchBox = find(FINAL_CHECKBOX_DELETE, AbstractButton.class);
        // With activate set to NOT_VISIBLE, both the activate box and its help label are hidden.
        assertFalse(isShowing(FINAL_CHECKBOX_ACTIVATE) || isShowing(FINAL_LABEL_HELP));
        final AbstractButton back = find(BACK_BUTTON, AbstractButton.class);
        final AbstractButton cancel = find(CANCEL_BUTTON, AbstractButton.class);
        assertEquals(List.of(false, false), onEdt(() -> List.of(back.isEnabled(), cancel.isEnabled())));
        onEdt(() -> {
            launchBox.doClick();
            return null;
        });
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // The hidden activate model is left at NOT_VISIBLE; the single click turned launch from
        // VISIBLE_SELECTED into VISIBLE_UNSELECTED.
        assertEquals(NOT_VISIBLE, activate.get());
        assertEquals(VISIBLE_UNSELECTED, launch.get());
    }

    @Test
    public void emptyNotesSkipThePage() throws Exception {
        // The first notes step has empty text and is skipped, so the run opens on the second one;
        // Back is disabled because no page was shown before it.
        final Run run = start(b -> List.of(b.buildNotesStep(""), b.buildNotesStep("Set the PATH")), new String[0]);
        assertTrue(text(SETUP_TEXT_PANE).contains("Set the PATH"));
        assertFalse(onEdt(find(BACK_BUTTON, AbstractButton.class)::isEnabled));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void uninstallNeedsAProductAndPreferencesNeedAControllingOne() throws Exception {
        // Core starts selected. The same Products object serves as both product arguments, and the
        // preferences option starts unselected with no context.
        final InstallPagesTest.Products products = new InstallPagesTest.Products("Core");
        final Option prefs = new Option(false, null);
        final Run run = start(b -> List.of(b.buildUninstallerProductSelectionStep(products, products, prefs)), ROOT);
        assertTrue(text(UNINSTALL_LABEL).contains("/opt/product"));
        final AbstractButton prefsBox = find(UNINSTALL_MATLAB_PREFS_CHECKBOX, AbstractButton.class);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        final JTable table = find(PRODUCTS_TABLE, JTable.class);
        // With Core selected the preferences box is enabled, and clicking it selects the option.
        onEdt(() -> {
            prefsBox.doClick();
            return null;
        });
        assertTrue(prefs.isSelected());
        // Row 0 is Core, so deselecting it leaves nothing selected: preferences are cleared and
        // both the box and Next are disabled. Selecting row 1 (Toolbox) enables Next, but the box
        // stays disabled because no controlling product is selected. Selecting Core again enables
        // the box, and the option reads selected.
        assertEquals(List.of(false, false, false), toggle(table, 0, prefs, prefsBox, next));
        assertEquals(List.of(false, false, true), toggle(table, 1, prefs, prefsBox, next));
        assertEquals(List.of(true, true, true), toggle(table, 0, prefs, prefsBox, next));
        assertFalse(isShowing(BACK_BUTTON));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void uninstallerFinishNamesTheSourceFolderAndOnlyFinishes() throws Exception {
        // The uninstaller finish page is shown alone; it must name the root folder and offer only
        // a Finish button.
        final Run run = start(b -> List.of(b.buildUninstallerFinishStep()), ROOT);
        assertTrue(text(UNINSTALL_FINISH_LABEL).contains("/opt/product"));
        assertEquals("Finish", onEdt(find(NEXT_BUTTON, AbstractButton.class)::getText));
        assertFalse(isShowing(BACK_BUTTON) || isShowing(CANCEL_BUTTON) || isShowing(HELP_BUTTON));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    /** Presses Space on a row, as the user toggles a product; gives prefs, prefs box and Next state. */
    private static List<Boolean> toggle(final JTable table, final int row, final Option prefs,
                                        final AbstractButton prefsBox, final AbstractButton next) {
        // Runs the whole toggle in one EDT task, so the three states it returns are read right
        // after the toggle with no other events in between.
        return onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            // The action gets no event, so the row to toggle is given by the row selection set on
            // the line before.
            table.getActionMap().get("select").actionPerformed(null);
            return List.of(prefs.isSelected(), prefsBox.isEnabled(), next.isEnabled());
        });
    }
}
