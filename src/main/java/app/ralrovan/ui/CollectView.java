package app.ralrovan.ui;

/**
 * RalroVan View
 */
public interface CollectView {
}
