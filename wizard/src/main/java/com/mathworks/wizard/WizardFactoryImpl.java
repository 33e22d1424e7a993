/*
 * Builds a workflow's steps by passing it a Wizard that appends to a fresh list, together with the
 * injected PanelStepBuilder; sequencers come from a Guice provider.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.util.ArrayList;
import java.util.List;

final class WizardFactoryImpl implements WizardFactory {
    private final PanelStepBuilder panelStepBuilder;
    private final Provider<StepSequencer> stepSequencerProvider;

    @Inject
    WizardFactoryImpl(final PanelStepBuilder panelStepBuilder, final Provider<StepSequencer> stepSequencerProvider) {
        this.panelStepBuilder = panelStepBuilder;
        this.stepSequencerProvider = stepSequencerProvider;
    }

    /**
     * The steps come back in the order the workflow added them.
     */
    public List<Step> createWorkflowSteps(final Workflow workflow) {
        final List<Step> steps = new ArrayList<>();
        workflow.construct(new Wizard() {
            public Wizard addStep(final Step step) {
                steps.add(step);
                return this;
            }
        }, panelStepBuilder);
        // A workflow that adds nothing gives an empty list.
        return steps;
    }

    public StepSequencer createStepSequencer() {
        // Whether each call yields a new sequencer depends on how Guice binds StepSequencer.
        return stepSequencerProvider.get();
    }
}
