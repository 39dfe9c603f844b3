package sybase.scf.jviewer;

import java.awt.AWTEvent;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JMenuItem;

import sybase.scf.bo.BOBoundPopupMenu;
import sybase.scf.bo.BOClipboard;
import sybase.scf.bo.BOException;
import sybase.scf.bo.BOListTransferable;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.ICommandHandler;
import sybase.scf.bo.IScjClipboard;
import sybase.scf.bo.JavaGUID;
import sybase.scf.bo.sctBaseConnProfile;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseMenu;
import sybase.scf.bo.sctBaseMenuItem;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.bo.sctIDBXViewerSupport;
import sybase.scf.bo.sctViewerContext;
import sybase.scf.help.ScHelp;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

/**
* Manages the viewer's tree, details panel and toolbar, and handles the viewer commands
* as well as the support calls made from PlugIns.
*/
    
public  class ScjViewerManager implements sctIDBXViewerSupport, ICommandHandler
{
    
    /* _viewer is the reference to the BrowserObject that the ScjTree Object is created in
       and thus a reference to the ScjMainPanel is also available. */
    private ScjViewer _viewer;

    /* _treePanel is the reference to the tree panel */
    private IScjTree _treePanel;
    
    /* _detailsPanel is the reference to the rectangular area in the details panel */
    private IScjDetailsPanel _detailsPanel;
    
    /* _toolbarPanel is the reference to the toolbar panel */
    private ScjToolBar _toolbarPanel;
    
    /* _mainPanel is the reference to the main panel */
    private ScjMainPanel _mainPanel;
    
    /* This holds reference to the current _viewerContext object */
    private sctViewerContext _viewerContext;
    
    /* holds information about the current selection. */
    private Vector _selectedItems = null;
    
    /* holds information about the current selection. */
    private sctBaseContainer _selectedTreeItem;
        
    /* current selected treenode in tree */
    private IScjTreeNode _selectedNode = null;
    
    /** Pop-Up Menu for use on the tree side */
    public  BOBoundPopupMenu TreeViewPopupMenu = null;
    
    /** Pop-Up Menu for use on the list side */
    public  BOBoundPopupMenu ListViewPopupMenu = null;

    /** Holds time information used to measure opening a container */
    public static long _startTime;
    public static boolean _measureOpenTime = false;
    
    /** holds the element list data structure - (key, valu pair)
    *  key,value pair :: key is a reference to the ContainerItem and value is a reference to the TreeNode
    *  key,value should be unique
    */
    private ScjElementList _elementList;
    
    /** Holds User-defined Flag which fires ScjDetailsPanel Double-Click Events */
    public static final int DOUBLE_CLICK = 1001;
    
    /** Holds User-defined Flag which fires ScjDetailsPanel AltDouble-Click Events */
    public static final int ALT_DOUBLE_CLICK = 1002;
    
    /** Holds User-defined Flag which fires ScjDetailsPanel Alt-Enter Events */
    public static final int ALT_ENTER = 1003;
    
    /**
     * Static, so all viewer instances and clones share one clipboard.
     */
    protected static BOClipboard _boClipboard = new BOClipboard();
    
    /**
    * Constructs a ScjViewerManager Object.
    *
    * @param viewer a reference to the current Browser
    */
    public ScjViewerManager(ScjViewer viewer)
    {
        _viewer = viewer;
        _elementList = new ScjElementList();
    }
    
