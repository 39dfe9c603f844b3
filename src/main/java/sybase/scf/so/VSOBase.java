/*
 * Acts as a lightweight handle for a real object: each instance holds an SORef obtained from
 * SOInstanceMgr, and nearly every method forwards to the real object reached through thisRSO().
 * The constructors differ only in how the parent is supplied or found: directly, through its
 * SORef, through a real object, or by walking a long name from the root. Methods that forward
 * through thisRSO() need m_soRef to be set. remove and removeFromInstanceMgr clear m_soRef, so
 * afterwards getName, getDisplayName and getLongName return empty strings.
 */
package sybase.scf.so;

import java.util.Vector;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCInternalException;
import sybase.scf.util.SCToolkit;

/**
 * <P>
 * VSOBase is the base for all application classes.
 * It is directly analogous to RSOBase, to which it delegates its operations.
 */

public abstract class VSOBase {

    /* Root Virtual instance */
    public static final RootVSO root_   = new RootVSO(); 

    /* reference to base's real instance */
    /** 
    * <B>Internal Use.</B>
    */
    private SORef m_soRef;

    /* reference to clone's parent */
    private SORef m_orig_soRef = null;


/** Most of the VSO constructors will consist of creating a corresponding RSO 
    of the same kind typed by the constructor.  */
    public VSOBase(String a_name, VSOBase a_parent)
    {
        // A null name is replaced by a fresh name from SOInstanceMgr.tempName(), so every instance
        // is registered under some name.
        if (a_name == null) {
            m_soRef = SOInstanceMgr.getSORef(SOInstanceMgr.tempName(), this, a_parent);
        }
        else {
            m_soRef = SOInstanceMgr.getSORef(a_name, this, a_parent);
        }
    }

    public VSOBase(String a_name, SORef a_parent)
    {
        if (a_name == null) {
            m_soRef = SOInstanceMgr.getSORef(SOInstanceMgr.tempName(), this, a_parent);
        }
        else {
            m_soRef = SOInstanceMgr.getSORef(a_name, this, a_parent);
        }
    }

    /* This constructor is only for internal use by Implementation Classes */
    VSOBase(String a_name, RSOBase a_parent) {
      if (a_name == null) {
        // The parent's SORef is taken from the real object, so this path ends in the same
        // SOInstanceMgr.getSORef call as the SORef constructor.
        m_soRef = SOInstanceMgr.getSORef(SOInstanceMgr.tempName(), this, a_parent.getSORef());
      }
      else {
        m_soRef = SOInstanceMgr.getSORef(a_name, this, a_parent.getSORef());
      }
    }


/** The final constructor is one that takes a fully qualified long name and
    throws an SOException chaining a NoSuchObjectException if the object does not exist */
    public VSOBase(String a_fullName) throws Exception
    {
        String fname = SCToolkit.concat(a_fullName, "");		  
        Vector tokens = SCToolkit.vectorizeName(fname);
        String token = null;
        RootVSO rootVSO = null;
        int numTokens = tokens.size();
        VSOBase vso = null;
        VSOBase parentSO = null;
        
        // A long name needs at least two tokens, "root" and one item beneath it; anything shorter
        // is rejected before any lookup.
        if (numTokens < 2) {
            SOException eso = new SOException("Internal error:  contructing object %0!.");
            eso.setArguments(a_fullName);
            eso.chainException(
                new SOException("Internal error:  incorrect syntax for longname."));
            throw eso;
        }

        token = (String) tokens.elementAt(0);
        if (! token.equals("root") ) {
            SOException eso = new SOException("Internal error:  constructing object %0!.");
            eso.setArguments(a_fullName);
            eso.chainException(
                new SOException("Longname must start with '/root'."));
            throw eso;
        }

        // The walk starts from a new RootVSO. The loop then looks each later token up inside the
        // object found for the token before it. For tokens root, a and b, it fetches a from root
        // and then b from a.
        parentSO = new RootVSO();
        for (int i = 1; i < numTokens; i++) {
            LogFile.println("Getting item " + (String) tokens.elementAt(i) +
                " from " + parentSO.getLongName()); 
            try {
                // The cast requires every object on the path except the last to be a container. A
                // failed cast or lookup is caught below and wrapped in an SOException that names
                // the full long name.
                vso = ((VSOBaseContainer) parentSO).getItem((String) tokens.elementAt(i));
            }
            catch (Exception e) {
                SOException eso = new SOException("Internal error:  constructing object %0!.");
                eso.setArguments(a_fullName);
                eso.chainException(e);
                throw eso;
            }
            // A lookup that returns null, rather than throwing, is reported as a chained
            // NoSuchObjectException.
            if (vso == null) {
                SOException eso = new SOException("Internal error:  constructing object %0!.");
                eso.setArguments(a_fullName);
                eso.chainException(new NoSuchObjectException(""));
                throw eso;
            }
            parentSO = vso;
        }
        // if we've made it this far, then we can create the SORef
        m_soRef = SOInstanceMgr.getSORef((String) tokens.elementAt(numTokens-1), this, parentSO.getParentRef());
        if (m_soRef == null) {
          throw new SCInternalException();
        }
    }

