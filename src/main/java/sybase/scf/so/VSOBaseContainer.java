package sybase.scf.so;

import java.util.Enumeration;

/**
 * <P>
 * VSOBaseContainer is the base for all container objects.
 * It is directly analogous to RSOBaseContainer.
 */
                                                  
public abstract class VSOBaseContainer extends VSOBase {

 /** 
  * <B>Internal Use.</B>
  */
  public static final int NO_SORT = 0;

 /** 
  * <B>Internal Use.</B>
  */
  public static final int SORT_BY_NAME = 1;

    public VSOBaseContainer(String name, VSOBase parent) {
        super(name, parent);
    }
    public VSOBaseContainer(String name, SORef parent) {
        super(name, parent);
    }
    /* constructor by longname.
       Only the container classes need implement this */
    public VSOBaseContainer(String a_longName) throws Exception {
      super (a_longName);
    }

  /**
  * <B>Internal Use.</B>
  * This constructor registers the object as the root.
  */
  protected VSOBaseContainer(boolean dummy) { 
    super(dummy);
  }

  public Enumeration open(int sortBy) throws Exception {
    // Every container must be backed by an RSOBaseContainer, or this cast throws
    // ClassCastException.
    return ((RSOBaseContainer)thisRSO()).open(sortBy);
  }
  public VSOBase getItem(String componentName) throws NoSuchObjectException, Exception {
    return ((RSOBaseContainer)thisRSO()).getItem(componentName);
  }

  /**
  * <B>Internal Use.</B>
  */
  public void addItem(VSOBase object) throws Exception {
    ((RSOBaseContainer)thisRSO()).addItem(object);
  }
  /**
   * Only delegates, so releasing the ref still happens for containers.
   */
  protected void finalize() {
    super.finalize();
  }
}
