/*
 * Builds the wizard's opening page. It holds a header that embeds the help URI and a release
 * number, online and offline radio buttons with an advanced button for proxy settings, body text
 * ending in a trademark line, and a footer. The connection mode model shapes the layout: when it
 * holds OFFLINE_ONLY, the buttons are created but never added, and focus goes to the next button
 * instead of the online button. Each radio button's action listener writes the model directly, so
 * the mode changes on click with no apply step. The advanced button runs the proxy configurator
 * with the step given at construction.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.components.ProxyContainer;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

final class WelcomePanelUI extends AbstractPanelUI {
    private final JPanel panel;
    private final AbstractButton onlineButton;
    private URI helpURI;
    private Model<ConnectionMode> connectionModeModel;
    /**
     * This step is handed to the proxy configurator each time the advanced button is pressed.
     */
    private final Step bindStep;
    private final ResourceRetriever resourceRetriever;

    WelcomePanelUI(final ResourceBundle resourceBundle,
                   final SwingComponentFactory factory,
                   final PanelBuilder builder,
                   final URI helpURI,
                   final WizardUI ui,
                   final Model<ConnectionMode> connectionModeModel,
                   final ProxyConfigurator proxyConfigurator,
                   final Step bindStep,
                   final ResourceRetriever resourceRetriever) {
        super(resourceBundle, factory, "welcome.title");

        this.helpURI = helpURI;
        this.connectionModeModel = connectionModeModel;
        this.bindStep = bindStep;
        this.resourceRetriever = resourceRetriever;

        final JComponent topText = factory.createLabel(getUpperText(helpURI), WizardComponentName.WELCOME_UPPER_TEXT);
        // Rows are appended to the builder in call order, so the order of statements in this
        // constructor fixes the top-to-bottom layout.
        builder.addRow(topText);

        // The buttons are built and grouped before the mode is checked, so in OFFLINE_ONLY mode
        // they exist but are never added to the panel.
        onlineButton = createOnlineButton(resourceBundle, factory);
        AbstractButton advancedButton = createAdvancedButton(factory, ui, proxyConfigurator);

        AbstractButton offlineButton = createOfflineButton(resourceBundle, factory);

        factory.createRelationship(onlineButton, advancedButton);
        // The group makes the online and offline choices mutually exclusive.
        factory.createButtonGroup(onlineButton, offlineButton);

        // Selection follows the model: ONLINE selects the online button and OFFLINE selects the
        // offline one. Any other value apart from OFFLINE_ONLY leaves both buttons unselected.
        if (!ConnectionMode.OFFLINE_ONLY.equals(this.connectionModeModel.get())) {
            onlineButton.setSelected(ConnectionMode.ONLINE.equals(this.connectionModeModel.get()));
            offlineButton.setSelected(ConnectionMode.OFFLINE.equals(this.connectionModeModel.get()));
            builder.addLeftWeightedRow(onlineButton, advancedButton);
            builder.addRow(offlineButton);
        }

        JComponent bottomText = factory.createLabel(getLowerText(), WizardComponentName.WELCOME_LOWER_TEXT);
        builder.addRow(bottomText);

        builder.addVerticalFillRow();
        builder.addRow(factory.createLabel(getFooterText(), WizardComponentName.WELCOME_FOOTER));

        panel = builder.buildPanel();
    }

    private String getFooterText() {
        return resourceRetriever.getResource("welcome.footer");
    }

    private AbstractButton createOnlineButton(final ResourceBundle resourceBundle, final SwingComponentFactory factory) {
        AbstractButton onlineBtn = factory.createRadioButton(resourceBundle.getString("welcome.rb1"), WizardComponentName.WELCOME_ONLINE_RADIOBUTTON);
        // Swing fires action events on user clicks but not on setSelected, so the constructor's
        // preselection does not rewrite the model.
        onlineBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                connectionModeModel.set(ConnectionMode.ONLINE);
            }
        });
        return onlineBtn;
    }

    private AbstractButton createAdvancedButton(final SwingComponentFactory factory,
                                                final WizardUI ui,
                                                final ProxyConfigurator proxyConfigurator) {
        return factory.createButton(AllButtonProperties.ADVANCED, new AdvancedButtonAction(factory, ui, proxyConfigurator), WizardComponentName.WELCOME_ADVANCED_BUTTON);
    }

    private AbstractButton createOfflineButton(final ResourceBundle resourceBundle,
                                               final SwingComponentFactory factory) {
        AbstractButton offlineRadioButton = factory.createRadioButton(resourceBundle.getString("welcome.rb2"), WizardComponentName.WELCOME_OFFLINE_RADIOBUTTON);
        offlineRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                connectionModeModel.set(ConnectionMode.OFFLINE);
            }
        });

        return offlineRadioButton;
    }

    /**
     * This is an inner class so that actionPerformed can read the enclosing panel's bindStep. The
     * proxy container is created once, when the button is built, and reused for every press.
     */
    private class AdvancedButtonAction extends AbstractAction {

        private final SwingComponentFactory componentFactory;
        private final WizardUI ui;
        private final ProxyConfigurator proxyConfigurator;
        private final ProxyContainer proxyContainer;


        AdvancedButtonAction(final SwingComponentFactory componentFactory, final WizardUI ui, final ProxyConfigurator proxyConfigurator) {
            this.componentFactory = componentFactory;
            this.ui = ui;
            this.proxyConfigurator = proxyConfigurator;
            this.proxyContainer = this.componentFactory.createProxyPanel(this.ui);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            proxyConfigurator.configure(proxyContainer, bindStep);
        }
    }

    private String getLowerText() {
        // Two platform line separators leave one blank line between the body text and the
        // trademark; the separator is "\n" on Linux and "\r\n" on Windows.
        final String lineSep = System.getProperty("line.separator");
        return resourceRetriever.getResource("welcome.text.professional") + lineSep + lineSep + WizardResourceKeys.TRADEMARK.getString();
    }

    private String getUpperText(final URI helpURI) {
        // The help URI and the release number, which is itself read from resources, are passed as
        // arguments for the header resource to embed.
        return resourceRetriever.getResource("welcome.header.professional", helpURI, resourceRetriever.getResource("release.num"));
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        return ConnectionMode.OFFLINE_ONLY.equals(connectionModeModel.get()) ? nextButton : onlineButton;
    }

    @Override
    public String getAccessibleName() {
        // The accessible name repeats the full header and body text by filling them into the
        // resource pattern as arguments 0 and 1.
        final String welcomeAccessibleString = WizardResourceKeys.WELCOME_ACCESSIBLE.getString();
        final MessageFormat format = new MessageFormat(welcomeAccessibleString);
        return format.format(new Object[]{getUpperText(helpURI), getLowerText()});
    }

    @Override
    public void configureBackButton(final AbstractButton backButton) {
        // The back button is disabled but left visible, unlike the uninstaller pages, which hide
        // it.
        backButton.setEnabled(false);
    }

}
