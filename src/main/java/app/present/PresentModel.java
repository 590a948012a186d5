/*
 * Empty model with no state; PresentPresenter creates one per presenter.
 */
package app.present;

public class PresentModel {

    public PresentModel() {

    }

}
