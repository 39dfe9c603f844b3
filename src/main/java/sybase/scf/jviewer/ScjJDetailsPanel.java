package sybase.scf.jviewer;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sybase.scf.bo.sctBaseContainer;

/**
 * A tab pane holding one tab per details panel of the selected container. It tells panels when
 * they are activated or deactivated as tabs change.
 */
public class ScjJDetailsPanel extends JTabbedPane implements IScjDetailsPanel, ChangeListener
{
  //---------------------------------------
  // Instance variables/objects
  //---------------------------------------
  private ScjViewer _viewer = null;
  private IScjDetailsPanel _currDetailsPanel = null;
  /**
   * This name is kept across onOpen calls so that the same kind of tab is selected again when a
   * new container is opened.
   */
  private String _currDetailsPanelName = "";;
  private String _panelName = "";
  /**
   * This stays false until the first onOpen. Tab changes before then, such as those from building
   * the tabs, are ignored.
   */
  private boolean _firstOpenDone;
  private sctBaseContainer _currSctBaseContainer = null;

  /**
  *** Constructor for the ScjJDetailsPanel class.  It contains only
  *** tabs, one for each details panel of the selected container.
  **/
  public ScjJDetailsPanel(ScjViewer viewer)
  {
    super(JTabbedPane.TOP);
    setFont(new Font("Dialog",Font.PLAIN,12));

    // default styles
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);

    _viewer = viewer;

