/*
 * Empty type with only a no-argument constructor. The product callbacks take an instance of it as
 * a constructor argument.
 */
package app.product.detail;

/**
 * 网络请求回调封装
 */
public class ProductActions {

    public ProductActions() {
    }

}
