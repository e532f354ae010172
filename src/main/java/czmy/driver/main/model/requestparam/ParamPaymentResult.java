/*
 * Pairs an int Method with a FlowNo string; Method is the only primitive field among these param
 * classes, so it reads 0 when never set.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;

public class ParamPaymentResult extends ModelSrlzb
{
    private int Method;

    private String FlowNo;

    public int getMethod()
    {
        return Method;
    }

    public void setMethod(int method)
    {
        Method = method;
    }

    public String getFlowNo()
    {
        return FlowNo;
    }

    public void setFlowNo(String flowNo)
    {
        FlowNo = flowNo;
    }

}
