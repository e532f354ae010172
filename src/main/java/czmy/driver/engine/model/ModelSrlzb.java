/*
 * An empty class whose only role is to implement Serializable, so any class extending it is
 * serializable.
 */
package czmy.driver.engine.model;

import java.io.Serializable;

public class ModelSrlzb implements Serializable {

}
