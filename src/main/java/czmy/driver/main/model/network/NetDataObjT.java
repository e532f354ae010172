/*
 * Non-generic response envelope whose Result is a plain Object, so readers must cast it; Success
 * is text and Error is kept as given.
 */
package czmy.driver.main.model.network;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * 返回对象
 */
public class NetDataObjT extends ModelSrlzb {


    private String Success;
    private Error Error;
    private Object Result;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public Error getError() {
        return Error;
    }

    public void setError(Error error) {
        Error = error;
    }

    public Object getResult() {
        return Result;
    }

    public void setResult(Object result) {
        Result = result;
    }

    @Override
    public String toString() {
        // Result prints through its own toString, so the output depends on the runtime type
        // stored; a null prints as null.
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
