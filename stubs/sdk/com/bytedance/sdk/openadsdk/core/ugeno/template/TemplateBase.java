// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

/** Base of the template providers; it holds nothing of its own. */
public class TemplateBase {
}
