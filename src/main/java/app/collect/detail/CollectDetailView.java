/*
 * Interface with no methods. CollectDetailPresenter stores the view as this type and casts it to
 * CollectDetailActivity.
 */
package app.collect.detail;

public interface CollectDetailView {

}
