/*
 * Class with no fields or methods. CollectDetailPresenter creates one, and the collect callbacks
 * accept one without reading it.
 */
package app.collect.detail;

public class CollectHolder {
}
