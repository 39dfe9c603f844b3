/*
 * Keeps an ordered, growable list of ScjElement objects and finds them by index, by the
 * container's component name, by tree node or by container. Name lookups compare getCompName with
 * equals, while node and container lookups compare references. Each search scans from index 0 and
 * returns the first match. Lookups that find nothing throw BOException, but deleting by container
 * or node does nothing when there is no match. The vector starts with room for 50 elements and
 * grows by 10 at a time.
 */
package sybase.scf.jviewer;

import java.util.Vector;

import sybase.scf.bo.BOException;
import sybase.scf.bo.sctBaseContainer;

/**
*** This class contains the list of Scj elements used to represent the
*** ScjElement items in this viewer's Container table.
*** The list of elements is stored in <code>elementList</code>  of type
*** <code>Vector</code>.
**/
public class ScjElementList
{
  //-------------------------------------------------------
  // Instance variables/objects
  //-------------------------------------------------------

  /**
  *** List of elements - limited to: ScjElement
  **/
  private Vector elementList = new Vector(50, 10);

  //-------------------------------------------------------
  // Methods
  //-------------------------------------------------------

  public int size() { return elementList.size(); }

  /**
   * The index is a position in the vector. It shifts down whenever an earlier element is removed,
   * and an index out of range makes elementAt throw ArrayIndexOutOfBoundsException.
   */
  public ScjElement getElement(int oid)
  {
    return (ScjElement)elementList.elementAt(oid);
  } /* getElement */

  public ScjElement getElement(String name)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      // Each stored element must have an item with a non-null component name, or this comparison
      // throws NullPointerException.
      if(element.getItem().getCompName().equals(name)) return element;
    }

    BOException e = new BOException("Internal Error:  getElement failed.");
    throw e;
  } /* getElement */

  public ScjElement getElement(IScjTreeNode node)
    throws BOException
  { 
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getNode() == node) return element;
    }

    BOException e = new BOException("Internal Error:  getElement failed.");
    throw e;
  } /* getElement */

  public sctBaseContainer getItem(IScjTreeNode node)
    throws BOException
  { 
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getNode() == node) return element.getItem();
    }

    BOException e = new BOException("Internal Error:  getItem failed.");
    throw e;
  } /* getItem */

  public sctBaseContainer getItem(String name)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getItem().getCompName().equals(name)) 
                                              return element.getItem();
    }

    BOException e = new BOException("Internal Error:  getItem failed.");
    throw e;
  } /* getItem */

  public IScjTreeNode getNode(String name)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getItem().getCompName().equals(name)) return element.getNode();
    }

    BOException e = new BOException("Internal Error:  getItem failed.");
    throw e;
  } /* getNode */

  public IScjTreeNode getNode(sctBaseContainer item)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getItem() == item) return element.getNode();
    }

    // setArguments supplies the container's name for the %0 placeholder, so item must not be null
    // at this point.
    BOException e =
        new BOException("Internal Error:  getNode lookup failed for %0!");
    e.setArguments(item.getCompName());

    throw e;
  } /* getNode */

  public int insertElement(ScjElement element)
  {
    // Inserting at size() appends to the end, so the returned index is the new last position: with
    // 3 elements, the new one goes to index 3 and 3 is returned.
    elementList.insertElementAt(element, elementList.size());
    return (elementList.size() - 1);
  } /* insertElement */

  public void deleteElement(String name)
    throws BOException
  {
    // getElement throws before anything is removed, so an unknown name raises BOException instead
    // of being ignored.
    elementList.removeElement(getElement(name));
  } /* deleteElement(String) */

  public void deleteElement(ScjElement objRef)
    throws BOException
  {
    // removeElement drops the first occurrence that is equal to objRef and ignores a missing one,
    // so this call fails silently.
    elementList.removeElement(objRef);
  } /* deleteElement(ScjElement) */

  public void deleteElement(int oid)
  {
    // The later elements shift down by one, which changes the index of each of them.
    elementList.removeElementAt(oid);
  } /* deleteElement(int) */

  public void deleteElement(sctBaseContainer item)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getItem() == item)
      {
        // Returning right after the removal ends the scan, so only the first element that matches
        // is removed.
        elementList.removeElement(element);
        return;
      }
    }
  } /* deleteElement(sctBaseContainer) */

  public void deleteElement(IScjTreeNode node)
    throws BOException
  {
    for(int i = 0; i < elementList.size(); i++)
    {
      ScjElement element = (ScjElement)elementList.elementAt(i);
      if(element.getNode() == node) 
      {
        elementList.removeElement(element);
        return;
      }
    }
  } /* deleteElement(IScjTreeNode) */

} /* class ScjElementList */