    /**
    * Initializes the viewer manager from the panels of the viewer.
    */
    public void initialize()
    {
        _mainPanel = _viewer.getMainPanel();
        
        /* Reference to the rectangular area that holds the TreePanel, DetailPanel */
        _treePanel = _mainPanel.getTreePanel();
        _detailsPanel = _mainPanel.getDetailsPanel();
        _toolbarPanel  = _mainPanel.getToolPanel();
        
        /* register this instance with ToolbarPanel */
        _toolbarPanel.setParentBrowser(this);
        
        _viewerContext = new sctViewerContext(_viewer.getApplet(), _viewer);        
        
        initPopupMenu();
        
    }
    
     
     /**
    * Clones the contents of current viewer instance into this instance.
    * @param srcViewer instance of the viewer from where the items need to be copied
    */
    public void initializeClone(ScjViewer srcViewer)
    {
        sctBaseContainer selContainer  = null;
     
        // The source element list is read directly. Only top-level containers are re-created, and
        // their children appear when the new nodes expand.
        ScjElementList sel = srcViewer.getViewerManager()._elementList;
        for(int i=0;i<sel.size();i++)
        {
            ScjElement el = sel.getElement(i);
            sctBaseContainer ctr = el.getItem();
            
            if (ctr.isTopLevelContainer())
            {
                // The container object is shared with the source viewer, not copied; the
                // multi-instance check in handleTreeFolderOpen depends on this.
                sctBaseContainer ctrClone = ctr; 
                // The index No. of the container is always zero & the param
                // reDrawFlag set to false
                IScjTreeNode currNode = createContainerInTree(0,null,null,ctrClone, null, null, null,false);
                
                // If the source node is expanded, then expand the new node too
                // with the flag reDrawFlag set to false.
                IScjTreeNode  srcNode = el.getNode();    
                
                if (srcNode.isExpanded())
                {
                    // Expanding with redraw false avoids a repaint for every top-level node during
                    // cloning.
                    currNode.expand(false);      
                }
                selContainer = ctrClone;
            }            
        }
        
    }

     
    public ScjElementList getElementList()
    {
        return _elementList;    
    }
    
    
    /*
    * Handles the menu and toolbar commands of the viewer
    */
    public void doCommand(AWTEvent e, int nCommandId)
    {                
        switch (nCommandId) 
        {                                
            /* Exit */
            case 1:
         {
                _viewer.handleExit();
                break;
         }
            /* About */
            case 10:
         {
                SCSettings.setCursorBusy(true /*turn on*/, _viewer);
                
                // display the about Dialog
                HelpAboutBO helpAbout = new HelpAboutBO(_viewer, true, ScjViewer.bundleMgr.getString("MENU_ITEM_ABOUT"), 1);
                helpAbout.show();
                // show() is assumed to block until the dialog closes, so dispose runs afterwards.
                helpAbout.getGO().dispose();
                
                SCSettings.setCursorBusy(false /*turn off*/, _viewer);            
                _viewer.validate();
                _viewer.repaint();
                
                break;
         }
            /* Help */
            case 11: 
         {            
                SCSettings.setCursorBusy(true /*turn on*/, _viewer);
                
                ScHelp.showHelp(getHelpFile(), "contents.htm", "what_is_sybase_central.htm", getHelpIndex()).show();
                
                SCSettings.setCursorBusy(false /*turn off*/, _viewer);                       
                _viewer.validate();
                _viewer.repaint();
                
                break;
         } 
        
            /* switch on/off Toolbar */
        case 21:
         {            
                ScjMainPanel mPanel = _viewer.getMainPanel();
                mPanel.getToolPanel().setVisible(!mPanel.getToolPanel().isVisible());
                // getGraphics may return null if the viewer is not displayable.
                Graphics g = _viewer.getGraphics();
                /* force to show the change once more */
                _viewer.paintAll(g);
                break;            
         }
                        
        /* switch on/off Status bar */
        case 22:
         {
                ScjMainPanel mPanel = _viewer.getMainPanel();
                mPanel.getMessageLabel().setVisible(!mPanel.getMessageLabel().isVisible());
                Graphics g = _viewer.getGraphics();
                /* force to show the change once more */
                _viewer.paintAll(g);
                break;            
         }
                           
        /* Look and feel */
        case 23:
         {                                                                            
                JMenuItem item = (JMenuItem)e.getSource();
                _viewer.showMessage(item.getLabel());
                _viewer.setLookAndFeel(item.getLabel());
                break;
         }
            
        /* Refresh current  Folder */
        case 24:                
         {                        
                SCSettings.setCursorBusy(true /*turn on*/, _viewer);
                
                _viewer.getMainPanel().getTreePanel().refreshCurrentFolder();
                
                SCSettings.setCursorBusy(false /*turn off*/, _viewer);
                break;
         }
            
        /* Refresh all Folder */
        case 25:
         {
                SCSettings.setCursorBusy(true /*turn on*/, _viewer);
                
                _viewer.getMainPanel().getTreePanel().refreshAllFolders();
                               
                SCSettings.setCursorBusy(false /*turn off*/, _viewer);
                break;
         }
            
        /* Clone the viewer */
        case 26:
         {
                _viewer.cloneMe();
                break;
         }
        
        /* Show trace in a new  Frame */
        case 27:
         {
                
                if (! LogFile.isVisible() ) 
                {
                    // The log stream property is set before the debug viewer may be started, so it
                    // is in place when the viewer is created.
                    SCToolkit.setProperty("log.stream", "viewer");
                    if (LogFile.getInstance() == null) 
                    {
                        LogFile.startDebugViewer();
                    }
                    LogFile.show();
                } 
                else 
                {
                    LogFile.hide();
                }
                break;
         }
        /* New connection */
        case 31:
         {            
                JMenuItem item = (JMenuItem)e.getSource();
                showMessage(item.getLabel());      
                ConnProfileBO connProfile = new ConnProfileBO(_viewer, false);
                connProfile.show();            
                break;
         }
        
        /* Install plug in */
        case 32:
         {                        
                JMenuItem item = (JMenuItem)e.getSource();
                showMessage(item.getLabel());
                BOProviderList providerList = _viewer.getProviderList();
                PluginBO plgIn = new PluginBO(_viewer, false, providerList);
                plgIn.show();            
                break;        
         }
        
        /* Connect */
        case 33:
         {            
                JMenuItem item = (JMenuItem)e.getSource();
                _viewer.showMessage(item.getLabel());
                BOProviderList providerList = _viewer.getProviderList();
                /* if only one plug in installed, then do backword compatible style,
                otherwise connect to the plugin named by the menu item */ 
                if (providerList.size() == 1)
                {
                    handleConnect(providerList.getElement(0).getDisplayName());
                }
                else
                {
                    handleConnect(item.getLabel());
                }
                break;
         }
        
        /* Disconnect */
        case 34:
         {            
                JMenuItem item = (JMenuItem)e.getSource();
                _viewer.showMessage(item.getLabel());
                BOProviderList providerList = _viewer.getProviderList();
                /* if only one plug in installed, then do backword compatible style,
                otherwise disconnect from the plugin named by the menu item */ 
                if (providerList.size() == 1)
                {
                    handleDisConnect(providerList.getElement(0).getDisplayName());
                }
                else
                {
                    handleDisConnect(item.getLabel());
                }
            break;        
         }
        
        /* Connect shortcut */
        case 2001:
         {
                BOProviderList providerList =   _viewer.getProviderList();
                /* if only one plug in installed, then do backword compatible style,
                if more than one plugin installed, bring up the Choose Plugin dialog */
                if (providerList.size() == 1)
                {
                    handleConnect(providerList.getElement(0).getDisplayName());        
                }
                else
                {
                    /* find out what provider we are currently hooked on */
                    if (getSelectedTreeItem() != null)
                    {
                        sctBaseItem item = getSelectedTreeItem();            
                        handleConnect(item.getProvider().getDisplayName());
                    }
                    else
                    {
                        ChoosePluginBO cpb = new ChoosePluginBO(_viewer, providerList);
                        cpb.show();
                        handleConnect(cpb.getSelectedPlugin());                        
                    }                
                }
                break;
         }
        
        /* Disconnect shortcut */
        case 2002:
         {
                BOProviderList providerList =   _viewer.getProviderList();
                /* if only one plug in installed, then do backword compatible style,
                if more than one plugin installed, bring up the Choose Plugin dialog */
                if (providerList.size() == 1)
                {
                    handleDisConnect(providerList.getElement(0).getDisplayName());        
                }
                else
                {
                    /* find out what provider we are currently hooked on */
                    if (getSelectedTreeItem() != null)
                    {
                        sctBaseItem item = getSelectedTreeItem();
                        handleDisConnect(item.getProvider().getDisplayName());
                    }
                    else
                    {
                        ChoosePluginBO cpb = new ChoosePluginBO(_viewer, providerList);
                        cpb.show();
                        handleDisConnect(cpb.getSelectedPlugin());                        
                    }                
                }
                break;
         }
         
        // Any ID not listed here is forwarded to the selected items, so plugin command IDs must
        // not clash with the viewer's own IDs.
        default:
         {
                callSelectedItemsOnCommand(nCommandId);
                break;
         }    
        }
    }
    
    
    /**
    * Adds a new Item to the Status Bar.
    */
    public void showMessage(String msg)
    {
        _viewer.showMessage(msg);
    }
    
    
    public IScjClipboard getClipboard()
    {
        return _boClipboard;
    }
    
    
    /**
    * This Method takes an integer list and returns a vector of the details panel windows which
    * represent that list: a list window for flag 1 and a chart window for flag 2.
    * Other flags are ignored.
    *
    * @param detailsPanels list representing flag(s) of the details panels to be initialized
    * @return the created details panels
    */
    public Vector getDetailsPanelsVector(int[] detailsPanels)
    {
        Vector detailsPanelsVector = new Vector();
        for (int i = 0; i < detailsPanels.length; i++)
        {
            // Each flag value creates a new panel, so repeated flags give repeated panels. The
            // vector follows the order of the flags.
            if (detailsPanels[i] == 1)
            {
                ScjJMultiList listPanel = new ScjJMultiList(_viewer);
                detailsPanelsVector.addElement(listPanel);
            }
            else if (detailsPanels[i] == 2)
            {
                ScjDetailsChartPanel chartPanel = new ScjDetailsChartPanel(_viewer);              
                detailsPanelsVector.addElement(chartPanel);
            }
        }
        return detailsPanelsVector;
    }     


     
    /**
    * Loads the images of the imageFileList and registers them with the Provider object.
    *
    * @param providerName provider name for provider to stored image
    * @param imageFileList an array of image fileNames asssociated with the Provider
    * @return registration status returned : true means the Image loading was completely successful.
    * false - means it has failed. In latter case/occurence call LogFile.println and get more information.
    */
    public boolean registerImages(String providerName, String[] imageFileList)
    {
        BOProviderList providerList = _viewer.getProviderList();
        sctBaseProvider prvdr  =  providerList.getElement(providerName);
        if (prvdr == null)
        {
            LogFile.println("ERROR: In registerImages() - Unable to lookup provider : "+providerName, 
             1, "IMAGES"); 
            return false;
        }
        
        // load the images relative to the provider's Class object
        return registerImages(providerName, prvdr.getClass(), imageFileList);
    }
    
