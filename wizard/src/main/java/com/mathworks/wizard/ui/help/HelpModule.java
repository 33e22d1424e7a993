/*
 * Tells Guice to supply HelpImpl wherever Help is injected, with no scope given.
 */
package com.mathworks.wizard.ui.help;

import com.google.inject.AbstractModule;

public final class HelpModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(Help.class).to(HelpImpl.class);
    }
}
