package app.collect.list.callback;

/**
 * Declares no members; CollectListController creates one, and the wrapping callbacks accept it.
 */
public class CollectNetwork {
}
