/*
 * Wraps a single list of ModelStockDeliverItems in a field named in lowercase; the getter returns
 * the same list that was set, or null if none was.
 */
package czmy.driver.main.model.list;

import czmy.driver.engine.model.ModelSrlzb;
import czmy.driver.main.model.receivedata.ModelStockDeliverItems;

import java.util.List;

public class ModelListStockDeliverItems extends ModelSrlzb {

    private List<ModelStockDeliverItems> list;

    public List<ModelStockDeliverItems> getList() {
        return list;
    }

    public void setList(List<ModelStockDeliverItems> list) {
        this.list = list;
    }
}
