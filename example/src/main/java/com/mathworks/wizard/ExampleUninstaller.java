/*
 * Starts the example uninstall: a Guice module binds Workflow to ExampleUninstallWorkflow, and
 * WizardLauncher runs it, blocking until the run ends.
 */
package com.mathworks.wizard;

import com.google.inject.Module;
import com.mathworks.wizard.workflow.ExampleUninstallWorkflow;

/**
 * Removes example products from the folder given as rootdir and ends the JVM with the run's exit
 * code.
 */
public final class ExampleUninstaller {
    private ExampleUninstaller() {
    }

    public static void main(final String[] args) {
        System.exit(WizardLauncher.start(args, module()).waitFor().getExitCode());
    }

    static Module module() {
        return binder -> binder.bind(Workflow.class).to(ExampleUninstallWorkflow.class);
    }
}
