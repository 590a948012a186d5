/*
 * Gson reads the "result" array into a list of Product, read through getProducts; null when the
 * key is missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.Product;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ProductInfoResponse extends BaseResponse {
    @SerializedName("result")
    private List<Product> result;

    public List<Product> getProducts() {
        return result;
    }
}
