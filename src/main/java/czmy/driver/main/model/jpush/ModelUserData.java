/*
 * Pairs a command string with a list of string arguments, and defines NEW_ORDER as a constant
 * command value.
 */
package czmy.driver.main.model.jpush;

import czmy.driver.engine.model.ModelSrlzb;

import java.util.List;

public class ModelUserData extends ModelSrlzb {

    private String Command;
    private List<String> Argument;

    public static final String NEW_ORDER = "new_order";

    public String getCommand() {
        return Command;
    }

    public void setCommand(String command) {
        Command = command;
    }

    /**
     * Returns the stored list itself, so the caller's changes show up here; it is null until set.
     */
    public List<String> getArgument() {
        return Argument;
    }

    public void setArgument(List<String> argument) {
        Argument = argument;
    }
}