      /**
       *
       * Overloaded method. same as above but uses a Class object
    */
    public boolean registerImages(String providerName, Class cl, String[] imageFileList)
    {
        BOProviderList providerList = _viewer.getProviderList();
        sctBaseProvider prvdr  =  providerList.getElement(providerName);
        if (prvdr == null)
        {
            LogFile.println("ERROR: In registerImages() - Unable to lookup provider : "+providerName, 
             1, "IMAGES"); 
            return false;
        }
        MediaTracker iconTracker = new MediaTracker(_viewer);
        Image fImage = null;
        int index = 0;
        
        for (int i = 0; i < imageFileList.length;i++)
        {
            // index advances only on success, so tracker IDs stay dense. For example, with three
            // files where the second fails, the tracker IDs are 0 and 1 for the first and third
            // files.
            fImage = loadImage(iconTracker, cl, imageFileList[i], index);
            if (fImage != null)
            {
                prvdr.addProviderImage(providerName, imageFileList[i], fImage);
                index++;
            }
        }
        
        try
        {
            // Blocks the calling thread until every tracked image finishes loading or errors. An
            // interrupt abandons the error pass and returns false, even though the images already
            // added stay registered with the provider.
            iconTracker.waitForAll();
        }
        catch (InterruptedException e)
        {
            LogFile.println("IconTracker interrupted while loading icons : "+e.getMessage(), 
              2, "IMAGES");						                        
            return false;
        }
        
        // MediaTracker IDs 0..index-1 were assigned only to images that loadImage returned
        // non-null, in the same order they were added to the provider, so tracker ID i is assumed
        // to match provider image index i.
        for (int i = 0; i < index; i++)
        {
            if (iconTracker.isErrorID(i))
            {                    
                // remove the entry of the image that failed to load
                prvdr.removeProviderImageByIndex(i);
            }
        }                
        
        return true;
    }
    

    public boolean registerImages(String providerName, String codeBase, String[] imageFileList)
    {
        Class cl = null;
        try {
            cl = Class.forName(codeBase);
        }
        catch(Exception e) {
            LogFile.println(e.getLocalizedMessage(), 
              2, "IMAGES");
            return false;
        }
        
        return registerImages(providerName, cl, imageFileList);
    }

    
    /**
    * returns the Image Object associated with the passed  fileName.
    *
    * @param iconTracker MediaTracker object to help load icon
    * @param imageFileName filename representing a Image resource to be loaded
    * @return the Image Object associated with the passed  fileName.
    */
    private Image loadImage(MediaTracker iconTracker, String imageFileName, int index)
    {
        Image fImage = null;
        try
        {
            fImage = _viewer.getImage(imageFileName);
        } 
        catch (Exception e)
        {
            LogFile.println("ERROR: FAILED To LOAD IMAGE : "+imageFileName+" MESSAGE: "+e.toString(), 
              2, "IMAGES");						                        
            return null;
        }
        iconTracker.addImage(fImage, index);  
        return fImage;
    }
    
    
     /**
      *
      *  returns the Image Object associated with the passed  fileName Class and index. 
      *   OVERLOADED METHOD
     */
    private Image loadImage(MediaTracker iconTracker, Class cl, String imageFileName, int index)
    {
        Image fImage = null;
        try
        {
            fImage = _viewer.getImage(cl, imageFileName);
        } 
        catch (Exception e)
        {
            LogFile.println("ERROR: FAILED To LOAD IMAGE : "+imageFileName+" MESSAGE: "+e.toString(), 
              2, "IMAGES");						                        
            return null;
        }
        if (fImage != null)
        {
            iconTracker.addImage(fImage, index);
        }        
        return fImage;
    }
    
    /**
    * Loads an image and waits until it is completely loaded.
    *
    * @param imageFileName the file name of the image to be loaded
    * @return the loaded Image Object, or null if it could not be loaded
    */
    public Image loadImage(String imageFileName)
    {
        Image fImage = null;
        try
        {
            fImage = _viewer.getImage(imageFileName);
            if (fImage == null) 
            {
                LogFile.println("ERROR: In loadImage() - Unable to load Image with file name : "+imageFileName, 
                 2, "IMAGES"); 
                return null;
           }    
           MediaTracker iconTracker = new MediaTracker(_viewer);
           iconTracker.addImage(fImage, 0);  
           try
           {
                iconTracker.waitForAll();
                return fImage;
           }
           catch (InterruptedException e)
           {
                LogFile.println("IconTracker interrupted while loading icons : "+e.getMessage(), 
                  2,"IMAGES");							                        
                return null;
           }
        } 
        catch (Exception e)
        {

        LogFile.println("ERROR: FAILED To LOAD IMAGE : "+imageFileName+"\n MESSAGE: "+e.toString(), 
          2, "IMAGES");						                        
        return null;
        }
	}                        
    
    /**
    * Loads an image relative to the class of the named provider and waits until it is
    * completely loaded.
    *
    * @param providerName name of the provider the image belongs to
    * @param imageFileName the file name of the image to be loaded
    * @return the loaded Image Object, or null if it could not be loaded
    */
    public Image loadImage(String providerName, String imageFileName)
    {
        BOProviderList providerList = _viewer.getProviderList();
        sctBaseProvider prvdr  =  providerList.getElement(providerName);
        if (prvdr == null)
        {
            LogFile.println("ERROR: In registerImages() - Unable to lookup provider : "+providerName, 
             1, "IMAGES"); 
            return null;
        }
        Image fImage = null;
        try
        {
            fImage = _viewer.getImage(prvdr.getClass(), imageFileName);
            if (fImage == null) 
            {
                LogFile.println("ERROR: In loadImage() - Unable to load Image with file name : "+imageFileName, 
                 1, "IMAGES"); 
                return null;            
           }
           
           MediaTracker iconTracker = new MediaTracker(_viewer);
           iconTracker.addImage(fImage, 0);  
           try
           {
                iconTracker.waitForAll();
                return fImage;
           }
           catch (InterruptedException e)
           {
                LogFile.println("IconTracker interrupted while loading icons : "+e.getMessage(), 
                  2,"IMAGES");							                        
                return null;
           }
        } 
        catch (Exception e)
        {
        LogFile.println("ERROR: FAILED To LOAD IMAGE : "+imageFileName+"\n MESSAGE: "+e.toString(), 
          2, "IMAGES");						                        
        return null;
        }
	}
    
