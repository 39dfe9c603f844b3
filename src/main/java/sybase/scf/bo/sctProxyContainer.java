/*
 * Declares a sctBaseContainer subtype constructed from a given existing container.
 */
package sybase.scf.bo;

public class sctProxyContainer extends sctBaseContainer {
    	
	public sctProxyContainer (sctBaseContainer ctr)
    {
	} 

}