    init();
  } /* ScjJDetailsPanel constructor */

  void init()
  {
    // the default is the list view
    ScjJMultiList listPanel = new ScjJMultiList(_viewer);
    addTabPage(listPanel.getPanelName(), listPanel);
    addChangeListener(this);
  } /* init */

  //--------------------------
  // ChangeListener interface
  //--------------------------
  public void stateChanged(ChangeEvent event)
  {
    if (event.getSource() == this)
    {
      int currTabIndex = getSelectedIndex();
      // An index of -1 means no tab is left, for example after removeAll, so the state is reset.
      if (currTabIndex > -1)
      {
        handleViewChangeEvent();
      }
      else
      {
        _firstOpenDone = false;
        _currDetailsPanel = null;
      }
    }
  } /* stateChanged */

  private boolean handleViewChangeEvent()
  {
    if (!_firstOpenDone)
    {
      return true;
    }
    int currTabIndex = getSelectedIndex();

    // make sure that the tab is actually changing!
    IScjDetailsPanel previousPanel = _currDetailsPanel;
    IScjDetailsPanel selectedPanel = getTabPage(currTabIndex);
    // Reselecting the current page would deactivate and reactivate the same panel, so that case
    // returns early.
    if (previousPanel == selectedPanel)
    {
      return true;
    }

    if (previousPanel != null)
    {
      previousPanel.onSetActive(false);
    }

    // notify the new panel that is becoming active
    selectedPanel.onSetActive(true);

    _currDetailsPanel = selectedPanel;
    _currDetailsPanelName = selectedPanel.getPanelName();

    return true;
  } /* handleViewChangeEvent */

  public sctBaseContainer getCurrentContainer()
  {
    return _currSctBaseContainer;
  } /* getCurrentContainer */

  private void addTabPage(String tabName, Component pageComponent)
  {
    JPanel panel = new JPanel();
    panel.setForeground(SystemColor.windowText);
    panel.setBackground(SystemColor.window);
    panel.setOpaque(true);
    panel.setLayout(new CardLayout());
    // Each page is wrapped in a JPanel as its only child, and getTabPage depends on that. A page
    // added any other way breaks the cast there.
    panel.add("page", pageComponent);
    addTab(tabName, panel);
  } /* addTabPage */

  private IScjDetailsPanel getTabPage(int index)
  {
    // This assumes the tab's component is a wrapper built by addTabPage, holding the details panel
    // at index 0.
    return (IScjDetailsPanel)
              ((JPanel)getComponentAt(index)).getComponent(0);
  } /* getTabPage */

  //-------------------------
  // Accessor methods
  //-------------------------

  /**
  *** Sets the display name for the details panel.
  **/
  public void setPanelName(String newPanelName)
  {
    _panelName = newPanelName;
  } /* setPanelName */

  public String getPanelName()
  {
    return _panelName;
  } /* getPanelName */

  //-----------------------------
  // Panel-specific public methods
  //-----------------------------

  /**
  *** onSetActive is called whenever the viewer changes focus from one panel
  *** to another.  This allows the current details panel to shut down processing
  *** that doesn't need to happen when the panel is not visible (such as a
  *** a refresh of data).
  *** @param visibleState <code>true</code> if the panel is now
  ***        visible to the user; <code>false</code> otherwise.
  **/
  public void onSetActive(boolean visibleState)
  {
  } /* onSetActive */

  /**
  *** Called by the Viewer Manager to set the currently selected container
  *** that this panel should show details for.
  *** @param currCtr is the currently selected container.  It may be null,
  ***        which means no container is selected.
  *** @return <code>true</code> if the activation was successfull;
  ***         returns <code>false</code> otherwise.
  **/
  public boolean onOpen(sctBaseContainer currCtr)
  {
    _currSctBaseContainer = currCtr;

    if (_currDetailsPanel != null)
    {
      // The old panel is deactivated before its tab is removed, so a chart is paused before it is
      // released.
      _currDetailsPanel.onSetActive(false);
    }

    removeAllDetailsPanels();

    // determine the details panels for this container
    Vector ctrDetailsPanels = null;
    if (currCtr != null)
    {
      ctrDetailsPanels = currCtr.getDetailsPanelsVector();
      if (ctrDetailsPanels == null)
      {
        // fall back to the container's list of details panel types
        int[] detailsPanels = currCtr.getDetailsPanels();
        for (int i=0; i<detailsPanels.length; i++)
        {
          if (detailsPanels[i] == 1)
          {
            // add the list view panel
            ScjJMultiList listPanel = new ScjJMultiList(_viewer);
            addTabPage(listPanel.getPanelName(), listPanel);
          }
          else if (detailsPanels[i] == 2)
          {
            // add the chart view panel
            ScjDetailsChartPanel chartPanel = new ScjDetailsChartPanel(_viewer);
            addTabPage(chartPanel.getPanelName(), chartPanel);
          }
        }
      }
      else
      {
        // loop through the container's details panels
        for (int i=0; i<ctrDetailsPanels.size(); i++)
        {
          IScjDetailsPanel detailsPanel = (IScjDetailsPanel)
            ctrDetailsPanels.elementAt(i);
          addTabPage(detailsPanel.getPanelName(), (Component)detailsPanel);
        }
      }

      int startingPanel = 0;
      for (int i=0; i<getTabCount(); i++)
      {
        IScjDetailsPanel detailsPanel = getTabPage(i);

        // Only the tabs up to the matching one get onOpen. Tabs after it are not opened until they
        // are selected.
        detailsPanel.onOpen(currCtr);

        // check to see if this is the tab that we're returning to
        if (detailsPanel.getPanelName().equals(_currDetailsPanelName))
        {
          // This reselects the tab with the same name the user last had. If none matches, the
          // first tab is used.
          startingPanel = i;
          break;
        }
      }

      // now try to set the correct statring panel
      setSelectedIndex(startingPanel);
    }
    else
    {
      ScjJMultiList listPanel = new ScjJMultiList(_viewer);
      addTabPage(listPanel.getPanelName(), listPanel);
    }

    repaint();

    int currTabIndex = getSelectedIndex();
    // This throws when the container produced no tabs, because the index is then -1.
    IScjDetailsPanel dp = getTabPage(currTabIndex);

    // Setting this after setSelectedIndex keeps the selection change above from triggering
    // onSetActive.
    _firstOpenDone = true;
    _currDetailsPanel = dp;
    _currDetailsPanelName = dp.getPanelName();

    return true;
  } /* onOpen */

  private void removeDetailsPanel(Panel panel)
  {
    if (panel != null)
    {
      // A Panel here is an AWT component. Tab contents are JPanel wrappers, so this lookup does
      // not match them.
      int tabIndex = indexOfComponent(panel);
      if (tabIndex != -1)
      {
        getTabPage(tabIndex).releaseResources();
        removeTabAt(tabIndex);
      }
    }
  } /* removeDetailsPanel */

  private void removeAllDetailsPanels()
  {
    for (int i=0; i<getTabCount(); i++)
    {
      // Resources are released before removeAll, while getTabPage can still reach each page.
      getTabPage(i).releaseResources();
    }
    removeAll();
  } /* removeAllDetailsPanels */

  private void removeComponents(Container container)
  {
    Component[] components = container.getComponents();
    for(int i = 0; i < components.length; i++)
    {
      Component comp = components[i];
      if (comp != null)
      {
        container.remove(comp);
        if (comp instanceof Container)
        {
          // Children are removed before recursing into them, so the whole subtree is emptied.
          removeComponents((Container)comp);
        }
      }
    }
  } /* removeComponents */

  /**
  *** sendDetailsEvent is called by any representation on this panel
  *** when an event that needs to be delivered to the current Viewer
  *** Manager occurs.  This method then sends it on its way to the
  *** current Viewer Manager for processing.
  *** @param detailsEventObject is a reference to an instance of a
  ***        ScjDetailsEvent that contains the event that occurred.
  *** @return true if the action was successfully handled, false
  ***         if there was a problem in handling the event.
  **/
  public boolean sendDetailsEvent(ScjDetailsEvent detailsEventObject)
  {
    return _viewer.getViewerManager().handleDetailsEvent(detailsEventObject);
  } /* sendDetailsEvent */

  /**
  *** Reset any controls and data prior to re-selection.
  **/
  public boolean onReset()
  {
    // This assumes a tab is selected. With no tabs, getTabPage(-1) throws.
    int currTabIndex = getSelectedIndex();
    IScjDetailsPanel dp = getTabPage(currTabIndex);
    dp.onReset();
    return true;
  } /* onReset */

  /**
  *** Whether the panel has been filled with details.
  **/
  boolean detailsFilled;

  public void setDetailsFilled(boolean detailsFilledFlag)
  {
    detailsFilled = detailsFilledFlag;
  } /* setDetailsFilled */

  public boolean isDetailsFilled()
  {
    return detailsFilled;
  } /* isDetailsFilled */

  /**
  *** Set the selection color to on or off, for memory management
  *** or temporarily losing the current selection to another view.
  *** @param hiliteFlag if false then make the selection color normal;
  ***        if true then make the selection color highlighted.
  **/
  public void toggleSelectionColor(boolean hiliteFlag)
  {
  } /* toggleSelectionColor */

  /**
  *** Release any temporary resources in the panel
  *** to free up memory.
  **/
  public void releaseResources()
  {
  } /* releaseResources */

} /* class ScjJDetailsPanel */
