/*
 * Registers Guice bindings from three package interfaces to their implementations.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.AbstractModule;

/**
 * Binds the page builders and the proxy dialog. The factory, timer and validators are concrete
 * classes that the injector builds by itself.
 */
public final class PanelsModule extends AbstractModule {
    @Override
    protected void configure() {
        // A request for each interface gets its Impl class; the unbound concrete classes are left
        // to just-in-time binding.
        bind(PanelStepBuilder.class).to(PanelStepBuilderImpl.class);
        bind(PanelBuilder.class).to(PanelBuilderImpl.class);
        bind(ProxyConfigurator.class).to(ProxyConfiguratorImpl.class);
    }
}
