/*
 * Adds order placement details to the inherited device fields: address, product ids and type,
 * quantity, payment type, an order id and free-form extra text. Setters store values as given, so
 * ints read 0 and strings read null when left unset.
 */
package com.bradedex.ichain.network.request;

public class OrderRequest extends BaseRequest {
    private int addressId;
    /**
     * Free-form text passed through untouched; this class neither builds nor parses it.
     */
    private String extraParams;
    private String orderId;
    private String paymentType;
    private int quantity;
    private int skuId;
    private int spuId;
    private int spuType;

    public int getAddressId() {
        return addressId;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public int getSpuType() {
        return spuType;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }

    /**
     * Lists only this class's eight fields, not the inherited device values. String fields are
     * quoted, so an unset one prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OrderRequest{orderId='" + orderId + '\'' +
                ", spuType=" + spuType +
                ", spuId=" + spuId +
                ", skuId=" + skuId +
                ", quantity=" + quantity +
                ", paymentType='" + paymentType + '\'' +
                ", extraParams='" + extraParams + '\'' +
                ", addressId=" + addressId + '}';
    }
}
