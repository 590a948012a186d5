/*
 * Empty marker interface; ScoreDetailHandler casts its implementation to ScoreDetailActivity.
 */
package e.e.b.h.scoredetail;

public interface ScoreDetailView {

}