    /** 
    * <B>Internal Use.</B>
    * This constructor registers the object as the root.
    */
    protected VSOBase(boolean dummy) { 
        // Used only for the root: SOInstanceMgr.setRoot supplies the SORef instead of a name and
        // parent lookup.
        m_soRef = SOInstanceMgr.setRoot(this);
    }


    public String getName() {
      if (m_soRef == null) return new String("");
      return m_soRef.getName();
    }
    public String getDisplayName() {
      if (m_soRef == null) return new String("");
      return thisRSO().getDisplayName();
    }
    public String getRelativeName(String relName) {
      return SCToolkit.concat(getLongName(), relName);
    }
    public String getSimpleName() {
      return getName();
    }
    public String getLongName() {
      if (m_soRef == null) return new String("");
      return m_soRef.getLongName();
    }
    public void setName(String newName)  throws Exception {
      thisRSO().setName(newName);
    }
    public void setSOName(String newName) throws Exception {
      thisRSO().setSOName(newName);
    }
    public boolean nameExists(String newName)  {
      return thisRSO().nameExists(newName);
    }

  /**
  * <B>Internal Use.</B>
  */
    SORef getSORef() {
      return m_soRef; 
    }
    public VSOBase getVSOforParent() {
      return thisRSO().getVSOforParent();
    }
    public VSOBase getNewVSOforParent() {
      return thisRSO().getVSOforParent();
    }

    public void load(boolean force) throws NoSuchObjectException, Exception  {
      thisRSO().load(force);
    }
    public void load(Object argList) throws Exception  {
      thisRSO().load(argList);
    }
    public boolean isLoaded()  {
      return thisRSO().isLoaded();
    }
    public void deploy() throws Exception  {
      thisRSO().deploy();
    }
    public void create()  throws Exception {
      thisRSO().create();
    }
    public void remove() throws Exception {
      // The reference is cleared only after the real object's remove returns; if remove throws,
      // this handle keeps its reference.
      thisRSO().remove();
      m_soRef = null;
    }
    void setModifiable(boolean arg)  {
      thisRSO().setModifiable(arg);
    }
    public boolean isModifiable()  {
      return thisRSO().isModifiable();
    }

    public String getParentName() {
      // Reads the parent from the SORef directly, without going through the real object; m_soRef
      // must be set.
      SORef p_ref = m_soRef.getParent();
      return p_ref.getName(); 
    }
    public String getParentType() { 
      // Unlike getParentName, this goes through the real object and asks the parent handle for its
      // type, which is its class name.
      VSOBase parentVSO = thisRSO().getVSOforParent();
      return parentVSO.getType();
    }

    SORef getParentRef() {
      return m_soRef.getParent();
    }

    public void addSOEventListener(SOEventListener listener) {
        thisRSO().addSOEventListener(listener);
    }
    public void removeSOEventListener(SOEventListener listener) {
        thisRSO().removeSOEventListener(listener);
    }
    /** 
    * <B>Internal Use.</B>
    */
    protected void finalize() {
        // Runs when the handle is garbage-collected and hands its SORef back to SOInstanceMgr. It
        // is also called after remove, when m_soRef is null.
        SOInstanceMgr.releaseSORef(m_soRef);
    }


  /** 
  * <B>Internal Use.</B>
  */
  protected RSOBase thisRSO()  {
    // Every forwarding method depends on this lookup.
    return m_soRef.getRSO();
  }
  public String getType() { 
    return this.getClass().getName();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof VSOBase)) return false;
    // Equal when the other object refers to our current or our original SORef
    if (this.getSORef() == ((VSOBase)obj).getSORef() ) return true;
    else if (m_orig_soRef == ((VSOBase)obj).getSORef()) return true;
    else return false;
  }

  public int hashCode() {
    // Hashes on the identity of the SORef, so two handles sharing one SORef hash alike, matching
    // the first test in equals.
    return System.identityHashCode(getSORef());
  }

  /** 
  * <B>Internal Use.</B>
  */
  protected abstract RSOBase createInstance(SORef parent);
  
  public Object getConnection() {
    return thisRSO().getConnection();
  }
  
  public void removeFromInstanceMgr() {
    // As with remove, the handle drops its reference only after the real object has finished.
    thisRSO().removeFromInstanceMgr();
    m_soRef = null;
  }
}
