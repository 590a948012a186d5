package app.compose.callback;

/**
 * Declares no members; ComposePresenter creates one, and the wrapping callbacks accept it.
 */
public class ComposeNetwork {
}
