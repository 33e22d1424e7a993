/*
 * Each createWorkflowSteps call runs construct once and keeps the added steps in order.
 */
package com.mathworks.wizard;

import com.mathworks.wizard.ui.panels.PanelStepBuilder;

/**
 * Bound by the caller. Adds its steps, built with the given builder, to the wizard.
 */
public interface Workflow {
    void construct(Wizard wizard, PanelStepBuilder stepBuilder);
}
