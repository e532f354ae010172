/*
 * Generic response envelope holding a single Result of the type parameter, next to a Success
 * string and an Error. It has the same shape as the list and Object variants but keeps Result
 * typed.
 */
package czmy.driver.main.model.network;

import czmy.driver.engine.model.ModelSrlzb;

public class NetDataT<Type> extends ModelSrlzb {

    private String Success;
    private Error Error;
    private Type Result;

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

    public Type getResult() {
        return Result;
    }

    public void setResult(Type result) {
        Result = result;
    }

    @Override
    public String toString() {
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
