/*
 * Declares a sctBaseItem subtype constructed from a given container.
 */
package sybase.scf.bo;

public class sctProxyItem extends sctBaseItem {
    	
	public sctProxyItem (sctBaseContainer ctr)
    {
	} 

}
