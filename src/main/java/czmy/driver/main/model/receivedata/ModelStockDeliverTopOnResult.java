/*
 * Has the same three members as ModelStockDeliverResult, but as a separate type, so the two cannot
 * be assigned to each other.
 */
package czmy.driver.main.model.receivedata;

import czmy.driver.engine.model.ModelSrlzb;

import java.util.List;

public class ModelStockDeliverTopOnResult extends ModelSrlzb {

    private String RowSummary;
    private String TotalCount;
    /**
     * Returned as stored: null until set, not an empty list.
     */
    private List<ModelStockDeliverItems> Items;

    public String getRowSummary() {
        return RowSummary;
    }

    public void setRowSummary(String rowSummary) {
        RowSummary = rowSummary;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public List<ModelStockDeliverItems> getItems() {
        return Items;
    }

    public void setItems(List<ModelStockDeliverItems> items) {
        Items = items;
    }
}
