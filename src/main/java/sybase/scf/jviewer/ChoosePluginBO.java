/*
 * Dialog that lets the user pick one plug-in from a provider list: the constructor builds a single
 * ChoosePluginBOPage and takes the dialog title from it, show renders it, and getSelectedPlugin
 * reads the page's choice, which stays null unless OK was pressed.
 */
package sybase.scf.jviewer;

import java.awt.Frame;

import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.BOTabDialogBase;

public class ChoosePluginBO  extends BOTabDialogBase 
{
   ChoosePluginBOPage _boPage;
   
   public ChoosePluginBO (Frame frame, BOProviderList providers)
   {
      super(frame, true, 2);
      setBOItem(null);
      setVSO(null);
      setActionButtons(false);
      setResizable(true);
      _boPage = new ChoosePluginBOPage(this, providers);
      String title = _boPage.getTitle();
      this.initialize(title);
      this.addBOItem(_boPage);
   }

   public void show ()
   {
     // Display goes through the base class's render rather than the inherited show.
     this.render ();
   }

   public String getSelectedPlugin ()
   {
      return _boPage.getSelectedPlugin();
   }
}
