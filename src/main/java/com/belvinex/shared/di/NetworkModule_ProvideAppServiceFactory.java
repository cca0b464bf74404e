package com.belvinex.shared.di;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;

import kotlin.ResultKt;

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
        Application application = ResultKt.getApplication(module.applicationContext);
        ResultKt.checkNotNullFromProvides(application);
        return application;
    }
}
