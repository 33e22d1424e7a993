package com.mathworks.wizard.workflow;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.Wizard;
import com.mathworks.wizard.Workflow;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Simple abstract implementation of the {@link Workflow} interface which
 * guarantees that {@link #construct construct()} gets called exactly once
 * regardless of how many times
 * {@link #construct( com.mathworks.wizard.Wizard, com.mathworks.wizard.ui.panels.PanelStepBuilder ) construct(Wizard,PanelStepBuilder)}
 * is called.
 */
abstract class AbstractWorkflow implements Workflow {

    /**
     * Holds the cached steps. It stays null until the first construct call builds them.
     */
    private MyWizard wiz;

    /**
     * Final implementation of
     * {@link #construct( com.mathworks.wizard.Wizard, com.mathworks.wizard.ui.panels.PanelStepBuilder )},
     * which in turn invokes {@link #construct(com.mathworks.wizard.ui.panels.PanelStepBuilder)}.
     *
     * @param wiz          The target wizard object to which steps should be added.
     */
    public final void construct(Wizard wiz, PanelStepBuilder stepBuilder) {
        // Steps are built once and then cached. Later calls hand the same Step instances to each
        // wizard given.
        if (this.wiz == null) {
            this.wiz = new MyWizard();
            construct(stepBuilder);
        }
        // Copies every cached step in its original order. Calling this twice with the same wizard
        // adds each step twice.
        Iterator<Step> itor = this.wiz.stepIterator();
        while (itor.hasNext()) {
            wiz.addStep(itor.next());
        }
    }

    /**
     * Constructs the workflow.  This method will only be called once, during
     * the first call to
     * {@link #construct(com.mathworks.wizard.Wizard, com.mathworks.wizard.ui.panels.PanelStepBuilder) }.
     *
     * @param stepBuilder The target step builder object which builds the workflow's steps.
     */
    protected abstract void construct(PanelStepBuilder stepBuilder);

    /**
     * Used by subclasses to populate the workflow.
     *
     * @param step step to add to the workflow.
     */
    protected final Wizard addStep(Step step) {
        // Only usable from inside construct(stepBuilder); before the first call wiz is still null.
        this.wiz.addStep(step);
        return this.wiz;
    }

    /**
     * Private guaranteed-to-be-unique for this workflow instance  {@link Wizard}
     * implementation.
     */
    private static class MyWizard implements Wizard {
        /**
         * Keeps insertion order and allows duplicates, so steps replay exactly as they were added.
         */
        private final List<Step> steps = new ArrayList<Step>();

        public Wizard addStep(Step step) {
            this.steps.add(step);
            return this;
        }

        Iterator<Step> stepIterator() {
            return this.steps.iterator();
        }
    }
}