     /**
        *
         * Loads an image resource given its name, relative to the passed class.
    */
    public Image loadImage(Class cl, String imageFileName)
    {
        Image fImage = null;
        try
        {
            fImage = _viewer.getImage(cl, imageFileName);
            if (fImage == null)
            {
                LogFile.println("ERROR: In loadImage() - Unable to load Image with file name : "+imageFileName, 
                 2, "IMAGES"); 
                return null;
           }
           MediaTracker iconTracker = new MediaTracker(_viewer);
           iconTracker.addImage(fImage, 0);  
           try
           {
                iconTracker.waitForAll();
                return fImage;
           }
           catch (InterruptedException e)
           {
                LogFile.println("IconTracker interrupted while loading icons : "+e.getMessage(), 
                  2,"IMAGES");							                        
                return null;
           }
        } 
        catch (Exception e)
        {
       
        LogFile.println("ERROR: FAILED To LOAD IMAGE : "+imageFileName+" MESSAGE: "+e.toString(), 
          2, "IMAGES");						                        
        return null;
        }
	}       
    
    /**
    * Registers a top level container with its provider and adds it to the tree.
    *
    * @param ctr a top level container to be registered
    * @return registration status of the argument top level container
    */
    public boolean registerTopLevelContainer(sctBaseContainer ctr)
    {
        int index =0;
        boolean reDrawFlag = true;
        
        ctr.getDisplayName();
        sctBaseProvider prdr = ctr.getProvider();
        if (prdr == null)
        {
            LogFile.println("ERROR: In ScjViewerManager::registerTopLevelContainer() - Provider is NULL for container : "+
            ctr.getDisplayName(), 
            1, "VIEWER");
            return false;
        }
        // The container is added to the tree only after its provider accepts it. On refusal the
        // tree is left unchanged.
        if (!prdr.addTopLevelContainer(ctr) ) 
            return false;
        
        // insert the argument TopLevelContainer into the tree and display it
        createContainerInTree(index, null,null, ctr, null,null,null, reDrawFlag);
        
        // container was registered successfully
        return true;
    }
      
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public boolean registerConnection(sctBaseConnProfile cpr, String name)
    {
        return false;
    }
    
    
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public boolean unregisterTopLevelContainer(sctBaseContainer ctr)
    {
        return false;
    }
    
    
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public boolean unregisterConnection(sctBaseConnProfile cpr)
    {
        return false;        
    }
    
   
    /*
    * look at documentation on sctIDBXViewerSupport
    */        
    public boolean registerProvider(sctBaseProvider pdr)
    {
        return false;        
    }
    
    
     
    
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public sctViewerContext getViewerContext()
    {
        return _viewerContext;
    }
    
    
    /*
    *  look at documentation on sctIDBXViewerSupport
    */
    public boolean openPropertySet(JavaGUID ps)
    {    
        return false;
    }
        
        
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public boolean closePropertySet(JavaGUID ps)
    {
        return false;
    }
    
    /*
    * look at documentation on sctIDBXViewerSupport
    */
    public boolean getProperty(int id, Object[] val)
    {
        return false;
    }
    

    /*
    * look at documentation on sctIDBXViewerSupport
    */           
    public boolean setProperty(int id, Object val)
    {        
        return false;
    }

