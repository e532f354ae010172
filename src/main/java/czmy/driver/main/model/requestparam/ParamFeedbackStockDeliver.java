/*
 * Carries a delivery id and free-text content; RequestFeedbackStockDeliver creates one in its
 * constructor and overwrites both fields on each setParamFeedbackStockDeliver call.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;

public class ParamFeedbackStockDeliver extends ModelSrlzb
{
    private String DeliverId;

    private String Content;

    public String getDeliverId()
    {
        return DeliverId;
    }

    public void setDeliverId(String deliverId)
    {
        DeliverId = deliverId;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }
}
