// Stand-in for the CSJ ad SDK's native-template provider base, which no registry serves: the SDK asks a provider for a template by kind and index.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.sdk.openadsdk.core.sc.TemplateContext;

public abstract class BaseTemplateProvider {
    public abstract String getTemplate(TemplateContext context, int kind, int index);
}
