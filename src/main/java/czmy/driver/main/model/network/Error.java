package czmy.driver.main.model.network;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * Error part of a response; Code is a String that RequestTools.checkError parses as an int.
 */
public class Error extends ModelSrlzb {

    /**
     * The field names are the JSON keys, since gson maps fields by name.
     */
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
