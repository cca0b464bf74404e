package com.belvinex.shared.di;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;

/**
 * Hilt factory; it is abstract and only exposes a static provider method.
 */
public abstract class NetworkModule_ProvideAppServiceFactory implements Provider {
    
    public NetworkModule_ProvideAppServiceFactory() {
        super();
    }
    
    /**
     * Resolves the Application from the module's context and fails fast if none is provided.
     */
    public static Application provideApplication(ApplicationContextModule module) {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(module));
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }
}
