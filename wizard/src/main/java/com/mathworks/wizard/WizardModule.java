/*
 * Declares the default Guice bindings for the wizard: interface-to-implementation mappings, a few
 * singletons, installed web-service bindings, and provider methods that derive objects from the
 * launch Properties and the Platform. The display and Mac security providers share one path rule,
 * taking the tmpdir property if present and the source root otherwise, then appending bin and the
 * architecture string. Modules passed to WizardLauncher can override any of these bindings.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.mathworks.instutil.DefaultSecurityOverrideImpl;
import com.mathworks.instutil.DisplayProperties;
import com.mathworks.instutil.DisplayPropertiesImpl;
import com.mathworks.instutil.ExecutorServiceManager;
import com.mathworks.instutil.ExecutorServiceManagerImpl;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.MacSecurityOverrideImpl;
import com.mathworks.instutil.Platform;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instutil.ProcessExecutor;
import com.mathworks.instutil.ProcessExecutorImpl;
import com.mathworks.instutil.ResourceLocaleFactory;
import com.mathworks.instutil.SecurityOverride;
import com.mathworks.wizard.worker.WorkerFactory;
import com.mathworks.wizard.worker.WorkerFactoryImpl;

import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *
 * Guice Module for the wizard to allow for easy injection
 * of both wizard classes, as well as classes from other modules
 * (e.g. Platform).
 *
 */
final class WizardModule extends AbstractModule {
    @Override
    protected void configure() {
        // ExceptionHandler, ExecutorServiceManager and ExitHandler are singletons, so every
        // injection from one injector shares the instance; Platform, ProcessExecutor,
        // WizardFactory and WorkerFactory are unscoped and created afresh per injection.
        bind(ExceptionHandler.class).to(ExceptionHandlerImpl.class).in(Scopes.SINGLETON);

        bind(ExecutorServiceManager.class).to(ExecutorServiceManagerImpl.class).in(Scopes.SINGLETON);

        bind(Platform.class).to(PlatformImpl.class);

        bind(ProcessExecutor.class).to(ProcessExecutorImpl.class);

        bind(ExitHandler.class).to(BlockingExitHandler.class).in(Scopes.SINGLETON);

        bind(WizardFactory.class).to(WizardFactoryImpl.class);

        // A single ResourceRetrieverImpl is created when the module is configured and handed out
        // for every injection.
        bind(ResourceRetriever.class).toInstance(new ResourceRetrieverImpl());

        bind(WorkerFactory.class).to(WorkerFactoryImpl.class);

        install(new WebServicesModule());
    }

    @Provides
    static SourcePathProvider provideSourcePathProvider(final Properties properties) {
        return new SourcePathProvider() {
            @Override
            public String getSourcePath() {
                return properties.getProperty(PropertyKey.ROOTDIR.get());
            }
        };
    }

    @Provides
    static DisplayProperties provideDisplayProperties(
            final SourcePathProvider sourcePathProvider,
            final Platform platform,
            final Properties properties) throws JNIException {
        final String tmpdir = properties.getProperty("tmpdir");
        // A tmpdir property takes precedence over the source root; with tmpdir unset and root /r
        // this gives /r/bin/<arch>.
        final String sourcePath = tmpdir == null ? sourcePathProvider.getSourcePath() : tmpdir;
        final String bin = new File(sourcePath, "bin").getAbsolutePath();
        final String binArchDir = new File(bin, platform.getArchString()).getAbsolutePath();
        return new DisplayPropertiesImpl(binArchDir);
    }

    @Provides
    static SecurityOverride provideSecurityOverride(final SourcePathProvider sourcePathProvider,
                                                    final Platform platform,
                                                    final Properties properties) throws JNIException {
        SecurityOverride securityOverride;
        // Only an interactive run on a Mac gets MacSecurityOverrideImpl, built on the same
        // bin/arch directory as DisplayProperties; silent Mac runs and every other platform get
        // the default implementation, and WizardLauncher starts the steps only if the returned
        // object's adminPrompt is true.
        if (platform.isMac()) {
            if (properties.getProperty(PropertyKey.MODE.get(), "interactive").equalsIgnoreCase("silent")) {
                securityOverride = new DefaultSecurityOverrideImpl();
            } else {
                final String tmpdir = properties.getProperty("tmpdir");
                final String sourcePath = tmpdir == null ? sourcePathProvider.getSourcePath() : tmpdir;
                final String bin = new File(sourcePath, "bin").getAbsolutePath();
                final String binArchDir = new File(bin, platform.getArchString()).getAbsolutePath();
                securityOverride = new MacSecurityOverrideImpl(binArchDir);
            }
        } else {
            securityOverride = new DefaultSecurityOverrideImpl();
        }
        return securityOverride;
    }

    @Provides
    static ResourceBundle provideResourceBundle(final Platform platform) {
        // The bundle's locale comes from the factory for the current platform.
        return ResourceLocaleFactory.createResourceLocale(platform)
                .getBundle("com.mathworks.wizard.resources.RES_Wizard");
    }

    @Provides
    static ExitStrategy provideExitStrategy(Properties properties, Platform platform) {
        // The standalone flag is honoured only on Mac and Linux; elsewhere STANDALONE=true still
        // yields ExitStrategyDefault.
        boolean standalone = (platform.isMac() || platform.isLinux())
                && Boolean.valueOf(properties.getProperty(PropertyKey.STANDALONE.get(), "false"));

        if (standalone) {
            return new StandaloneExitStrategySystemExit();
        } else {
            return new ExitStrategyDefault();
        }
    }
}
