package app.compose.callback;

/**
 * Declares no methods; ComposePresenter keeps one and casts it to ComposeActivity.
 */
public interface ComposeView {
}
