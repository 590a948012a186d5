/*
 * Event bus subclass whose final dispatch forwards the event type and the same args array to
 * EventBus.dispatch.
 */
package app.service;

import app.eventbus.EventBus;

/**
 * 事件代理类
 */
public class ServiceProxy extends EventBus {

    public ServiceProxy() {
    }
    @Override
    public final boolean dispatch(int eventType, Object... args) {

        return super.dispatch(eventType, args);

    }
}
