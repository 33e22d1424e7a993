/*
 * resetProxyContainer sets all four entries in one call, so it is also how a caller clears or
 * pre-fills the form.
 */
package com.mathworks.wizard.ui.components;

import java.awt.Component;

/**
 * The proxy server, port, user and password as entered, each trimmed.
 */
public interface ProxyContainer {

    String getServerData();

    String getPortData();

    String getUserData();

    String getPassword();

    /**
     * The Swing component to show, for example as the message of a dialog.
     */
    Component getComponent();

    void resetProxyContainer(String server, String port, String user, String password);
}
