/*
 * Pairs a connection name with the container it belongs to. Both name paths copy the given string
 * and ignore null, so setConnName cannot clear a name once it is set.
 */
package sybase.scf.bo;

public class sctBaseConnProfile extends sctBaseObj {

	public sctBaseConnProfile()
	{
		connContainer = null;
		connName = null;
	}


	public sctBaseConnProfile(String name, sctBaseContainer ctr)
	{
		connContainer = ctr;
		if(name != null)
			connName = new String(name);
	}

	public void setConnContainer(sctBaseContainer ctr)
	{
		connContainer = ctr;
	}

	public sctBaseContainer getConnContainer()
	{
		return connContainer;
	}

	public void setConnName(String name)
	{
		if(name != null)
			connName = new String(name);
	}

	public String getConnName()
	{
		return connName;
	}

	// instance vars
	private sctBaseContainer connContainer;
	private String connName;
}
