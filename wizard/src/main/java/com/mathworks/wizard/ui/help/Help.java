/*
 * Help pages are named by resource keys. displayURI also opens any other address, such as a
 * clicked link.
 */
package com.mathworks.wizard.ui.help;

import java.net.URI;

/**
 * Opens the wizard's help pages in the desktop browser.
 */
public interface Help {
    /**
     * The address of the help file named by the resource key.
     */
    URI getHelpURI(String key);

    void showHelp(String key);

    void displayURI(URI uri);
}
