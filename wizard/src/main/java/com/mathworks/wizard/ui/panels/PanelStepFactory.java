/*
 * Turns page UIs into wizard steps. Each call wraps the UI when the mode property is "automated",
 * gives the step a fresh navigation panel builder from the provider, and names its card from the
 * title key plus a running counter. The counter lives in this singleton, so names keep rising
 * across every step it creates.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.ExitHandler;
import com.mathworks.wizard.PropertyKey;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;
import com.mathworks.wizard.ui.navigation.NavigationPanelBuilder;

import java.util.Properties;

/**
 * Wraps each PanelUI in a PanelStep with its own navigation panel builder and a card name unique
 * in this injector. In automated mode the PanelUI is wrapped first, so the timer presses Next.
 */
@Singleton
final class PanelStepFactory {
    private final NavigationButtonFactory navButtonFactory;
    private final Provider<NavigationPanelBuilder> navPanelBuilderProvider;
    private final WizardUI ui;
    private final ExitHandler exitHandler;
    private final ResourceRetriever resourceRetriever;
    private final AppLogger appLogger;
    private final PanelTimer panelTimer;
    /**
     * Read once at construction; later changes to the properties have no effect.
     */
    private final boolean automated;
    /**
     * Grows by one for every step created and is never reset.
     */
    private int stepCount = 0;

    @Inject
    PanelStepFactory(NavigationButtonFactory navButtonFactory, Provider<NavigationPanelBuilder> navPanelBuilderProvider, WizardUI ui, ExitHandler exitHandler, ResourceRetriever resourceRetriever, AppLogger appLogger, PanelTimer panelTimer, Properties properties) {
        this.navButtonFactory = navButtonFactory;
        this.navPanelBuilderProvider = navPanelBuilderProvider;
        this.ui = ui;
        this.exitHandler = exitHandler;
        this.resourceRetriever = resourceRetriever;
        this.appLogger = appLogger;
        this.panelTimer = panelTimer;
        // A missing MODE property counts as interactive.
        this.automated = properties.getProperty(PropertyKey.MODE.get(), "interactive").equalsIgnoreCase("automated");
    }

    /**
     * The tasks are paused and cancelled by the page's Cancel button.
     */
    Step createPanelStep(PanelUI panelUI, BackgroundTask... tasks) {
        // This overload takes background tasks and no help key; the other takes a help key and no
        // tasks.
        return new PanelStep(wrap(panelUI), navButtonFactory, navPanelBuilderProvider.get(), ui, nextName(panelUI), exitHandler, resourceRetriever, appLogger, tasks);
    }

    Step createPanelStep(PanelUI panelUI, String helpKey) {
        return new PanelStep(wrap(panelUI), navButtonFactory, navPanelBuilderProvider.get(), ui, nextName(panelUI), exitHandler, helpKey, resourceRetriever, appLogger);
    }

    private PanelUI wrap(PanelUI panelUI) {
        // Only the UI is wrapped; every automated page shares the one injected timer.
        return automated ? new PanelUIAutomated(panelUI, panelTimer) : panelUI;
    }

    private String nextName(PanelUI panelUI) {
        // Post-increment: with title key "fik.title" and stepCount 3 this returns "fik.title.3"
        // and leaves the count at 4, so a repeated title still gets a distinct name.
        return panelUI.getTitleKey() + "." + stepCount++;
    }
}
