/*
 * Empty interface that MessagePresenter holds as its view and that its handler casts to
 * MessageActivity.
 */
package e.e.b.h.message;

public interface MessageView {
}
