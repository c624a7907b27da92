/**
 * Stand-in for AgentWeb (com.just.agentweb): not served from Maven Central. A WebView placed in the
 * given parent, reached through the library's builder chain; the called members only.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        // A plain WebView with Android's default settings, so JavaScript stays off, whereas
        // AgentWeb applies its own default settings, which turn JavaScript on.
        WebView webView = new WebView(activity);
        FrameLayout webParentLayout = new FrameLayout(activity);
        webParentLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        parent.addView(webParentLayout, layoutParams);
        webCreator = new WebCreator(webView, webParentLayout);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** The library draws a progress line while a page loads; this stand-in shows none. */
        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this);
        }
    }

    public static class CommonBuilder {
        private final IndicatorBuilder indicatorBuilder;

        CommonBuilder(IndicatorBuilder indicatorBuilder) {
            this.indicatorBuilder = indicatorBuilder;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(indicatorBuilder.activity, indicatorBuilder.parent, indicatorBuilder.layoutParams));
        }
    }
}
