/*
 * Empty class with no state; ScoreDetailPresenter creates one and holds it in its model field.
 */
package e.e.b.h.scoredetail;

public class ScoreDetailModel {

}
