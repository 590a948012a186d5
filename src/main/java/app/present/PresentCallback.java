/*
 * Marker type with no methods; PresentPresenter casts it to PresentActivity.
 */
package app.present;

public interface PresentCallback {

}
