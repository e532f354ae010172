/*
 * Generic response envelope whose Result is an ArrayList of the type parameter, next to a Success
 * value held as text and an Error.
 */
package czmy.driver.main.model.network;

import czmy.driver.engine.model.ModelSrlzb;

import java.util.ArrayList;

public class NetDataListT<Type> extends ModelSrlzb {

    private String Success;
    private Error Error;
    private ArrayList<Type> Result;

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

    public ArrayList<Type> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Type> result) {
        Result = result;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as null; Result prints
        // through ArrayList's own toString, e.g. {'Success':'true', 'Error':'null', 'Result':'[a,
        // b]'}.
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
