/*
 * Holds the consent components, which are built elsewhere and passed in together: the app context,
 * the lazily made executors, form holder and results, the settings loader and the event router. It
 * only stores them.
 */
package app.consent2;

import app.core.AppContext;

/**
 * The consent components wired together: context, executors, form holder, settings and event
 * routing.
 */
public final class ConsentRouter {
    public final AppContext context;
    public final Lazy background;
    public final Lazy handler;
    public final Lazy form;
    public final ConfigLoader config;
    public final EventRouter events;
    public final Lazy results;

    public ConsentRouter(AppContext context, Lazy background, Lazy handler, Lazy form, ConfigLoader config, EventRouter events, Lazy results) {
        this.context = context;
        this.background = background;
        this.handler = handler;
        this.form = form;
        this.config = config;
        this.events = events;
        this.results = results;
    }
}
