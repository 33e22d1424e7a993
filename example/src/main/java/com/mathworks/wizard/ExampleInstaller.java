/*
 * Starts the example install: a Guice module binds Workflow to ExampleWorkflow, WizardLauncher
 * runs the wizard with the given arguments, and the call blocks until the run ends.
 */
package com.mathworks.wizard;

import com.google.inject.Module;
import com.mathworks.wizard.workflow.ExampleWorkflow;

/**
 * Installs the example products: starts the wizard with the example workflow and ends the JVM
 * with the run's exit code.
 */
public final class ExampleInstaller {
    private ExampleInstaller() {
    }

    public static void main(final String[] args) {
        System.exit(WizardLauncher.start(args, module()).waitFor().getExitCode());
    }

    /**
     * Package-private so that ExampleInstallerTest can launch the same binding and read the exit
     * status without System.exit.
     */
    static Module module() {
        return binder -> binder.bind(Workflow.class).to(ExampleWorkflow.class);
    }
}
