/*
 * Builds the last page with a single launch checkbox and turns Next into the finish button. The
 * static helpers map a CheckBoxConfiguration model to a checkbox's visibility and selection when
 * the page is built, and map the checkbox back to the model in apply. Because they are static and
 * package-visible, any page in this package can use the same mapping.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.CheckBoxConfiguration;
import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;

/**
 * Final page without activation: the success text and the launch checkbox. Back is disabled.
 */
final class DefaultFinalPanelUI extends AbstractFinalPanelUI {
    private final AbstractButton launchCheckBox;
    private final Model<CheckBoxConfiguration> launching;

    DefaultFinalPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder,
                        final boolean isReinstalling, final Model<CheckBoxConfiguration> launching,
                        final int numInstalledProducts, final String whichAppInstalled) {
        super(bundle, factory, builder, false);
        this.launching = launching;
        // The checkbox state is read from the model once, here; this class never refreshes it
        // afterwards.
        launchCheckBox = createLaunchCheckBox(factory, launching, numInstalledProducts, whichAppInstalled);
        panel = builder.addRow(launchCheckBox).buildPanel();
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // makeFinishButton comes from the superclass; this page has no Next state to track.
        makeFinishButton(nextButton);
    }

    /**
     * Always succeeds; the checkbox is the page's only input.
     */
    @Override
    public boolean apply() {
        storeConfiguration(launchCheckBox, launching);
        return true;
    }

    /**
     * The label pattern gets the installed application as {0} and the number of installed
     * products as {1}.
     */
    static AbstractButton createLaunchCheckBox(final SwingComponentFactory factory, final Model<CheckBoxConfiguration> launching,
                                               final int numInstalledProducts, final String whichAppInstalled) {
        return createCheckBox(factory, WizardResourceKeys.FINAL_CHECKBOX_DELETE.getString(whichAppInstalled, numInstalledProducts),
                WizardComponentName.FINAL_CHECKBOX_DELETE, launching);
    }

    /**
     * NOT_VISIBLE hides the checkbox; only VISIBLE_SELECTED starts it selected.
     */
    static AbstractButton createCheckBox(final SwingComponentFactory factory, final String text, final ComponentName name,
                                         final Model<CheckBoxConfiguration> configuration) {
        final AbstractButton checkBox = factory.createCheckBox(text, name);
        // Worked mapping: NOT_VISIBLE gives a hidden, unselected box; VISIBLE_UNSELECTED gives a
        // shown, unselected box; VISIBLE_SELECTED gives a shown, selected box. A null value equals
        // neither constant, so it gives a shown, unselected box.
        checkBox.setVisible(!CheckBoxConfiguration.NOT_VISIBLE.equals(configuration.get()));
        checkBox.setSelected(CheckBoxConfiguration.VISIBLE_SELECTED.equals(configuration.get()));
        return checkBox;
    }

    /**
     * A hidden checkbox leaves its model as it was.
     */
    static void storeConfiguration(final AbstractButton checkBox, final Model<CheckBoxConfiguration> configuration) {
        if (checkBox.isVisible()) {
            // Round trip: a box loaded from VISIBLE_UNSELECTED and then ticked by the user is
            // stored as VISIBLE_SELECTED.
            configuration.set(checkBox.isSelected() ? CheckBoxConfiguration.VISIBLE_SELECTED : CheckBoxConfiguration.VISIBLE_UNSELECTED);
        }
    }
}
