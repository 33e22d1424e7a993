/*
 * Mutable holder of one option's checkbox state and its context text, which the builder's option,
 * license-service and uninstaller pages read and change.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.model.InstallOptionModel;

final class ExampleInstallOption implements InstallOptionModel {
    private boolean selected;
    /**
     * ExampleWorkflow passes the user name, the ".example" suffix or an empty string here.
     */
    private String context;

    ExampleInstallOption(final boolean selected, final String context) {
        this.selected = selected;
        this.context = context;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public String getContext() {
        return context;
    }

    public void setContext(final String context) {
        this.context = context;
    }
}
