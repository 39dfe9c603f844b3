package sybase.scf.bo;

/**
 *  This class is used to wrap a menu object (BOBoundMenu or BOBoundPopupMenu) for
 *  IOnDemand and IContextMenu providers.  In both cases we use addMenuItems.
 */
public class sctMenuHandle {
    private BOBoundMenu         _menu = null;
    private BOBoundPopupMenu    _popupMenu = null;
    

    /**
     *  Constructors.
     */

    public sctMenuHandle(BOBoundMenu bm) {
        // Exactly one of the two menus is non-null, and that one is chosen by the constructor.
        _menu = bm;
        _popupMenu = null;
    }

    public sctMenuHandle(BOBoundPopupMenu bm) {
        _menu = null;
        _popupMenu = bm;
    }
    
    
    /**
     *  addMenuItems()
     *
     *  @param extensions   The extensions to be added to the menu.
     *  @param binding      What will receive popup callbacks. 
     */

    public void addMenuItems(sctBaseMenu extensions, ICommandHandler binding) {
        if (_menu != null) {
            _menu.addMenuItems(extensions, binding);
        }
        else {
            // Reached when no bound menu was given. If the popup menu was passed as null as well,
            // this throws.
            _popupMenu.addMenuItems(extensions, binding);
        }
    }
    
    
}
