/*
 * A package-private contract with one method, so only code in this package can supply or call the
 * proxy configuration step.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.ui.components.ProxyContainer;

/**
 * Shows the proxy dialog; bindStep tests the connection with the new settings.
 */
interface ProxyConfigurator {
    void configure(ProxyContainer proxyContainer, Step bindStep);
}