    /**
    * Adds a node for the container to the tree.
    *
    * @param ctrIndex index of the container
    * @param parentContainer a reference to the parentContainer - can be null 
    * @param parentTreeNode a reference to the tree node in which the Node needs to be created
    * @param ctrRef a reference to a container which needs to be rendered in the tree
    * @param itemProvider a reference to the provider of this container; if null the container's provider is used
    * @param closedImage closedImage for the container being added
    * @param openImage openImage for the container being added
    * @param reDrawFlag whether the tree should be redrawn
    * @return the created tree node, or null if ctrRef is null
    */
    public IScjTreeNode createContainerInTree(int ctrIndex, sctBaseContainer parentContainer,IScjTreeNode parentTreeNode, sctBaseContainer ctrRef, sctBaseProvider itemProvider, Image closedImage, Image openImage , boolean reDrawFlag)
    {    
        if (ctrRef == null)
        {
            return null;
        }
        
        String[] nIconLarge = new String[1];
        String[] nIconSmall = new String[1];
        String[] nIconSelected = new String[1];
        ctrRef.GetImageName(nIconLarge, nIconSmall, nIconSelected);
        if (itemProvider == null)
            itemProvider = ctrRef.getProvider();
        // Images are looked up only when both are null. Passing exactly one image uses it and
        // leaves the other null.
        if (closedImage == null  && openImage == null)
        {    
            // A null itemProvider here, with the container also lacking one, throws.
            // registerTopLevelContainer rejects that case earlier.
            closedImage = itemProvider.getProviderImageByName(nIconSmall[0]);
            openImage = itemProvider.getProviderImageByName(nIconSelected[0]);
        }        
        IScjTreeNode node = _treePanel.addTreeNode(closedImage, openImage, ctrRef.getDisplayName(), parentTreeNode, ctrRef);
        return node;
    }
    
    
    /*
    * As it's name states , this method deletes a container from the tree
    * and, if deleteChildrenAlsoFlag is set, also its child containers
    */
    public void deleteContainerInTree(final int ctrIndex, final sctBaseContainer parentContainer,final IScjTreeNode parentTreeNode, final sctBaseContainer ctrRef, boolean deleteChildrenAlsoFlag, boolean reDrawFlag)
    {    
        try
        {
        
            if (ctrRef == null)
            {
                return;
            }
            
            if (deleteChildrenAlsoFlag)
            {
                // get all its children and recursively call deleteContainerInTree(..)
                // until you reach the leaf node
                sctBaseItem[] refItem = new sctBaseItem[1];
                int[] itemType = new int[1];
                for (int i =0; i< ctrRef.getNumItems(); i++)
                {
                    ctrRef.GetItem(i, refItem, itemType);
                    // item type 1 is a container item
                    if (itemType[0] == 1)
                    {
                        // Recursion passes reDrawFlag false, so only the outermost call can reset
                        // the tree selection.
                        deleteContainerInTree(0, ctrRef, _elementList.getNode(ctrRef),(sctBaseContainer)refItem[0], deleteChildrenAlsoFlag, false);
                    }
                } // End for                
            }
            
            // Listeners are detached and the container closed before the element-list entry is
            // removed, even when no tree node is found for it.
            ctrRef.UnAdviseAll();
            ctrRef.Close();                                    
            IScjTreeNode n = null; 
            
            try
            {
                // The node is read before the entry is deleted. After deleteElement the lookup
                // would no longer resolve.
                n = _elementList.getNode(ctrRef);
               // Now its contained item may also be deleted from the element list
               _elementList.deleteElement(ctrRef);
            }
            catch (Exception bex)
            {
                n =null;
            }
            if (n == null)
            {
                LogFile.println("Viewer Exception :: Potentially Harmless Warning in deleteContainerInTree() in "+
                "ScjViewerManager ::  Unable to lookup Tree Node for Ctr : "+ctrRef.getCompName(), 4, "VIEWER");                
                return;
            }
            _treePanel.removeTreeNode(n);
            
            IScjTreeNode currentNode = _treePanel.getTreeSelectedNode();
            // The selection is re-applied only on a redraw request and when the removed node was
            // not the one selected.
            if (reDrawFlag == true && (n != currentNode))
            {
                 setTreeSelection(currentNode);
            }
       }
        catch (Exception e)
       {
           LogFile.println(e.toString(), 2, "VIEWER");
           e.printStackTrace();
       }
    }
    
    
    /**
    * This method handles activation of pop-up menu commands which have been highlighted when the pop up
    * menu has
    * been displayed
    *
    * @param commandID the command ID of chosen menu item
    */
    public void callSelectedItemsOnCommand(int commandID)
    {
        int i=0;
                
        Vector selectedItemsVector = getSelectedItems();
        // With no list selection, the selected tree container is the sole target. If neither
        // exists, the command is dropped.
        if (selectedItemsVector == null || selectedItemsVector.size() == 0)
        {
            selectedItemsVector = new Vector();
            if (getSelectedTreeItem() == null )
                return;
            else
            {
                selectedItemsVector.addElement(getSelectedTreeItem());
            }                
        }
        
        // create a container for all the selected items
        sctBaseContainer itemsContainer = new  sctBaseContainer();
        
        // 1105 is paste, 1104 is copy, 1103 is cut
        if (commandID != 1105)
        {
            // take the selected items and place them in a container  
            for (i =0; i< selectedItemsVector.size(); i++)
            {
                try
                {
                    itemsContainer.AddItem((sctBaseItem)selectedItemsVector.elementAt(i));
                }
           
                catch (Exception e){}
            }
        }
        else
        {
            // Paste sends the clipboard contents as the container argument instead of the
            // selection. A null clipboard container ends the command without notifying any item.
            itemsContainer =_boClipboard.getClipboardBOItems();
            if (itemsContainer == null)
            {
                return;
            }
        }
        
        // Copy and cut pass the unpacked selection to the shared clipboard before the items' own
        // OnCommand runs.
        if (commandID == 1104 || commandID == 1103)
        {
            Vector selectedItems  = BOListTransferable.unpackContainer(itemsContainer);            
            if (commandID == 1104)
            {                
                _boClipboard.copyToClipboard(selectedItems);
            }
            else
            {
                _boClipboard.cutToClipboard(selectedItems);
            }            
        }
                
        // now fire the command for the selected item(s)
        if (!((sctBaseItem)selectedItemsVector.firstElement()).isOkToBatch(commandID))
        {
            for (i=0; i < selectedItemsVector.size(); i++)
            {
                ((sctBaseItem)selectedItemsVector.elementAt(i)).OnCommand(commandID, itemsContainer);
            }
        }
        else
        {
            ((sctBaseItem)selectedItemsVector.firstElement()).OnCommand(commandID, itemsContainer);  
        }
    }
    
    
    /**
    * As it's name implies this method is responsible for handling pop up menu events for Help related
    * menu items.
    *
    * @param menuItemName string representing the text of the pop up menu item chosen
    */
    public void handleHelpMenuEvent(String menuItemName)
    {
        // Assumes a non-empty list selection. A null _selectedItems throws here.
        sctBaseItem item = (sctBaseItem)_selectedItems.elementAt(0);

        // provider name
        sctBaseProvider prvdr = item.getProvider();
        
        // get the provider's help menu
        sctBaseMenu prvdrContextMenu =  prvdr.GetHelpMenu();        
        if (prvdrContextMenu == null)
        {
            LogFile.println("ERROR: In Viewer : In ScjViewerManager::handleHelpMenuEvent \nUnable to "+
            "lookup help menu for the item = "+item, 1, "VIEWER");
            return;
        }

        for (int i=0; i< prvdrContextMenu.getNumMenuItems(); i++)
        {
            sctBaseMenuItem menuItem = prvdrContextMenu.getMenuItem(i);
            // The first menu item whose text matches wins. Duplicate texts reach only the first
            // command ID.
            if (menuItemName.equals(menuItem.getMenuText()))
            {
                int flags =0;
                prvdr.OnHelpCommand(menuItem.getCommandId(), flags);
                break;
            }
        }        
    }

    
    /**
    * this is a stub to handle connections with a plugin for a backword compatible style connect
    */
    public void handleConnect(String providerName)
    {
        try
        {
            sctBaseProvider sctProvider = getSelProvider(providerName);
            if (sctProvider ==  null)
            {
                return;
            }
    
            String[] connName = new String[1];
            sctBaseConnProfile[] connProfile = new sctBaseConnProfile[1];
            sctProvider.Connect(connName,connProfile);        
            _treePanel.reDraw();
            // The provider is marked connected only after Connect returns without throwing.
            sctProvider.setConnected(true);        
        }
        catch(Exception ex)
        {
            LogFile.println("EXCEPTION IN CONNECT :: "+ex.getLocalizedMessage(), 2, "VIEWER");
        }
    }
    
    
    /**
    * this is a stub to handle a disconnect from a plugin for a backword compatible style disconnect
    */
    public void handleDisConnect(String providerName)
    {
        try
        {
            sctBaseProvider sctProvider = getSelProvider(providerName);
            if (sctProvider ==  null)
            {
                return;
            }
            // Disconnect is called with a null profile and flag 1.
            int flags = 1;
            sctBaseConnProfile connProfile = null;
            sctProvider.Disconnect(connProfile,flags);
        }
        catch(Exception ex)
        {
            LogFile.println("EXCEPTION IN DisConnect :: "+ex.getLocalizedMessage(), 2, "VIEWER");
        }
    }
    
    
    /**
    * Loops through the passed child nodes to look for a node whose name matches the
    * display name of currItem.
    *
    * @param childNodes list of child tree nodes to search
    * @param currItem container whose presence has to be determined in the Tree hierarchy.
    * @return the matching node, or null if there is none
    */
    IScjTreeNode doesNodeExist(Vector childNodes, sctBaseContainer currItem)
    {    
        String[]  displayName = new String[1];
        int len =0;
        displayName[0] = "";
        // Matching is by display name against trimmed node names, so two sibling containers with
        // the same display name cannot be told apart.
        currItem.GetDisplayName(0, displayName, len);
        String name =  displayName[0];    
        IScjTreeNode cNode;    
        for (int i=0; i<childNodes.size();i++)
        {
            cNode = (IScjTreeNode)childNodes.elementAt(i);        
            if (name.equals(cNode.getName().trim()))
            {
                return cNode;
            }
        }
        
        return null;
    }
    
    
    /**
    * This method is responsible for the expanding a folder in the tree
    * and displaying its contents
    * @param selContainer the container whose children have to be expanded and opened
    * @param selTreeNode the current Tree Node associated with the selectedContainer
    */
     
