/*
 * Defines a placeholder container of type 1 whose items are added through a public AddItem
 * wrapper.
 */
package sybase.scf.bo;

public class sctCopyContainer extends sctBaseContainer {
    	
	public sctCopyContainer ()
    {
        _name = new String("Dummy Copy Container");
        _displayName = new String("Dummy Copy Container");
		_type  = 1;
	} 
	
 	public void AddItemToCopyContainer ( sctBaseItem baseItem ) {
        AddItem(baseItem);
    }

}
