/*
 * Builds the proxy settings form: a heading above labelled server, port, user and password fields,
 * pre-filled from the constructor's arguments and laid out on a four-column GridBagLayout. Callers
 * read the entries back through the getters, each of which trims the field's text, and can
 * overwrite all four fields at once through resetProxyContainer. Keyboard focus goes to the server
 * field by way of a chain of listeners: one on the field's hierarchy, which adds one on its
 * window's focus.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

final class ProxyPanel extends JPanel implements ProxyContainer
{
    private final JTextComponent fServerTextField;
    private final JTextComponent fPortTextField;
    private final JTextComponent fUserTextField;
    private final JTextComponent fPasswordTextField;

    /**
     * The factory builds every label and field, so their names and look come from it; null values
     * passed in go straight to setText.
     */
    ProxyPanel(SwingComponentFactory factory, String server, String port, String user, String password)
    {
        super(new GridBagLayout());

        final JComponent proxyServer = factory.createLabel(WizardResourceKeys.PROXY_TOP_LABEL.getString(), WizardComponentName.PROXY_TOP_LABEL);
        final JComponent serverLabel = factory.createLabel(WizardResourceKeys.PROXY_SERVER_LABEL.getString(), WizardComponentName.PROXY_SERVER_LABEL);
        fServerTextField = factory.createTextField(WizardComponentName.PROXY_SERVER_TEXT, WizardResourceKeys.PROXY_SERVER_LABEL.getString());
        fServerTextField.setText(server);
        final JComponent portLabel = factory.createLabel(WizardResourceKeys.PROXY_PORT_LABEL.getString(), WizardComponentName.PROXY_PORT_LABEL);
        fPortTextField = factory.createPortNumberField(WizardComponentName.PROXY_PORT_TEXT, WizardResourceKeys.PROXY_PORT_LABEL.getString());
        fPortTextField.setText(port);
        final JComponent userLabel = factory.createLabel(WizardResourceKeys.PROXY_USER_LABEL.getString(), WizardComponentName.PROXY_USER_LABEL);
        fUserTextField = factory.createTextField(WizardComponentName.PROXY_USER_TEXT, WizardResourceKeys.PROXY_USER_LABEL.getString());
        fUserTextField.setText(user);
        final JComponent passwordLabel = factory.createLabel(WizardResourceKeys.PROXY_PASSWORD_LABEL.getString(), WizardComponentName.PROXY_PASSWORD_LABEL);
        fPasswordTextField = factory.createPasswordField(WizardComponentName.PROXY_PASSWORD_TEXT);
        fPasswordTextField.setText(password);

        // The constraints object is reused for every add, so each later component inherits
        // whatever the earlier steps left set; gridx stays RELATIVE, so each add lands in the next
        // free column of the current row.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 4;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5, 5, 5, 5);

        // Row 0 holds the heading alone, spanning all four columns.
        add(proxyServer, constraints);
        constraints.gridwidth = 1;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        add(serverLabel, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        Insets insets = new Insets(2, 5, 2, 5);
        fServerTextField.setMargin(insets);
        // Row 1 is server label, server field, port label, port field; only the server field has
        // weightx 1, so it takes all extra width.
        constraints.weightx = 1.0;
        add(fServerTextField, constraints);
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        add(portLabel, constraints);
        // When the panel is narrower than its preferred size, GridBagLayout falls back to minimum
        // sizes; pinning the minimum to the preferred size keeps the port field from shrinking.
        fPortTextField.setMinimumSize(fPortTextField.getPreferredSize());
        add(fPortTextField, constraints);
        constraints.gridy++;
        add(userLabel, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The user field spans the three columns after its label, so it lines up with the server
        // field and the port pair above it.
        constraints.gridwidth = 3;
        fUserTextField.setMargin(insets);
        add(fUserTextField, constraints);
        constraints.gridy++;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(passwordLabel, constraints);
        // weightx is set only after the password label is added, so the label keeps weight 0 and
        // the field takes the row's spare width.
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 3;
        fPasswordTextField.setMargin(insets);
        add(fPasswordTextField, constraints);

        setInitialFocus(fServerTextField);
    }

    /**
     * Focus cannot be requested before the field is on screen in a window, so the request is
     * deferred until then.
     */
    private static void setInitialFocus(Component firstField)
    {
        firstField.addHierarchyListener(new HierarchyListener()
        {

            public void hierarchyChanged(HierarchyEvent e)
            {
                final Component field = e.getComponent();
                // Both tests are needed: the flag limits this to a change in showing state, and
                // isShowing limits it to the field becoming visible rather than being hidden.
                if (field.isShowing() && (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
                {
                    final Window toplevel = SwingUtilities.getWindowAncestor(field);
                    // Every time the window gains focus, the listener pulls focus back to the
                    // first field.
                    toplevel.addWindowFocusListener(new WindowAdapter()
                    {

                        public void windowGainedFocus(WindowEvent e)
                        {
                            field.requestFocus();
                        }
                    });
                }
            }
        });
    }

    /**
     * Trimming drops surrounding whitespace, so "  8080 " comes back as "8080".
     */
    public String getServerData()
    {
        return fServerTextField.getText().trim();
    }

    public String getPortData()
    {
        return fPortTextField.getText().trim();
    }

    public String getUserData()
    {
        return fUserTextField.getText().trim();
    }

    /**
     * The password is trimmed like the other fields, so leading or trailing spaces typed into it
     * are lost.
     */
    public String getPassword()
    {
        return fPasswordTextField.getText().trim();
    }

    public Component getComponent()
    {
        return this;
    }

    /**
     * Overwrites all four fields at once; unlike the getters, no trimming is done here.
     */
    public void resetProxyContainer(String server, String port, String user, String password)
    {
        fServerTextField.setText(server);
        fPortTextField.setText(port);
        fUserTextField.setText(user);
        fPasswordTextField.setText(password);
    }
}