    public synchronized void handleOpen(final sctBaseContainer selContainer, final IScjTreeNode selTreeNode)
    {    
        // _startTime is static, so overlapping measurements from several viewer instances
        // overwrite one another.
        if (_measureOpenTime)
        {
            _startTime = (new Date()).getTime();
        }
        
        // find out whether this container's node is expanded and if so 
        // later preserve its state so that the tree does not show up unexpanded
        boolean isTreeNodeExpanded =  selTreeNode.isExpanded();    
        boolean refreshChildrenAlsoFlag = true;
        
        // let's expand the node in the tree
        handleTreeFolderOpen(selContainer, selTreeNode, refreshChildrenAlsoFlag);
        
        // now call the details panel to populate the details panel for the currently selected node 
        if (! _detailsPanel.onOpen(selContainer))
        {
            LogFile.println("ERROR : In DetailsPanel::onOpen() - Exiting the Open Call", 
            1, "VIEWER");
            return;
        }      
        
        _viewer.setFileMenu(selContainer);

        // if the tree was previously expanded then re-display it in its expanded form 
        if (isTreeNodeExpanded)
        {
        
                boolean treeReDrawFlag = false;            
                selTreeNode.expand(treeReDrawFlag);
                _treePanel.reDraw();
        }

        if (_measureOpenTime)
        {
            long deltaTime = (new Date()).getTime() - _startTime;
            LogFile.println("*** "+deltaTime+" Done viewer's handleOpen routine", 3, "VIEWER");
        }                             
    }
    
    
     /**
    * Helper function which reopens the container if needed and adds its child containers to the tree
    * @param selContainer current container whose children have to be expanded 
     * @param selTreeNode current Tree Node associated with the selectedContainer
    * @return false if removing the old child nodes failed, true otherwise
    */
    public boolean handleTreeFolderOpen(final sctBaseContainer selContainer, final IScjTreeNode selTreeNode, boolean refreshChildrenAlsoFlag)    
    {
     
        sctBaseContainer currCtr = selContainer;
        int sortByCol = 0;
        boolean wasOpened = true;
        // The container is rebuilt when it is not yet open, or when it is a top-level container
        // and more than one viewer instance exists. Clones share the same container objects, so
        // the children must be re-created for this viewer's tree.
        if (currCtr.isOpened() == false  || ((currCtr.isTopLevelContainer() == true)&&(_viewer.getInstanceCount() > 1)))
        {
            wasOpened = false;
            // remove the tree nodes of the child containers before they are recreated
           
            sctBaseItem[] refItem = new sctBaseItem[1];
            int[] itemType = new int[1];
            try
            {
                for (int i =0; i< currCtr.getNumItems(); i++)
                {
                    currCtr.GetItem(i, refItem, itemType);
                    if (refItem[0] instanceof sctBaseContainer)
                    {
                        // Old child nodes are removed recursively, with refreshChildrenAlsoFlag,
                        // before Close/onOpen repopulate the container. Otherwise the element list
                        // would keep stale container-to-node entries.
                        deleteContainerInTree(0, currCtr, selTreeNode, 
                        (sctBaseContainer)refItem[0], refreshChildrenAlsoFlag, false);                        
                    }
                } // End for
            }
            catch (Exception e)
            {
                LogFile.println("ERROR: In ScjViewerManager::handleOpen() - MESSAGE is : \n"+e.toString(), 
                    2, "VIEWER");
                return false;
            }
                          
            // Step 1 : first close this folder
            currCtr.Close();
        
            // call the containers OnOpen
            currCtr.onOpen(sortByCol);       
        }
        
        // add the children PostOpen
        sctBaseItem[] refItem = new sctBaseItem[1];
        int[] itemType = new int[1];
        sctBaseProvider itemProvider = null; 
        Image closedImage = null;
        Image openImage = null;
        
        sctBaseItem prevItem = null;
        
        String[] nIconLarge = new String[1];
        String[] nIconSmall = new String[1];
        String[] nIconSelected = new String[1];
        
        for (int i =0; i< currCtr.getNumItems(); i++)
        {
            refItem[0] = null;
            itemType[0] = 0;
            currCtr.GetItem(i, refItem, itemType);
            
            // Images are looked up for every item, including non-containers, so each item's
            // provider must be non-null. A null provider here throws out of the method.
            refItem[0].GetImageName(nIconLarge, nIconSmall, nIconSelected);
            itemProvider = refItem[0].getProvider();
            closedImage =  itemProvider.getProviderImageByName(nIconSmall[0]);
            openImage = itemProvider.getProviderImageByName(nIconSelected[0]);
            prevItem = refItem[0];
            
            // Now if the item is  Container Item add it to the subTree hanging from the current selected node
            int containerCount = 0;  
            
            // Child tree nodes are created only when the container was rebuilt above. For an
            // already-open container the nodes are assumed to exist, and re-adding them would
            // duplicate entries in the element list.
            if ( refItem[0] instanceof sctBaseContainer && wasOpened == false)
            {
                createContainerInTree(containerCount, currCtr, selTreeNode, (sctBaseContainer)refItem[0], itemProvider,
                closedImage, openImage, false);
                
                containerCount++;
            }        
        }
        return true;
    }

   
   /**
    * Invoked to handle selection-change, double-click, alt-double-click and alt-enter events from the
    * details panel.
    * @param detailsEvent event fired by the details panel
    * @return true is method successfully handles the details event
    */
    public boolean handleDetailsEvent(ScjDetailsEvent detailsEvent) 
    {        
        Event event = detailsEvent.getAWTEvent();
        
        switch(event.id) 
        {
            case ALT_ENTER: 
                
            {
                Vector refItems = detailsEvent.getItems();

                if (refItems != null)
                {
                    // on Alt_Enter the command is sent to the entire item set
                    for (int i=0; i<refItems.size(); i++)
                    {            
                       sctBaseItem refItem = (sctBaseItem)refItems.elementAt(i);
                       refItem.OnCommand(1101, null);
                    }
                }
                break;
            }
            
            case DOUBLE_CLICK:
            case ALT_DOUBLE_CLICK:
            
            {
              
                Vector refItems = detailsEvent.getItems();
                if (refItems == null)
                {
                    LogFile.println("ERROR: In handleDetailsEvent::ScjDetailsEvent::getItem() - Item returned is "+
                        "null", 1, "VIEWER");
                    return true;
                }
                // Only the first item of a double-click set is acted on. An empty, non-null vector
                // throws here.
                sctBaseItem refItem = (sctBaseItem)refItems.elementAt(0);
                       
                try
                {
                    // 1116 and 1117 wrap the handling on both sides. An exception from 1116 aborts
                    // the event with false before any selection change.
                    refItem.OnCommand(1116, null);
                }
                catch (Exception sx)
                {
                    LogFile.println(sx.getMessage(), 1, "VIEWER");
                    return false;
                }
                // A container opened by double-click is navigated to in the tree instead of being
                // sent the open command. Alt-double-click on a container falls through to command
                // 1101 like any other item.
                if (refItem instanceof sctBaseContainer && event.id != ALT_DOUBLE_CLICK)
                {
                
                    IScjTreeNode thisTreeNode = null;
                    
                    try
                    {
                        thisTreeNode = _elementList.getNode((sctBaseContainer)refItem);
                    }
                    catch (BOException e)
                    {
                        thisTreeNode = null;
                    }
                    
                    // if thisTreeNode Node is null  it means that the item has been double clicked without its parent 
                    // container having been expanded. Try to expand it now.
                    try
                    {
                        // A missing node means the parent folder was never expanded. Opening the
                        // parent in the tree is expected to register the child in the element list
                        // before the second lookup.
                        if (thisTreeNode  == null)
                        {
                            sctBaseContainer parentCtr = refItem.getParentContainer();
                            IScjTreeNode parentTreeNode = _elementList.getNode(parentCtr);
                            boolean reDrawFlag = true;
                            _treePanel.openFolderInTree(parentTreeNode);
                            thisTreeNode = _elementList.getNode((sctBaseContainer)refItem);
                        }
                        
                        _treePanel.setTreeSelection(thisTreeNode);
                    }
                    catch (Exception e)
                    {
                        LogFile.println("Unable to Open the Container :"+refItem.getName()+" \n  Message : "+e.toString()+" ", 
                        2, "VIEWER");
                        return false;
                    }
                    
                    
                }
                else
                {
                    setSelectedItems(refItems);  
                    _treePanel.toggleSelectionColor(false);  
                    
                    if (event.id == DOUBLE_CLICK)
                    {
                        refItem.OnCommand(1100, null);
                    }
                    else
                    {
                        refItem.OnCommand(1101, null);
                    }
                 }

               
                try
                {
                    refItem.OnCommand(1117, null);
                }
                catch (Exception sx)
                {
                    LogFile.println(sx.getMessage(), 1, "VIEWER");                
                    return false;
                }
                break;            
            }
            
            
            // selection change in the details panel
            case 701:
            
            {
                Vector refItems = detailsEvent.getItems();
                if (refItems == null)
                {
                    LogFile.println("ERROR: In handleDetailsEvent::ScjDetailsEvent::getItem() - Item returned is "+
                            "null", 1, "VIEWER");                
                    return true;
                }
                
                try
                {
                    // Every item gets 1116 before the selection is stored. One exception rejects
                    // the whole change and keeps the old selection.
                    for (int i =0; i <refItems.size(); i++)
                    {
                        ((sctBaseItem)refItems.elementAt(i)).OnCommand(1116, null);        
                    }        
                }                 
                catch (Exception sx)
                {
                    LogFile.println(sx.getMessage(), 1, "VIEWER");                
                    return false;
                }
                setSelectedItems(refItems);          
                
                // An empty selection is still stored, which makes setSelectedItems fall back to
                // the tree item, but no 1117 is sent.
                if (refItems.size() > 0)
                {                
                    // toggle the Tree's focus lost color
                    // is there any item selected in the details panel
                    _treePanel.toggleSelectionColor(false);
                    try
                    {
                        for (int i=0; i < _selectedItems.size(); i++)
                        {
                            ((sctBaseItem)_selectedItems.elementAt(i)).OnCommand(1117, null);    
                        }
                        
                    }
                    catch (Exception sx)
                    {
                        LogFile.println(sx.getMessage(), 1, "VIEWER");                
                        return false;                
                    }                
                    
                }
 
                break;        
            }      

          // Unknown event ids return false, to mark them as not handled.
          default:          {                 return false;              }            
        }
        return true;
    }

   
       /**
    * Returns the context menu of the passed item.
    *
    * @param item item whose context menu has to be recovered.
    * @return the context menu of the given item
    */
    public sctBaseMenu composeContextMenu(sctBaseItem item)
    {
        sctBaseMenu contextMenu = null;
        
        contextMenu = item.GetContextMenu();
        
        return contextMenu;
    }

    
    private sctBaseItem getSelectedItem(int selItemIndex, boolean setSelection)
    {    
        // get the current tree node
        sctBaseItem item = null;
        IScjTreeNode tnode = _treePanel.getTreeSelectedNode();
        sctBaseContainer c = null;
        // Only the negative index (the selected tree folder) is resolved to an item. A
        // non-negative index falls back to _selectedNode and returns null after logging.
        if (selItemIndex >= 0)
            tnode = _selectedNode;
        try
        {
            ScjElement  ve =  _elementList.getElement(tnode);
            c = ve.getItem();
        }                
        catch (Exception e)
        {
            LogFile.println("Exception in handleTreeEvent() in ScjViewerManager ::"+e.toString(), 
                 2, "VIEWER");                
            return null;
        }
           
        if (selItemIndex < 0)
        {
            // the tree item is selected i.e. the top level folder
            item = c;
        }
        else
        {
            // NOTE: not handled as yet....
            // it is an item placed inside the folder
            LogFile.println("Error : Should not  call getSelectedItem with index > 0", 
             1, "VIEWER");                
        }
    
        // With setSelection, the tree container becomes both _selectedTreeItem and the one-element
        // selection, which refreshes the help menu and toolbar.
        if (setSelection)
        {
            // set the currently selected tree item
            _selectedTreeItem  = c;
            
            // set this item as the currently selected item in the tree
            Vector newItems = new Vector();
            newItems.addElement(c);
            setSelectedItems(newItems);
        }
        
        return item;
    }
       
    
    
