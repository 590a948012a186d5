package app.collect.list.callback;

/**
 * Declares no methods; CollectListController keeps one and casts it to CollectListActivity.
 */
public interface CollectListView {
}
