/*
 * Guice module that maps the navigation button factory and panel builder interfaces to their
 * implementations in this package.
 */
package com.mathworks.wizard.ui.navigation;

import com.google.inject.AbstractModule;

/**
 * Both bindings are unscoped: each page takes a fresh navigation panel builder.
 */
public final class NavigationModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(NavigationButtonFactory.class).to(NavigationButtonFactoryImpl.class);
        // A shared builder would mix buttons from different pages before a build.
        bind(NavigationPanelBuilder.class).to(NavigationPanelBuilderImpl.class);
    }
}