    /**
    * Sets the currently selected items; if there are none, the selected tree item is used
    * for the toolbar and the file menu.
    * @param currItems currently Selected items
    */
    public void setSelectedItems(Vector currItems)
    {    
        // An empty or null selection falls back to the selected tree item. With no tree item
        // either, all toolbar buttons are cleared (mask 0) and the file menu is emptied.
        if (currItems == null || currItems.size() == 0)
        {    
            _selectedItems = null;
            sctBaseContainer treeItem = getSelectedTreeItem();
            if (treeItem == null)
            {
                _toolbarPanel.setToolBarButtonLayout(0);
                _viewer.setFileMenu(new Vector());
                return;
            }            
            
            Vector treeItemVector = new Vector();
            treeItemVector.addElement(treeItem);
            _toolbarPanel.setToolBarButtonLayout(determineToolbarButtonMask(treeItemVector));
            _viewer.setFileMenu(treeItem);
            return;
        }
        
        // setHelpMenu compares against the old _selectedItems, so it is called before the new
        // vector is stored.
        setHelpMenu((sctBaseItem)currItems.firstElement());
        _selectedItems = currItems;    
        
         _toolbarPanel.setToolBarButtonLayout(determineToolbarButtonMask(_selectedItems));
        
    }
    
    
    
    /**
     * The mask starts with every button bit set and is ANDed with each selected item's layout, so
     * a button stays enabled only if every selected item supports it. An empty vector leaves the
     * starting mask unchanged.
     */
    private int determineToolbarButtonMask(Vector selectedItems)
    {
        // bitmask of possible buttons -- all turned on
        int buttonMask = 0x00011111;
        
        // for each selected item, turn off the flags
        // in the bitmask for the buttons that are not supported
        for (int i=0; i < selectedItems.size(); i++)
        {
            buttonMask &= ((sctBaseItem)selectedItems.elementAt(i)).getViewerToolBarButtonLayout();
        }
        
        return buttonMask;
    }
    
    
    public void setEnabledToolBarButtonByCommandID(int commandID, boolean enabled)
    {
        _toolbarPanel.setEnabledToolBarButtonByCommandID(commandID, enabled);
    }
    
        void setHelpMenu(sctBaseItem item)
    {    
        if (item == null)
        {
            _viewer.setHelpMenu(null);
        }
        else
        {
            // is this item in the same plugin as the most recently 
            // selected group of items?
            if ( _selectedItems == null || ( item.getProvider() != 
            ((sctBaseItem)_selectedItems.elementAt(0)).getProvider() ))
            {
                _viewer.setHelpMenu(item.getProvider());
            }
        }
    }
    
    
    public IScjTreeNode getSelectedTreeNode()
    {
        return _selectedNode;
    }
        
