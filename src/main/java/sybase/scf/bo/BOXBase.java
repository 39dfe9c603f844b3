package sybase.scf.bo;

/** The BOXBase object contains the base class for classes
 * implementing extensions (menus, pages, containers).
 * <BR><BR>
*@see sctMenuHandle
 **/

public class
BOXBase
{
	protected String description;

/**
 * Description is never null when the no-argument constructor is used.
 */
public BOXBase() { description = ""; }
public BOXBase(String nm) { description = nm; }
public void setDescription(String nm) { description = nm; }
public String getDescription() { return description; }
}
