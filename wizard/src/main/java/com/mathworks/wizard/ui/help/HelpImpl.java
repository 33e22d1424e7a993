/*
 * Resolves a help key to a file URI under the installer's source path and opens it in the system
 * browser. showHelp passes the result of getHelpURI to displayURI. That method hands an
 * IOException from browsing to the injected exception handler. When the desktop cannot browse, it
 * shows an error dialog through the wizard UI instead.
 */
package com.mathworks.wizard.ui.help;

import com.google.inject.Inject;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.wizard.Desktop;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.ui.WizardUI;

import java.io.File;
import java.io.IOException;
import java.net.URI;

final class HelpImpl implements Help {
    private final SourcePathProvider provider;
    private final ResourceRetriever resources;
    private final ExceptionHandler exHandler;
    private final Desktop desktop;
    private final WizardUI wizardUI;

    @Inject
    HelpImpl(SourcePathProvider provider, ResourceRetriever resources, ExceptionHandler exHandler, Desktop desktop, WizardUI wizardUI) {
        this.provider = provider;
        this.resources = resources;
        this.exHandler = exHandler;
        this.desktop = desktop;
        this.wizardUI = wizardUI;
    }

    public URI getHelpURI(String key) {
        // The resource value for the key is joined to the source path as a relative child path, so
        // a value of help/index.html under /install gives file:/install/help/index.html.
        return new File(this.provider.getSourcePath(), this.resources.getResource(key)).toURI();
    }

    public void showHelp(String key) {
        this.displayURI(this.getHelpURI(key));
    }

    public void displayURI(URI uri) {
        if (this.desktop.isDesktopSupported()) {
            try {
                this.desktop.browse(uri);
            } catch (IOException e) {
                this.exHandler.handleException(e);
            }
        } else {
            // No browse is attempted on this path, and the error message is formatted with the
            // URI's string form.
            this.wizardUI.showErrorMessage(InstutilResourceKeys.BROWSER_ERROR_TITLE.getString(), InstutilResourceKeys.BROWSER_ERROR_MESSAGE.getString(uri.toString()));
        }

    }
}
