/*
 * Holds one product line of a delivery: ids, number, name, spec and unit text, a cover image
 * reference, a barcode, and three int quantities (Quantity, ReceivedQuantity and RefuseQuantity).
 * No getter guards against null, so unset text fields come back as null, unlike most text getters
 * in ModelStockDeliverItems.
 */
package czmy.driver.main.model.receivedata;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelStockDeliverProductItems extends ModelSrlzb {

    private String Id;
    private String ProductId;
    private String ProductNo;
    private String ProductName;
    private String ProductSpecText;
    private String ProductUnitText;
    /**
     * The cover image is held as a String with no format check.
     */
    private String ProductCoverImage;
    private String ProductBarcode;
    /**
     * The three quantities are independent ints that default to 0. Nothing here ties them
     * together, so values such as 5, 4 and 3 can all be stored together.
     */
    private int Quantity;
    private int ReceivedQuantity;
    private int RefuseQuantity;

    public int getRefuseQuantity() {
        return RefuseQuantity;
    }

    public void setRefuseQuantity(int refuseQuantity) {
        RefuseQuantity = refuseQuantity;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }

    /**
     * Returns null when unset; there is no empty-string fallback here.
     */
    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductSpecText() {
        return ProductSpecText;
    }

    public void setProductSpecText(String productSpecText) {
        ProductSpecText = productSpecText;
    }

    public String getProductUnitText() {
        return ProductUnitText;
    }

    public void setProductUnitText(String productUnitText) {
        ProductUnitText = productUnitText;
    }

    public String getProductCoverImage() {
        return ProductCoverImage;
    }

    public void setProductCoverImage(String productCoverImage) {
        ProductCoverImage = productCoverImage;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getReceivedQuantity() {
        return ReceivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        ReceivedQuantity = receivedQuantity;
    }
}
