// Stand-in for the CSJ ad SDK's template context, which no registry serves: what the SDK hands a template provider (the app's provider reads nothing of it).
package com.bytedance.sdk.openadsdk.core.sc;

public class TemplateContext {
}
