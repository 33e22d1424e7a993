/*
 * Builds a workflow's steps, and a StepSequencer to walk them.
 */
package com.mathworks.wizard;

import java.util.List;

interface WizardFactory {
    List<Step> createWorkflowSteps(Workflow workflow);

    StepSequencer createStepSequencer();
}
