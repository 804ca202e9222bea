/*
 * Shadows ContextImpl so that the service-intent check runs only for a target SDK of 21 or higher;
 * below that, implicit service intents pass as Android allows.
 */
package com.fenvedex.adult;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Android lets an app that targets SDK 19 start a service by an implicit intent (the push host's
 * REGISTER intent); Robolectric refuses every implicit one. This shadow keeps Android's rule.
 */
@Implements(className = "android.app.ContextImpl")
public class ImplicitServiceContext extends ShadowContextImpl {
    @Override
    protected void validateServiceIntent(Intent service) {
        // The parent check is skipped entirely when the app targets an SDK below 21.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) super.validateServiceIntent(service);
    }
}
