/*
 * Holds no fields. The presenter creates one and passes it to CollectContentCallback.
 */
package app.ralrovan.ui;

/**
 * Request context
 */
public class RequestContext {

    public RequestContext() {
        super();
    }

}