    public sctBaseContainer getSelectedTreeItem()
    {
        return _selectedTreeItem;
    }
    
    
    public void setSelectedTreeItem(sctBaseContainer item)
    {
        _selectedTreeItem = item;
        
        // if item is null, reset the toolbar
        if (item == null)
             _toolbarPanel.setToolBarButtonLayout(0);
        
        // NOTE : WE DO NOT TALK TO THE VIEWER ABOUT FILE MENU
        // HOW WILL THE ITEM GET SET TO NULL HERE?
        // IT SHOULD, BUT WHO?
    }
    
    public Vector getSelectedItems()
    {
        return _selectedItems;
    }
    
    public sctBaseContainer getCtrSelectedItems()
    {
        sctBaseContainer itemContainer = new sctBaseContainer();
        
        // Requires a non-null selection, because _selectedItems is null whenever nothing is
        // selected in the list.
        for (int i=0; i < _selectedItems.size(); i++)
        {
            itemContainer.AddItem((sctBaseItem)_selectedItems.elementAt(i));
        }    
        return itemContainer;
    }
      
    /**
    * create context Menus for use with trees and list
    */
    public   void initPopupMenu()
    {
        ListViewPopupMenu = new BOBoundPopupMenu(null);
        TreeViewPopupMenu = new BOBoundPopupMenu(null);
    }
    
   


    public void setTreeSelection(IScjTreeNode thisNode)
    {    
        IScjTreeNode rootNode = _treePanel.getTreeRootNode();    
        // Re-selecting the already selected node skips the tree panel call and the image swap. The
        // details panel and menus are still refreshed.
        if ( thisNode == _selectedNode )
        {
            if (rootNode == thisNode )
            {
                _viewer.setFileMenu(new Vector());
                _detailsPanel.onReset();
                _toolbarPanel.setDropDownItem();
                _selectedNode = thisNode;
                return;
            }
            else
            {
                // get the ContainerItem corresponding to the current selectedNode 
                int selItemIndex=-1;
                boolean setSelection = true;

                sctBaseItem sItem = getSelectedItem(selItemIndex, setSelection);
        
                if (sItem == null)
                {
                    return;
                }
                
                try
                {
                    sItem.OnCommand(1116, null);
                }
                catch (Exception sx)
                {
                    LogFile.println("Selection refused due to : "+sx.getMessage(), 1, "VIEWER");                
                    return;
                }
                
                _viewer.setFileMenu(sItem); 
                _toolbarPanel.setDropDownItem();
                
                if (sItem instanceof sctBaseContainer)
                {
                    // reopen the container while keeping its opened state
                    sctBaseContainer parentContainer = (sctBaseContainer)sItem;
                    // handleOpen only rebuilds when isOpened() is false (or in the multi-instance
                    // top-level case). Forcing true here re-selects the same node without
                    // reloading its children, and the original state is then put back.
                    boolean openState = parentContainer.isOpened() ;
                    parentContainer.setOpened(true);
                    handleOpen(parentContainer, thisNode);
                    parentContainer.setOpened(openState);  
                }             
            }
        
        }
        else
        {   
            _treePanel.setTreeSelection(thisNode);
            
            // now if you want to set something in the filemenu if rootNode selected you do it
            if (rootNode == thisNode )
            {
                _viewer.setFileMenu(new Vector());
                _detailsPanel.onReset();
                _toolbarPanel.setDropDownItem();
                _selectedNode = thisNode;
                return;
            }                
           // get the ContainerItem corresponding to the current selectedNode 
            int selItem=-1;
            boolean setSelection = true;

            sctBaseItem item = getSelectedItem(selItem, setSelection);
        
            if (item == null)
            {
                return;
            }
            
            try
            {
                item.OnCommand(1116, null);            
            }
            catch (Exception sx)
            {
                LogFile.println(sx.getMessage(), 1, "VIEWER");                
                return;
            }
            
            _viewer.setFileMenu(item);    
            _toolbarPanel.setDropDownItem();
            
            if (item instanceof sctBaseContainer)
            {
                sctBaseContainer selContainer = (sctBaseContainer)item;
                IScjTreeNode prevSelNode = _selectedNode;    
                handleOpen(selContainer, thisNode);
                
                // now fix up the images of the previous and the new node
                if (prevSelNode != null )
                    prevSelNode.setClosedImage();
                if (thisNode != null)
                    thisNode.setOpenImage();
                // This is reached only for containers. thisNode must be non-null here despite the
                // check above, because it is dereferenced unconditionally.
                thisNode.handlePlusSignDisplayAfterOpen();
                _selectedNode = thisNode;                       
            }
        }
    }
    
    
    
    /**
     * Selects a tree node one level up.
     */
    public void setTreeSelectionUpOneLevel()
    {
        IScjTreeNode currentTreeNode = _treePanel.getTreeSelectedNode();
        
        if (currentTreeNode != null) 
        {
            try 
            {
                sctBaseItem item = getElementList().getItem(currentTreeNode);
                sctBaseContainer parent = item.getParentContainer();
                // Going up from a top-level item yields no parent node. The failure is logged and
                // the selection does not change.
                IScjTreeNode parentTreeNode = getElementList().getNode(parent);
                
                if (parentTreeNode != null) 
                {
                    setTreeSelection(parentTreeNode);
                }
            } 
            catch (Exception e) 
            {
                LogFile.println("Can't go up one level for this tree control!", 2, "VIEWER");
            }
        }        
    }
    
    
    /**
    * Returns the Provider object corresponding to the plugin provider name.
    *
    * @param pName plugin provider name
    *
    * @return the Provider object corresponding to the plugin provider name.
    */
    public sctBaseProvider getSelProvider(String pName)
    {        
        BOProviderList providerList = _viewer.getProviderList();
        if (providerList != null)
        {
            sctBaseProvider prvObject = providerList.getElement(pName);
            if (prvObject != null)
            {
                return prvObject;
            }            
        }        
        return null;
    }
   
    /**
    * Construct and return the path to the sct help jar file based on the current
    * locality.
    * @return String
    * @see #getHelpIndex
    */
    public String getHelpFile()
    {
        String lang = ScjViewer.bundleMgr.getLanguageCode();
        if ((lang == null) || (lang.length() == 0))
        {
            // default to English
            lang = new String("en");
        }

        Object[] args = {lang};
        // The language code is inserted into the jar name, for example "en" gives
        // doc/scf/scten.jar. An empty code falls back to "en".
        return MessageFormat.format("doc/scf/sct{0}.jar", args);
    }

    /**
    * Construct and return the help index file based on the current
    * locality.
    * @return String
    * @see #getHelpFile
    */
    public String getHelpIndex()
    {
        String lang = ScjViewer.bundleMgr.getLanguageCode();
        if ((lang == null) || (lang.length() == 0))
        {
            // default to English
            lang = new String("en");
        }

        Object[] args = {lang};
        // For example, "de" gives sctde.idx. It must use the same language rule as getHelpFile so
        // the index matches the jar.
        return MessageFormat.format("sct{0}.idx", args);
    }

} // End ScjViewerManager.
