package ads;

import app.adapters.AdapterBase;

/**
 * Every request built on this base passes the fixed value 5 to AdapterBase.
 */
public abstract class AbstractAdRequest extends AdapterBase {

  public AbstractAdRequest() {
    // The same constant applies to all subclasses.
    super(5);
  }
}
