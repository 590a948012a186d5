package app.product.detail;

/**
 * 商品详情
 */
public interface ProductMarker {

}
